/*
 * Shows the step arc view filled from the saved daily plan, along with two rows that open the
 * plan-setting and history screens. The plan is read from SharedPreferencesUtils under
 * "planWalk_QTY", falling back to "7000" when nothing is stored.
 */
package com.dravitro.alworld.activity.sport;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.everglow.paobu.huanlepao.activity.HistoryActivity;
import com.everglow.paobu.huanlepao.activity.SetPlanActivity;
import com.everglow.paobu.huanlepao.step.utils.SharedPreferencesUtils;
import com.everglow.paobu.huanlepao.view.StepArcView;
import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

public class MyCountActivity extends BaseActivity {
    private StepArcView cc;
    private RelativeLayout mJihua;
    private RelativeLayout mBushu;
    private SharedPreferencesUtils sp;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_count;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        super.initView();
        setTitle("每日步数");
        cc = findViewById(R.id.cc);
        mJihua = findViewById(R.id.jihua);
        mJihua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,SetPlanActivity.class));
            }
        });
        mBushu = findViewById(R.id.bushu);
        mBushu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,HistoryActivity.class));
            }
        });
        // Created after the click listeners but before the plan is read, since reading it needs
        // this helper.
        sp = new SharedPreferencesUtils(this);
        // 获取上次计划数据
        String planWalkQTY = (String) sp.getParam(
                "planWalk_QTY", "7000");
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number.
        // With the default, the call is setCurrentCount(7000, 0).
        cc.setCurrentCount(Integer.parseInt(planWalkQTY),0);
    }
}
