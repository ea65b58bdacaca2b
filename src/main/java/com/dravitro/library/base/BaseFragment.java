/*
 * Gives each tab fragment a fixed start order: the context is stored on attach, and onCreateView
 * inflates the layout and creates the permission helper. It then passes the root to initWidget()
 * and calls initData() before returning the root. It keeps one progress dialog per fragment and
 * closes it when the fragment's view is destroyed.
 */
package com.dravitro.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the app's tab fragments: inflates {@link #getContentLayoutId()}, hands the root to {@link #initWidget(View)},
 * then runs {@link #initData()}.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected RxPermissions rxPermissions;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is only set once the fragment is attached, so the dialog and toast helpers need
        // an attached fragment.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false to attachToParent lets the fragment manager add the root to the container
        // itself.
        View root = inflater.inflate(getContentLayoutId(), container, false);
        rxPermissions = new RxPermissions(this);
        // Subclasses must find views through this root, because getView() still returns null until
        // onCreateView has returned.
        initWidget(root);
        initData();
        return root;
    }

    protected abstract int getContentLayoutId();

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            // The dialog is built on the attached context, is created once, and is then reused
            // with a new message on each call.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismisProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastC(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog with the view keeps it from staying on screen after the fragment's
        // layout is gone.
        dismisProgress();
        super.onDestroyView();
    }
}
