/*
 * Gives each screen a fixed start-up order: context and permission helper are set, the activity
 * joins AppManager, the layout is set, and then initView() and initData() run. Subclasses may
 * therefore use mContext, mRxPermissions and their views in both hooks. It keeps one progress
 * dialog per activity and closes it on destroy, when the activity also leaves AppManager.
 */
package com.dravitro.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravitro.library.manager.AppManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the app's screens: sets the layout from {@link #getContentLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()}; offers a progress dialog, toasts and runtime permission requests.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected RxPermissions mRxPermissions;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRxPermissions = new RxPermissions(this);
        AppManager.getInstance().addActivity(this);
        // The layout must be in place before initView(), because subclasses look up their views
        // there.
        setContentView(getContentLayoutId());
        initView();
        initData();
    }

    protected abstract int getContentLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    public void showProgress(String msg) {
        // One dialog is created lazily and reused; later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // A finishing activity's window may already be going away, so the dialog is not shown
        // then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismisProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastC(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        dismisProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
