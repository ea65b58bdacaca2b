/*
 * Account-cancellation request form with a reason box and live character counter, a contact field
 * and a submit button. On creation it immediately shows a notice dialog at 90% of the screen
 * width. Confirming the notice records a preference flag and leaves the form usable, while
 * cancelling it closes both the dialog and the screen. Submitting only checks that both fields are
 * non-empty, then shows progress for 2000 ms, toasts success and finishes; nothing is sent from
 * this class.
 */
package com.dravitro.alworld.activity.me;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.storge.LattePreference;
import com.dravitro.library.tools.dialog.DialogUtils;

/**
 *注销
 */
public class ZhuxiaoActivity extends BaseActivity implements View.OnClickListener {
    private EditText mActivityFeedbackEdit;
    private TextView mActivityFeedbackNumber;
    private LinearLayout mActivityFeedbackNumberLayout;
    private Button mActivityFeedbackSumbit;
    private EditText mPhone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhuxiao;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("账号注销");
        mActivityFeedbackEdit = (EditText) findViewById(R.id.activity_feedback_edit);
        mPhone = (EditText) findViewById(R.id.phone);
        mActivityFeedbackNumber = (TextView) findViewById(R.id.activity_feedback_number);
        mActivityFeedbackNumberLayout = (LinearLayout) findViewById(R.id.activity_feedback_number_layout);
        mActivityFeedbackSumbit = (Button) findViewById(R.id.activity_feedback_sumbit);
        mActivityFeedbackSumbit.setOnClickListener(this);
        // The counter is rewritten after every edit as length/100, so typing the 100th character
        // shows 100/100. The watcher itself never shortens the text, and the toast repeats on
        // every change while the length stays at 100 or more.
        mActivityFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mActivityFeedbackNumber.setText(String.valueOf(s.length()) + "/" + "100");
                if (s.length() >= 100) {
                    showToastC("已达到最大输入字符！");
                }
            }
        });
        showPrivacyDailog();

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_feedback_sumbit:
                // The reason is checked before the contact, so with both empty only the content
                // prompt appears. Whitespace-only text passes, since TextUtils.isEmpty checks
                // length alone.
                if (TextUtils.isEmpty(mActivityFeedbackEdit.getText().toString())) {
                    showToastC("请输入内容！");
                    return;
                }
                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    showToastC("请输入联系方式！");
                    return;
                }
                showProgress("提交中...");
                // The delayed callback runs on the main looper and finishes the screen, so the
                // user sees progress, then the success toast, then the previous screen.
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

    /**
     * Builds the notice dialog by hand from the zhuxiao_show layout with the style from
     * DialogUtils, so that it can be sized and centred explicitly.
     */
    private void showPrivacyDailog() {
        final Dialog dialog = new Dialog(this, DialogUtils.getStyle());
        View inflate = LayoutInflater.from(this).inflate(R.layout.zhuxiao_show, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        // Inflating with a null root leaves the view without layout params, so they are read only
        // after setContentView has attached the view. They are then widened to 90% of the screen
        // width; for example, a 1080 px screen gives 972 px.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        inflate.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        TextView dialog_positive = (TextView) inflate.findViewById(R.id.dialog_positive);
        TextView dialog_cancle = (TextView) inflate.findViewById(R.id.dialog_cancle);
        TextView content = (TextView) inflate.findViewById(R.id.content);
        // The five paragraphs are appended in this order with no separator between them; only the
        // first one ends with a space.
        SpannableString spannableString = new SpannableString("非常感谢您选择乐跑APP!" + " ");
        SpannableString spannableString2 = new SpannableString(  "我们非常抱歉给您带来不好的体验，关于销户操作，请您务必仔细阅读、充分理解协议中相关条款内容。");
        SpannableString spannableString3 = new SpannableString(  "我们善意地提醒您，注销账户会影响您在此平台正常体验，也会给您的售后维权带来诸多不便，且注销当当账户后，您的个人信息我们将在前台系统中去除，并对其进行匿名化处理，使其在前台不被检索到，但应相关法律法规的相关规定，您账户注销前的一些记录需进行一定时间的保存，请您知晓并理解。");
        SpannableString spannableString4 = new SpannableString(  "注销当账户，您将无法再使用本账户，也无法找回您账户中及与账户中相关的任何内容或信息");
        SpannableString spannableString5 = new SpannableString(  "注销当前账户并不代表当前账户注销前的账户行为和相关责任得到豁免或减轻。我们将在15天内处理您的注销申请，并通过短信向您发送注销成功或未能注销的通知。我们的客服团队也有可能通过您留下的联系方式就注销申请的结果与您联络。");
        content.append(spannableString);
        content.append(spannableString2);
        content.append(spannableString3);
        content.append(spannableString4);
        content.append(spannableString5);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores ShowPolicy as 1 through LattePreference before dismissing; the form
                // behind the dialog stays open for input.
                LattePreference.addCustomAppProfile("ShowPolicy", "1");
                dialog.dismiss();
            }
        });
        // Cancel dismisses the dialog and also finishes the activity, so declining the notice
        // leaves the cancellation screen entirely.
        dialog_cancle.setOnClickListener(view -> { dialog.dismiss(); finish(); });
        dialog.show();
    }
}
