/*
 * initView sets the title. initData fills the version label with "V " followed by the versionName
 * of this app's own package.
 */
package com.dravitro.alworld.activity.me;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {
    private TextView mVersion;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("关于我们");
        mVersion = (TextView) findViewById(R.id.about_version);
    }

    @Override
    protected void initData() {
        try {
            // getPackageInfo declares NameNotFoundException even for the app's own package. If it
            // is thrown, the label keeps its layout text.
            mVersion.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
