/*
 * Lets the user edit the daily step goal. initView reads the stored value into the text field. The
 * save button writes the trimmed input back under the same key and closes the screen. The goal is
 * always written and read as a String, so getParam's String default selects getString and the cast
 * succeeds.
 */
package com.everglow.paobu.huanlepao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;
import com.everglow.paobu.huanlepao.step.utils.SharedPreferencesUtils;

/**
 * 设置每日计划步数，存为 "planWalk_QTY"；空或 0 按 7000 保存。
 */
public class SetPlanActivity extends BaseActivity {
    private SharedPreferencesUtils sp;
    private EditText tvStepNumber;
    private Button btnSave;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_plan;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("锻炼计划");
        sp = new SharedPreferencesUtils(this);
        tvStepNumber = findViewById(R.id.tv_step_number);
        btnSave = findViewById(R.id.btn_save);
        String planWalkQTY = (String) sp.getParam("planWalk_QTY", "7000");
        // A stored "0" or an empty string shows 7000 instead, matching what a save would write in
        // the same case.
        if ("0".equals(planWalkQTY) || planWalkQTY.isEmpty()) {
            tvStepNumber.setText("7000");
        } else {
            tvStepNumber.setText(planWalkQTY);
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so "  0 " counts as 0 and is replaced by 7000. Other input is
                // saved unchanged.
                String walkQty = tvStepNumber.getText().toString().trim();
                if (walkQty.isEmpty() || "0".equals(walkQty)) {
                    walkQty = "7000";
                }
                // Stored as a String, the same type the read in initView asks for.
                sp.setParam("planWalk_QTY", walkQty);
                showToastC("保存成功");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
