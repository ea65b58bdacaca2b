/*
 * Shows one product's details, fetched by the id passed as the extra "tao_id": an image banner,
 * prices, shop info, a WebView of description images, and a countdown strip shown only when the
 * extra "type" is "youhui". initView makes the banner square, starts the countdown with time2 and
 * calls requstData(1). A successful response is kept in bean, which onClick later reads for the
 * buy button. The countdown runnable reposts itself every second on handler until midTime reaches
 * zero. Buying needs a non-empty login status stored in Hawk; the contact button asks for
 * CALL_PHONE before offering to dial.
 */
package com.dravitro.alworld.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.SoulPermission;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.bean.ProductInfoBean;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.utils.BannerImageLoader;
import com.dravitro.library.utils.ConmonUtil;
import com.dravitro.library.utils.GlideRoundTransform;
import com.dravitro.library.utils.PhoneUtils;
import com.dravitro.library.utils.dialog.CommonDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 商品信息
 */
public class ProductInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled on success with the main picture first, then the small images; it feeds both the
     * banner and the fallback WebView HTML.
     */
    private List<String> imgList = new ArrayList<>();
    private Banner mBanner;
    private TextView mYuanjia, mXianjia, mNumber, mName, mIntro, mMerName, mAddress, mLxkf, mLjgm, mTime, mMm, mSs;
    private ImageView mMerIcon;
    private WebView mWeb;
    private RelativeLayout mLayout;
    private int screenWidth;
    private LinearLayout mBannerLayout, mTimeLayout;
    private String Pid, mType;
    /**
     * Replaced only when a response carries at least one content item; onClick reads its first
     * item.
     */
    private ProductInfoBean bean = new ProductInfoBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("商品详情");
        // Pid is appended directly to the query string of the detail request.
        Pid = getIntent().getStringExtra("tao_id");
        mType = getIntent().getStringExtra("type");
        mLayout = findViewById(R.id.layout);
        mBannerLayout = findViewById(R.id.bannerLayout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Sets the banner container's height in pixels equal to the screen width, so the images
        // show as a square.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBannerLayout.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = screenWidth;// 控件的高设成屏幕宽度
        mBannerLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        mBanner = findViewById(R.id.banner);
        mYuanjia = findViewById(R.id.yuanjia);
        mXianjia = findViewById(R.id.xianjia);
        mNumber = findViewById(R.id.number);
        mName = findViewById(R.id.name);
        mIntro = findViewById(R.id.intro);
        mMerIcon = findViewById(R.id.mer_icon);
        mMerName = findViewById(R.id.mer_name);
        mAddress = findViewById(R.id.address);
        mLxkf = findViewById(R.id.lxkf);
        mLxkf.setOnClickListener(this);
        mLjgm = findViewById(R.id.ljgm);
        mLjgm.setOnClickListener(this);
        mWeb = findViewById(R.id.web);

        mTime = findViewById(R.id.time);
        mMm = findViewById(R.id.mm);
        mSs = findViewById(R.id.ss);
        mTimeLayout = findViewById(R.id.time_layout);
        // The countdown starts whatever the type is; for other types it only updates views inside
        // a layout that is already hidden.
        time2();
        requstData(1);
        // Calling equals on the literal keeps a missing "type" extra from throwing.
        if ("youhui".equals(mType)) {
            mTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mTimeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }
    public Calendar c;
    public Date date1;
    public long startTime;
    public long endTime;
    public long midTime;

    private void time2() {
        c = Calendar.getInstance();
        c.set(2020, 10, 30, 0, 0, 0);
        // Calendar.set leaves the milliseconds taken from getInstance, so endTime can carry a
        // sub-second remainder.
        endTime = c.getTimeInMillis();
        date1 = new Date();
        startTime = date1.getTime();
        // Whole seconds left, truncated by integer division; the value is negative once the end
        // time has passed.
        midTime = (endTime - startTime) / 1000;
        // The first tick comes one second after time2, so the labels stay at their layout values
        // until then.
        handler.postDelayed(runnable, 1000);
    }

    public int time = 60 * 60 * 60;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so the runnable can update views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The counter is decremented before it is shown, so the first displayed value is one
            // second less than computed.
            midTime -= 1;
            if (midTime <= 0) {
                mTime.setText("");
                mTime.setVisibility(View.GONE);
                mTimeLayout.setVisibility(View.GONE);
            } else {
                // For example, midTime 3725 gives hh = 3725/60/60 = 1, mm = 3725/60 = 62 % 60 = 2
                // and ss = 5.
                long hh = (midTime) / 60 / 60 % 60;
                long mm = (midTime) / 60 % 60;
                long ss = (midTime) % 60;
                mTime.setText(hh + "");
                mMm.setText(mm + "");
                mSs.setText(ss + "");
                // The runnable reposts only in this branch, so the countdown stops for good once
                // it reaches zero.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Type 1 shows the progress dialog and dismisses it on both paths. An error or a product that
     * is not found only shows a toast, and mLayout is only made visible on success.
     */
    private void requstData(int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // Offline, no request is made and mLayout stays hidden.
            return;
        }
        if (type == 1) showProgress("查询中...");


        OkHttpUtils.get().url(" https://api.zhetaoke.com:10002/api/api_detail.ashx?appkey=YOUR_APP_KEY&tao_id=" + Pid).build().execute(new GenericsCallback<ProductInfoBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (type == 1) dismisProgress();
                showToastC("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(ProductInfoBean response, int id) {
                if (type == 1) dismisProgress();
                // A null or empty content list counts as no product, and the page stays hidden.
                if (response.getContent() == null || response.getContent().isEmpty()) {
                    showToastC("暂无数据，请稍后重试");
                    return;
                }
                bean = response;
                imgList.add(response.getContent().get(0).getPict_url());
                // Small image URLs may be separated by '|' or ','; turning pipes into commas lets
                // one split handle both, so "a|b,c" becomes [a, b, c].
                List<String> split = Arrays.asList(response.getContent().get(0).getSmall_images().replaceAll("\\|", ",").split(","));
                for (int i = 0; i < split.size(); i++) {
                    imgList.add(split.get(i));
                }
                mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mBanner.setImageLoader(new BannerImageLoader());
                mBanner.setImages(imgList);
                mBanner.setDelayTime(3000);
                mBanner.start();
                mName.setText(response.getContent().get(0).getTitle());
                mIntro.setText(response.getContent().get(0).getJianjie());
                mYuanjia.setText("天猫价 " + response.getContent().get(0).getSize());
                mXianjia.setText("优惠价" + response.getContent().get(0).getQuanhou_jiage());
                mNumber.setText("已售:" + response.getContent().get(0).getSellCount());
                Glide.with(mContext).load(response.getContent().get(0).getShopIcon()).skipMemoryCache(false).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).transform(new GlideRoundTransform(mContext, 5)).placeholder(R.drawable.cpic).error(R.drawable.cpic).into(mMerIcon);
                mMerName.setText(response.getContent().get(0).getShop_title());
                mAddress.setText(response.getContent().get(0).getProvcity());
                String html = "";
                if (TextUtils.isEmpty(response.getContent().get(0).getPcDescContent())) {
                    for (int i = 0; i < imgList.size(); i++) {
                        // htmlEncode escapes quotes and ampersands so each URL stays inside its
                        // src attribute.
                        html += "<img src=\"" + TextUtils.htmlEncode(imgList.get(i)) + "\" />";
                    }
                    // 加载带有html的内容
                    mWeb.loadDataWithBaseURL(null, getHtmlData("<p>" + html + "</p>"), "text/html", "utf-8", null);
                } else {
                    List<String> urls = Arrays.asList(response.getContent().get(0).getPcDescContent().replaceAll("\\|", ",").split(","));
                    for (int i = 0; i < urls.size(); i++) {
                        String url=urls.get(i);
                        url="https:"+url;
                        html += "<img src=\"" + TextUtils.htmlEncode(url) + "\" />";
                    }
                    // 加载带有html的内容
                    mWeb.loadDataWithBaseURL(null, getHtmlData("<p>" + html + "</p>"), "text/html", "utf-8", null);
                }
                mLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta and the max-width: 100% img rule scale each image to the WebView's
        // width, keeping its aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head><body>";
        String end = "</body></html>";

        return head + bodyHTML + end;
    }

    @Override
    public void onClick(View v) {
        // An empty string, which is also the default when nothing is stored, is treated as not
        // logged in.
        String mLoginStatus= Hawk.get("already_login_status","");
        switch (v.getId()) {
            case R.id.lxkf://联系客服
                // The subscriber receives true only when CALL_PHONE is granted; on a denial a
                // dialog offers a shortcut to the app's permission settings.
                mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        callPhone("400-000-0000");
                    } else {
                        new CommonDialog.Builder((Activity) mContext)
                                .setTitle("提示")
                                .setMessage("缺少拨打电话权限，请前往设置－>权限管理，打开权限。")
                                .setCanceledOnTouchOutside(false)
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SoulPermission.getInstance().goPermissionSettings();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show(false);
                    }
                });
                break;
            case R.id.ljgm://立即购买
                if(!TextUtils.isEmpty(mLoginStatus)){
                    Intent intent = new Intent(mContext, AgentWebActivity.class);
                    // The purchase page opens in AgentWebActivity with the first content item's
                    // item_url and title.
                    intent.putExtra("url", bean.getContent().get(0).getItem_url());
                    intent.putExtra("title",bean.getContent().get(0).getTitle());
                    startActivity(intent);
                }else {
                    showToastC("请先登录~");
                    // The 500 ms delay lets the login toast show before LoginActivity opens.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           startActivity(new Intent(mContext,LoginActivity.class));
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * Dialing happens only after the user confirms in this dialog; PhoneUtils.call receives the
     * number unchanged.
     */
    private void callPhone(final String phone) {
        new CommonDialog.Builder(ProductInfoActivity.this)
                .setTitle("提示")
                .setMessage("是否拨打电话" + phone + "?")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.call(phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show(true);
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package isn't found, which maps to
     * false.
     */
    private boolean checkPackage(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
