/*
 * Shows one news article. initView reads the article id from the launching intent, binds four text
 * views and calls requestDate. requestDate posts that id to the detail endpoint and fills the
 * title, author, time and HTML body when the reply code is 600.
 */
package com.dravitro.alworld.activity.home.news;

import android.text.Html;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.NewInfo;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.ConmonUtil;

import okhttp3.Call;

public class NewsInfoActivity extends BaseActivity {

    private TextView mTitle,mName,mTime,mContent;
    /**
     * Article id taken from the "id" extra, which NewsListActivity fills with the tapped item's
     * infos_id.
     */
    private String Pid;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("赛事新闻");
        // Must be read before requestDate(1, Pid) below, because the request sends this value as
        // infos_id.
        Pid=getIntent().getStringExtra("id");
        mTitle=findViewById(R.id.title);
        mName=findViewById(R.id.name);
        mTime=findViewById(R.id.time);
        mContent=findViewById(R.id.content);
        requestDate(1,Pid);
    }

    /**
     * A type of 1 wraps the request in a progress dialog; any other value runs it silently. Only 1
     * is passed here.
     */
    private void requestDate(int type,String Id){
        // The offline check returns before showProgress, so no dialog is left open without a
        // callback to close it.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        OkHttpUtils.post()
                .url("http://api.jishenglive.com/infos/infos/get-infos-detail")
                .addParams("infos_id", Id)
                .build()
                .execute(new GenericsCallback<NewInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("暂无数据，请稍后重试");
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(NewInfo response, int id) {
                        // The dialog is closed before the code is checked, so it also closes when
                        // the reply code is not 600.
                        if (type == 1) {
                            dismisProgress();
                        }
                        // Any other code leaves the views as the layout set them and shows no
                        // message.
                        if (response.getCode()==600){
                            mName.setText(response.getResult().getDetail().getAuthor_name());
                            mTitle.setText(response.getResult().getDetail().getTitle());
                            mTime.setText(response.getResult().getDetail().getCreate_time());
                            // Html.fromHtml turns the article markup into styled text for a plain
                            // TextView.
                            mContent.setText(Html.fromHtml(response.getResult().getDetail().getContent()));
                        }
                    }
                });
    }
}
