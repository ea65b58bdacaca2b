/*
 * Waits for a tap on the submit button and rejects empty input with a toast. Otherwise it shows a
 * progress dialog for two seconds on the main looper, then a success toast, then finish(). The
 * typed text is only checked for emptiness and is not read any further.
 */
package com.dravitro.alworld.activity.me;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

/**
 * 意见反馈: nothing is sent; as on the app's other submit-only screens, progress, then a toast, then back.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private EditText mFeedbackEdit;
    private Button mFeedbackSubmit;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
        mFeedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        mFeedbackSubmit = (Button) findViewById(R.id.feedback_submit);
        mFeedbackSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit:
                // Only an empty string is rejected. Text made only of spaces passes the check.
                if (TextUtils.isEmpty(mFeedbackEdit.getText().toString())) {
                    showToastC("请输入内容！");
                    return;
                }
                showProgress("提交中...");
                // The delay is fixed at 2000 ms. The runnable dismisses the dialog, shows the
                // toast and closes the screen, in that order.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismisProgress();
                        showToastC("提交成功！");
                        finish();
                    }
                }, 2000);
                break;
        }
    }
}
