/*
 * Shows a static screen from its layout with a fixed title and loads no data.
 */
package com.dravitro.alworld.activity.home;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

public class ZhidaoyuanActivity extends BaseActivity {


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhidaoyuan;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("社会指导员");
    }

    @Override
    protected void initData() {

    }
}
