/*
 * Training detail screen whose content comes from a bundled JSON asset chosen by the id intent
 * extra. initView reads that asset and parses it with fastjson into PeixunInfoBean. It then fills
 * the header image, name, price, address, HTML description, review list and deadline from the
 * bean's data object. The content layout is revealed after a fixed 1000 ms progress wait. Booking
 * checks the Hawk login flag: logged-out users go to LoginActivity, and otherwise the screen shows
 * progress, a success toast and closes, with no request made from this class.
 */
package com.dravitro.alworld.activity.peixun;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.bean.PeixunInfoBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.GlideRoundTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 培训详情
 */
public class PeixunInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIcon;
    private TextView mName;
    private TextView mPrice;
    private TextView mAddress;
    private WebView mWebview;
    private RecyclerView mIncludeRecyclerview;
    private TextView mTime;
    private Button mSubmit;
    private String Pid;
    private RelativeLayout mLayout;
    private HomeAdapter homeAdapter;//适配器

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_peixun_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("培训详情");

        // This must be read before the asset is loaded below, because readTextFromSDcard builds
        // the file name from it; for example, id 7 opens 7.json.
        Pid = getIntent().getStringExtra("id");


        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        mPrice = (TextView) findViewById(R.id.price);
        mAddress = (TextView) findViewById(R.id.address);
        mWebview = (WebView) findViewById(R.id.webview);
        mIncludeRecyclerview = (RecyclerView) findViewById(R.id.include_recyclerview);
        mTime = (TextView) findViewById(R.id.time);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mLayout = (RelativeLayout) findViewById(R.id.layout);
        // Reading and parsing run synchronously on the main thread inside initView, so every view
        // is filled before the progress wait below starts.
        PeixunInfoBean info = JSON.parseObject(readTextFromSDcard(), PeixunInfoBean.class);

        PeixunInfoBean.DataBean data = info.getData();
        // The image is cached on disk and in memory and loaded at high priority. It is shown with
        // corners rounded by GlideRoundTransform with 5 passed in, and cpic covers both loading
        // and failure.
        Glide.with(mContext)
                .load(info.getData().getContentpic())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(mContext, 5))//设置圆角
                .placeholder(R.drawable.cpic)//加载过程中图片
                .error(R.drawable.cpic)//加载错误图片
                .into(mIcon);
        mName.setText(data.getName());
        // The price string is shown unchanged after a ¥ sign; for example, a priceInfo of 199
        // displays ¥199.
        mPrice.setText("¥" + data.getPriceInfo());
        mAddress.setText(data.getAddress());
        // The description is wrapped into a full HTML page before loading, with UTF-8 named as its
        // encoding.
        mWebview.loadDataWithBaseURL(null, getHtmlData(data.getContent()), "text/html", "utf-8", null);
        setAdapter(data.getIntelInfo().getListPic());
        mTime.setText("截止日期：" + data.getExpirytime());

        // The data is already bound at this point; the progress dialog only delays making mLayout
        // visible by 1000 ms.
        showProgress("查询中...");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.VISIBLE);
                dismisProgress();
            }
        }, 1000);
    }

    /**
     * 转换富文本
     */
    private String getHtmlData(String htmlData) {
        // The viewport meta fits the page to the device width with zooming off, and the img rule
        // caps images at the page width while keeping their aspect ratio. For example, <p>hi</p>
        // becomes <html><head>…</head><body><p>hi</p></body></html>.
        String head = "<html>" + "<head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>" + "<body>";
        String end = "</body>" + "</html>";
        String html = head + htmlData + end;
        return html;
    }

    /**
     * 读取Assets文件下的json文件，返回String类型
     */
    private String readTextFromSDcard() {
        // The file comes from the app's assets, decoded as UTF-8. readLine drops line breaks, so
        // the lines are concatenated directly into one string.
        StringBuilder builder = new StringBuilder();
        InputStreamReader inputReader = null;
        try {
            inputReader = new InputStreamReader(getAssets().open(Pid + ".json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) builder.append(line);

            inputReader.close();
            bufReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void setAdapter(List<PeixunInfoBean.DataBean.IntelInfoBean.ListPicBean> listdata) {
        //绑定Adapter
        homeAdapter = new HomeAdapter(R.layout.peixun_pingjia_items, listdata);
        homeAdapter.openLoadAnimation();
        // One span per row makes the grid a single-column vertical list of reviews.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mIncludeRecyclerview.setLayoutManager(gridLayoutManager);
        mIncludeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mIncludeRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mIncludeRecyclerview.setNestedScrollingEnabled(false);

        mIncludeRecyclerview.setAdapter(homeAdapter);
    }

    /**
     * Binds each review entry to a peixun_pingjia_items row. The second type argument names
     * MyHoudle as the row holder type, so convert receives holders with the avatar view already
     * found.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<PeixunInfoBean.DataBean.IntelInfoBean.ListPicBean, HomeAdapter.MyHoudle> {


        public HomeAdapter(int layoutResId, List<PeixunInfoBean.DataBean.IntelInfoBean.ListPicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHoudle helper, final PeixunInfoBean.DataBean.IntelInfoBean.ListPicBean item) {
            // Registers the row's layout view for the adapter's child-click callback. The
            // publisher, creation time and review text fill the three labels.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.name, item.getPublishe());
            helper.setText(R.id.time, item.getCreatedon());
            helper.setText(R.id.type, item.getContent());
            // The avatar goes into the holder's circular image view, centre-cropped with no fade,
            // and icon_morentoux is shown while loading and on failure.
            Glide.with(mContext).load(item.getPublisher_logo()).placeholder(R.drawable.icon_morentoux).centerCrop().dontAnimate()
                    .error(R.drawable.icon_morentoux).into(helper.mHeadImg);
        }

        /**
         * The holder looks up the star and avatar views once per row, so convert can use the
         * avatar field directly instead of searching again.
         */
        class MyHoudle extends BaseViewHolder {
            ImageView mStart;
            CircleImageView mHeadImg;

            public MyHoudle(View view) {
                super(view);
                mStart = (ImageView) view.findViewById(R.id.star);
                mHeadImg = (CircleImageView) view.findViewById(R.id.headimg);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Login state is read on each click. An empty value, which is also the default when the
        // key is absent, means not logged in.
        String s = Hawk.get("already_login_status", "");
        switch (v.getId()) {
            case R.id.submit:
                if (TextUtils.isEmpty(s)) {
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    showProgress("提交中...");
                    // On the logged-in path no booking request is made: after 1000 ms on the main
                    // looper the progress closes, a success toast shows and the screen finishes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismisProgress();
                            showToastC("预定成功！");
                            finish();
                        }
                    }, 1000);
                }
                break;
        }
    }
}
