/*
 * Shows a screen titled from the "title" intent extra, displays a progress dialog for one second,
 * then reveals the no-data image.
 */
package com.dravitro.alworld.activity.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

public class MyActivityActivity extends BaseActivity {
    private String title;
    private ImageView mNodata;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        setTitle(title);
        mNodata = findViewById(R.id.nodate);
        showProgress("查询中");
        // The delayed task runs on the main looper, so it can change view visibility and dismiss
        // the progress dialog after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mNodata.setVisibility(View.VISIBLE);
                dismisProgress();
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }
}
