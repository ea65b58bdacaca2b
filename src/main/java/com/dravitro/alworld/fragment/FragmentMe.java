/*
 * Shows the signed-in user's avatar and name from Hawk storage and sends taps on the profile
 * screen to other activities. The avatar and name are loaded in initWidget and again on every
 * onResume. They are also reloaded whenever a MessageEvent with fragment flag 8888 arrives over
 * EventBus, which the fragment joins in onStart and leaves in onDestroy. Every tap re-reads the
 * "already_login_status" key, and while that value is empty most tap targets open LoginActivity
 * instead of their own screen. The phone row asks for the CALL_PHONE permission first and then
 * confirms the call in a dialog.
 */
package com.dravitro.alworld.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.everglow.paobu.huanlepao.activity.HistoryActivity;
import com.everglow.paobu.huanlepao.activity.SetPlanActivity;
import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.SoulPermission;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.activity.me.AboutUsActivity;
import com.dravitro.alworld.activity.me.FeedBackActivity;
import com.dravitro.alworld.activity.me.PersonalActivity;
import com.dravitro.alworld.activity.me.SettingActivity;
import com.dravitro.alworld.activity.sport.HomeActivity;
import com.dravitro.alworld.bean.MessageEvent;
import com.dravitro.library.base.BaseFragment;
import com.dravitro.library.utils.PhoneUtils;
import com.dravitro.library.utils.dialog.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMe extends BaseFragment implements View.OnClickListener {

    /**
     * These view references are bound once in initWidget, and the handlers below use them without
     * null checks, so they assume initWidget has already run.
     */
    private ImageView mHomeSetting;
    private TextView mPhone;
    private CircleImageView mActivityMeHeadimg;
    private TextView mActivityMeName;
    private RelativeLayout mActivityMeLayout;
    private LinearLayout mFeekback;
    private LinearLayout mQingli;
    private LinearLayout mWdhd;
    private LinearLayout mWdss;
    private LinearLayout mWdsc;
    private LinearLayout mAbout;
    private LinearLayout mGengxin;
    private LinearLayout mGuli;
    private LinearLayout mInfo;
    private LinearLayout mWdqd;
    private String isLoginStatus;
    /**
     * Holds the "already_login_status" value, refreshed at the start of every onClick, so a login
     * or logout made on another screen takes effect on the next tap.
     */
    private String mLoginStatus;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_me;
    }

    /**
     * Returns a new instance with an empty argument Bundle; titleName is not read.
     */
    public static Fragment newInstance(String titleName) {
        Bundle args = new Bundle();
        FragmentMe fragment = new FragmentMe();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Each view that reacts to taps gets this fragment as its listener, and onClick tells them
        // apart by view id. The head image and the name view only display data.
        mHomeSetting = root.findViewById(R.id.home_setting);
        mHomeSetting.setOnClickListener(this);
        mPhone = root.findViewById(R.id.phone);
        mPhone.setOnClickListener(this);
        mActivityMeHeadimg = root.findViewById(R.id.activity_me_headimg);
        mActivityMeName = root.findViewById(R.id.activity_me_name);
        mActivityMeLayout = root.findViewById(R.id.activity_me_layout);
        mActivityMeLayout.setOnClickListener(this);
        mFeekback = root.findViewById(R.id.feekback);
        mFeekback.setOnClickListener(this);
        mQingli = root.findViewById(R.id.qingli);
        mQingli.setOnClickListener(this);
        mWdhd = root.findViewById(R.id.wdhd);
        mWdhd.setOnClickListener(this);
        mWdss = root.findViewById(R.id.mysaishi);
        mWdss.setOnClickListener(this);
        mWdsc = root.findViewById(R.id.wodesaicheng);
        mWdsc.setOnClickListener(this);
        mAbout = root.findViewById(R.id.about);
        mAbout.setOnClickListener(this);
        // The avatar URL and name come from Hawk. A missing avatar loads the text "null", so the
        // image load falls back to the default head image; a missing name shows nothing.
        Glide.with(mContext)
                .load("" + String.valueOf((Object) Hawk.get("tyb_icon")))   // 加载url
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.icon_morentoux)
                .error(R.drawable.icon_morentoux)
                .into(mActivityMeHeadimg);
        mActivityMeName.setText("" + Hawk.get("tyb_name", ""));
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which the Glide target and setText need. Only
     * events whose fragment flag is 8888 trigger a reload, and any other flag is ignored. The
     * reload repeats the avatar and name steps from initWidget and onResume with the same Hawk
     * keys, so the three copies have to change together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (8888 == event.getFragmentFlag()) {
            Log.e("FragmentMe", "接受=====");
            Glide.with(mContext)
                    .load("" + String.valueOf((Object) Hawk.get("tyb_icon")))   // 加载url
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.icon_morentoux)
                    .error(R.drawable.icon_morentoux)
                    .into(mActivityMeHeadimg);
            mActivityMeName.setText("" + Hawk.get("tyb_name", ""));
        }
    }

    @Override
    public void onClick(View view) {
        // Read once per tap. A missing key yields the default "", and TextUtils.isEmpty is true
        // for both null and "", so either case counts as logged out.
        mLoginStatus = Hawk.get("already_login_status", "");
        switch (view.getId()) {
            case R.id.home_setting:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }

                break;
            case R.id.phone:
                // CALL_PHONE is requested at runtime. The callback gets true only when the
                // permission is granted, and only then is the call confirmation dialog shown.
                rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                callPhone("400-000-0000");
                            } else {
                                // On denial, a dialog explains the missing permission and offers
                                // to open the system permission settings through SoulPermission.
                                // The cast requires mContext to be an Activity, or it throws
                                // ClassCastException.
                                new CommonDialog.Builder((Activity) mContext)
                                        .setTitle("提示")
                                        .setMessage("缺少拨打电话权限，请前往设置－>权限管理，打开权限。")
                                        .setCanceledOnTouchOutside(false)
                                        .setPositiveButton("去设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                SoulPermission.getInstance().goPermissionSettings();
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .show(false);
                            }
                        });
                break;

            case R.id.activity_me_layout:

                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, PersonalActivity.class));
                }
                break;

            case R.id.qingli:
                // Shows a progress dialog, then after a fixed 2000 ms delay shows the success
                // toast and dismisses the dialog. The Handler is bound to the main looper so both
                // calls run on the UI thread.
                showProgress("清理中");
                final Handler dealHandler = new Handler(Looper.getMainLooper());
                dealHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToastC("清理成功");
                        dismisProgress();
                    }
                }, 2000);
                break;

            case R.id.about:
                // Apart from the phone and qingli targets, this is the only one opened without the
                // login check.
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;

            case R.id.feekback:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, FeedBackActivity.class));
                }
                break;

            case R.id.mysaishi:
                // The view ids do not match the field names: mWdss holds mysaishi and leads to
                // SetPlanActivity, and mWdsc holds wodesaicheng and leads to HistoryActivity.
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, SetPlanActivity.class));
                }
                break;

            case R.id.wdhd:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, HomeActivity.class));
                }
                break;

            case R.id.wodesaicheng:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, HistoryActivity.class));
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone(final String phone) {
        // Asks for confirmation before PhoneUtils.call dials the given number. It builds the
        // dialog on getActivity(), so it must run while the fragment is attached.
        new CommonDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否拨打客服电话" + phone + "?")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.call(phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show(true);
    }

    /**
     * Reloads the avatar and name on every resume, so values written to Hawk while another screen
     * was in front show up on return. The default head image serves as the placeholder during
     * loading and as the fallback on error.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(mContext)
                .load("" + String.valueOf((Object) Hawk.get("tyb_icon")))   // 加载url
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.icon_morentoux)
                .error(R.drawable.icon_morentoux)
                .into(mActivityMeHeadimg);
        mActivityMeName.setText("" + Hawk.get("tyb_name", ""));
    }
}
