/*
 * Settings screen that shows a version row, a logout entry and an account-cancellation entry, all
 * handled by one click listener. initView reads the login flag from Hawk and shows the logout and
 * cancellation entries only when that flag is non-empty. Logout goes through a confirmation dialog
 * that wipes Hawk storage and restarts at the login screen. Cancellation opens ZhuxiaoActivity.
 */
package com.dravitro.alworld.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.manager.AppManager;
import com.dravitro.library.utils.dialog.CommonDialog;

/**
 * 设置中心
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView mActivityVerson;
    private RelativeLayout mActivityVersonLayout;
    private TextView mLoginOut;
    private TextView mZhuxiao;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        mActivityVerson = (TextView) findViewById(R.id.verson);
        mActivityVerson.setText("V 2.1");
        mActivityVersonLayout = (RelativeLayout) findViewById(R.id.verson_layout);
        mActivityVersonLayout.setOnClickListener(this);
        mLoginOut = (TextView) findViewById(R.id.login_out);
        mLoginOut.setOnClickListener(this);
        mZhuxiao = (TextView) findViewById(R.id.zhuxiao);
        mZhuxiao.setOnClickListener(this);
        // The flag defaults to an empty string, so a missing key and an empty value both count as
        // logged out and hide both entries.
        String s = Hawk.get("already_login_status", "");
        if (TextUtils.isEmpty(s)) {
            mZhuxiao.setVisibility(View.GONE);
            mLoginOut.setVisibility(View.GONE);
        } else {
            mLoginOut.setVisibility(View.VISIBLE);
            mZhuxiao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verson_layout:
                showProgress("检查新版本");
                // No request is made here: the progress dialog stays up for a fixed 2000 ms and
                // then the up-to-date toast is shown. Posting to the main looper keeps both UI
                // calls on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToastC("已是最新版本");
                        dismisProgress();
                    }
                }, 2000);
                break;
            case R.id.login_out:
                showDialog("确定要退出当前用户吗？");
                break;
            case R.id.zhuxiao:
                startActivity(new Intent(mContext, ZhuxiaoActivity.class));
                break;
        }
    }

    private void showDialog(String title) {
        // Touching outside does not close the dialog, so the user must pick a button. The negative
        // button has a null listener and only closes it.
        new CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage(title)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hawk.deleteAll removes every stored entry, including the login flag
                        // checked in initView. All activities tracked by AppManager are finished
                        // before the login screen is started, and then this one finishes too.
                        Hawk.deleteAll();
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("取消", null).show(true);
    }
}
