/*
 * Shows the details of one venue passed in as a serialized JianshenBean under the intent extra
 * "bean", and handles three taps: navigation, sign-up and calling. initView reads the bean, binds
 * its fields into the views, and caches the phone number, coordinates and address in fields that
 * onClick reads later. The description HTML is wrapped by getHtmlData before the WebView loads it,
 * and the content layout is revealed one second after the progress dialog appears. onClick routes
 * the location tap to DialogBottomShowMap, routes the phone tap through a CALL_PHONE permission
 * request to callPhone, and routes the submit tap through a login check.
 */
package com.dravitro.alworld.activity.jianshen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.maning.mndialoglibrary.MToast;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.SoulPermission;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.bean.JianshenBean;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.utils.GlideRoundTransform;
import com.dravitro.library.utils.MapUtils;
import com.dravitro.library.utils.PhoneUtils;
import com.dravitro.library.utils.dialog.CommonDialog;

/**
 * One onClick serves the submit button, the phone text and the location text, dispatching by view
 * id.
 */
public class JianshenInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIcon;
    private TextView mName;
    private TextView mPrice;
    private TextView mAddress;
    private TextView mBiaoyu;
    private WebView mWebview;
    private TextView mTime;
    private Button mSubmit;
    private RelativeLayout mBottom;
    private RelativeLayout mLayout;
    private TextView mPhone;
    /**
     * The default instance is replaced in initView by the intent extra, so every later read sees
     * the bean tapped in the list screen.
     */
    private JianshenBean bean = new JianshenBean();
    private String phone;
    /**
     * Coordinates are kept as strings built from the bean and parsed back to doubles when the
     * location text is tapped; a latitude of 30.5 becomes "30.5" and parses back to 30.5.
     */
    private String lat;
    private String lng;
    private String address;
    private TextView mDingwei2;


    @Override
    protected void initView() {
        super.initView();
        setTitle("场馆详情");
        // Must run before any bean getter below; the list screen puts the tapped item here under
        // the same key "bean".
        bean = (JianshenBean) getIntent().getSerializableExtra("bean");
        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        mPrice = (TextView) findViewById(R.id.price);
        mAddress = (TextView) findViewById(R.id.address);
        mBiaoyu = (TextView) findViewById(R.id.biaoyu);
        mWebview = (WebView) findViewById(R.id.webview);
        mTime = (TextView) findViewById(R.id.time);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mBottom = (RelativeLayout) findViewById(R.id.bottom);
        mLayout = (RelativeLayout) findViewById(R.id.layout);
        mPhone = (TextView) findViewById(R.id.phone);
        mPhone.setOnClickListener(this);
        mDingwei2 = (TextView) findViewById(R.id.dingwei2);
        mDingwei2.setOnClickListener(this);


        // Loads the cover picture with rounded corners of radius 5, showing the cpic drawable
        // while loading and on failure.
        Glide.with(mContext)
                .load(bean.getContentpic())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(mContext, 5))
                .placeholder(R.drawable.cpic)
                .error(R.drawable.cpic)
                .into(mIcon);
        mName.setText(bean.getSite_name());
        // Appending "" turns the price range into a String, so setText gets text rather than a
        // bare value.
        mPrice.setText(bean.getPricerange() + "");
        mAddress.setText(bean.getSite_addr());
        phone = bean.getSite_phone();
        lat = bean.getLatitude() + "";
        lng = bean.getLongitude() + "";
        address = bean.getSite_addr();
        // With a null base URL, the remark renders as a standalone page whose images are scaled by
        // the style in getHtmlData.
        mWebview.loadDataWithBaseURL(null, getHtmlData(bean.getRemark()), "text/html", "utf-8", null);
        mTime.setText("");
        mBiaoyu.setText(bean.getProduction());

        // The layout stays hidden behind the progress dialog for 1000 ms on the main looper, then
        // it is made visible and the dialog is dismissed.
        showProgress("查询中...");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayout.setVisibility(View.VISIBLE);
                dismisProgress();
            }
        }, 1000);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jianshen_info;
    }


    @Override
    public void onClick(View view) {
        // Hawk returns the default empty string when no login status is stored, and the submit
        // branch treats that as logged out.
        String status = Hawk.get("already_login_status", "");
        switch (view.getId()) {
            case R.id.dingwei2:
                DialogBottomShowMap(Double.parseDouble(lat), Double.parseDouble(lng), address);
                break;
            case R.id.submit:

                if (TextUtils.isEmpty(status)) {
                    showToastC("请先登录~");
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // When logged in, sign-up waits 1000 ms behind a progress dialog, then shows a
                    // success toast and finishes the activity.
                    showProgress("提交中...");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismisProgress();
                            showToastC("报名成功！");
                            finish();
                        }
                    }, 1000);
                }
                break;
            case R.id.phone:
                // The permission result arrives as a boolean. If granted, the call confirmation
                // opens; if denied, a dialog opens whose positive button leads to the app's
                // permission settings.
                mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        callPhone(phone);
                    } else {
                        new CommonDialog.Builder((Activity) mContext).setTitle("提示").setMessage("缺少电话权限，请前往设置－>权限管理，打开权限。").setCanceledOnTouchOutside(false).setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoulPermission.getInstance().goPermissionSettings();
                            }
                        }).setNegativeButton("取消", null).show(false);
                    }
                });
                break;
        }
    }

    /**
     * The confirmation shows the number, and only the positive button triggers PhoneUtils.call;
     * the negative button has no listener.
     */
    private void callPhone(String phone) {
        new CommonDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话" + phone + "?").setCanceledOnTouchOutside(false).setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(phone);
            }
        }).setNegativeButton("取消", null).show(true);
    }

    /**
     * The parameters shadow the fields of the same names, so the listeners below use the values
     * passed in.
     */
    private void DialogBottomShowMap(double lat, double lng, String mAddress) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.ai_map_choose, null);

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // These window settings pin the sheet to the bottom and stretch it to full width while its
        // height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mGaodeMap = contentView.findViewById(R.id.gaodei_map);
        TextView mBaiduMap = contentView.findViewById(R.id.baidu_map);

        mGaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option first dismisses the sheet, then launches the app if MapUtils reports
                // it installed; otherwise it shows a long toast asking the user to install it.
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (MapUtils.isGdMapInstalled()) {
                    // The three arguments before the coordinates are fixed at 0, 0 and an empty
                    // string; only lat, lng and mAddress vary with the venue.
                    MapUtils.openGaoDeNavi(getApplicationContext(), 0, 0, "", lat, lng, mAddress);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装高德地图客户端，请前往应用商店下载最新版");
                }
            }
        });

        mBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (MapUtils.isBaiduMapInstalled()) {
                    MapUtils.openBaiDuNavi(getApplicationContext(), 0, 0, "", lat, lng, mAddress);
                } else {
                    MToast.makeTextLong(getApplicationContext(), "检测到当前手机未安装百度地图客户端，请前往应用商店下载最新版");
                }
            }
        });

        bottomDialog.show();
    }

    //拼装HTML
    private String getHtmlData(String bodyHTML) {
        // The viewport meta disables user zoom, and the img rule caps images at the page width
        // while keeping their aspect ratio.
        String head = "<head>" + "<meta name=\"viewport\" " + "content=\"width=device-width, " + "initial-scale=1.0, " + "user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto;}" + "</style>" + "</head>";
        // bodyHTML is inserted as is, so any markup in the remark is rendered as HTML.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
