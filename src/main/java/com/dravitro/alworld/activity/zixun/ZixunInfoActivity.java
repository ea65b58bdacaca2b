/*
 * Reads the article id from the intent in initView and at once requests the article, with a
 * progress dialog, by appending that id to the service path. On success it fills the title, an
 * author-and-time line, a cover image through Glide, and the body in a WebView. A missing data
 * object or a failed request ends with a toast instead. getHtmlData supplies the page wrapper for
 * the body.
 */
package com.dravitro.alworld.activity.zixun;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.ZixunInfoBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.Validate;

import okhttp3.Call;

/**
 * 资讯详情: the article whose id comes in the "id" string extra, loaded from the article service.
 */
public class ZixunInfoActivity extends BaseActivity {

    /**
     * Article id from the "id" extra, appended to the request path as it is. A missing extra makes
     * the path end in "null".
     */
    private String Pid;
    private TextView mTitle, mTime;
    private ImageView mIcon;
    private WebView mWebview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zixun_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("资讯详情");
        Pid = getIntent().getStringExtra("id");
        mTitle = findViewById(R.id.title);
        mTime = findViewById(R.id.time);
        mIcon = findViewById(R.id.icon);
        mWebview = findViewById(R.id.webview);
        // Loading starts in initView, so initData is left empty.
        requestDate(1);
    }

    @Override
    protected void initData() {

    }

    private void requestDate(final int type) {
        // Offline, a toast is shown and the screen stays empty.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.get()
                .url("https://api.newsfeed.example/content/article/info/" + Pid)
                .build()
                .execute(new GenericsCallback<ZixunInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(ZixunInfoBean response, int id) {
                        if (type == 1) {
                            dismisProgress();
                        }
                        if (response.getData() == null) {
                            // With no data object, only a toast appears. It is built from the
                            // response msg with a fallback text.
                            showToastC(Validate.isNullTodefault(response.getMsg(), "暂无数据，请稍后重试"));
                            return;
                        }
                        ZixunInfoBean.DataBean data = response.getData();
                        mTitle.setText(data.getTitle());
                        // The line is the author (empty when absent), two spaces, then createTime
                        // formatted by CommonUtils.longtoDate.
                        mTime.setText(Validate.isNullTodefault(data.getAuthor(), "") + "  " + CommonUtils.longtoDate(data.getCreateTime()));
                        Glide.with(mContext)
                                .load(data.getCoverImg())
                                .placeholder(R.drawable.cpic)
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.cpic)
                                .into(mIcon);
                        // With a null base URL the wrapped HTML loads as data against about:blank.
                        mWebview.loadDataWithBaseURL(null, getHtmlData(data.getContent()), "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * Wraps the article's HTML in a page whose images fit the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fixes the page width to the device and turns off user zoom. The style
        // caps each image at the page width and keeps its aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        // The body is inserted as it is, so it must already be HTML markup. A null body becomes
        // the text "null".
        return head + bodyHTML + end;
    }
}
