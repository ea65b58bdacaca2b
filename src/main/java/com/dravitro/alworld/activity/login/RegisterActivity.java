/*
 * Shows a sign-up screen that checks a phone number, a password typed twice and a locally
 * generated image captcha, then posts the phone and password to the registration endpoint.
 * initView wires the views, the eye-icon toggle on the first password field only, and the captcha
 * image. onClick validates the input and calls register, whose asynchronous callback decides
 * whether the screen closes. The code and bitmap fields are shared by the captcha image's tap
 * listener, which refreshes them, and by onClick, which compares the typed code with code. On
 * success the phone is saved under the LattePreference key tyb_phone, the key LoginActivity reads
 * on resume.
 */
package com.dravitro.alworld.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.LoginBean;
import com.dravitro.alworld.utils.CodeUtils;
import com.dravitro.alworld.utils.StatusBarCompat;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.base.BaseActivity;
import com.dravitro.library.net.JsonGenericsSerializator;
import com.dravitro.library.net.OkHttpUtils;
import com.dravitro.library.net.callback.GenericsCallback;
import com.dravitro.library.storge.LattePreference;
import com.dravitro.library.utils.CommonUtils;
import com.dravitro.library.utils.EditTextWithDel;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditTextWithDel mPhone;
    private EditText mPassword;
    private EditText mTwopassword;
    private Button mRegisterGo;
    private TextView mYonghu;
    private TextView mYinsi;
    private CheckBox mCheck;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("注册");
        StatusBarCompat.translucentStatusBar(this, true);
        mPhone = (EditTextWithDel) findViewById(R.id.phone);
        mPassword = (EditText) findViewById(R.id.password);
        mTwopassword = (EditText) findViewById(R.id.twopassword);
        mRegisterGo = (Button) findViewById(R.id.register_go);
        mRegisterGo.setOnClickListener(this);
        mYonghu = (TextView) findViewById(R.id.yonghu);
        mYonghu.setOnClickListener(this);
        mYinsi = (TextView) findViewById(R.id.yinsi);
        mYinsi.setOnClickListener(this);
        mCheck = (CheckBox) findViewById(R.id.check);
        mEtCode = (EditText) findViewById(R.id.code);

        /**
         * 点击显示密码
         */
        Drawable[] drawables = mPassword.getCompoundDrawables();
        // Index 2 is the right-hand compound drawable, which the password field must have; its
        // width sizes the tappable eye area.
        final int eyeWidth = drawables[2].getBounds().width();//眼睛图片宽度
        final Drawable drawableEyeOpen = this.getResources().getDrawable(
                R.drawable.show_password);//睁眼图片
        // Bounds are copied because setCompoundDrawables draws at the drawable's own bounds,
        // keeping the swapped icon the same size and position.
        drawableEyeOpen.setBounds(drawables[2].getBounds());

        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With an empty field, any touch event shows the prompt and no toggle happens.
                if (mPassword.length() == 0) {
                    showToastC("请先输入密码");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // e.g. width 600, eyeWidth 48, right padding 24 give start 528; a release at x
                    // 540 inside the height toggles, one at x 500 does not.
                    float start = v.getWidth() - eyeWidth - mPassword.getPaddingRight();
                    float end = v.getWidth();
                    float maxy = v.getHeight();
                    float miny = 0;
                    float x = event.getX();
                    float y = event.getY();
                    if (x < end && x > start && y > miny && y < maxy) {
                        // True means masked, so the first hit reveals the text with the open eye
                        // and the second hides it again.
                        isHideFirst = !isHideFirst;
                        if (isHideFirst) {
                            mPassword.setCompoundDrawables(null, null, drawables[2],
                                    null);
                            mPassword.setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());

                        } else {
                            mPassword.setCompoundDrawables(null, null, drawableEyeOpen,
                                    null);
                            mPassword.setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                        }

                    }
                }
                // False keeps normal EditText touch handling, such as focus and cursor moves,
                // working.
                return false;
            }
        });

        /*
         * 将验证图片显示到界面
         */
        final ImageView image = (ImageView) findViewById(R.id.image);

        // code is taken right after createBitmap, and the tap listener repeats the same two calls
        // in the same order, so code and bitmap are always refreshed together.
        bitmap = CodeUtils.getInstance().createBitmap();
        code = CodeUtils.getInstance().getCode();

        image.setImageBitmap(bitmap);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = CodeUtils.getInstance().createBitmap();
                code = CodeUtils.getInstance().getCode();

                image.setImageBitmap(bitmap);
            }
        });

    }

    private boolean isHideFirst = true;
    /**
     * mEtCode holds the typed captcha; code and bitmap hold the current captcha and its image,
     * which are replaced on each tap of the image.
     */
    private EditText mEtCode;
    /*
     * 定义一个字符串
     */
    private String code;
    /*
     * 定义一个位图对象
     */
    private Bitmap bitmap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order and the first failure toasts and returns: phone empty and
            // format, password empty and shorter than 6, confirmation empty and shorter than 6,
            // the two passwords equal, the captcha, then the agreement checkbox.
            case R.id.register_go:
                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    showToastC("请输入手机号");
                    return;
                }
                if (!CommonUtils.isMobile(mPhone.getText().toString())) {
                    showToastC("请输入正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(mPassword.getText().toString())) {
                    showToastC("请输入密码");
                    return;
                }
                // Lengths under 6 are rejected, so 6 characters pass: 12345 fails, 123456 passes.
                if (mPassword.length() < 6) {
                    showToastC("密码长度大于6位");
                    return;
                }
                if (TextUtils.isEmpty(mTwopassword.getText().toString())) {
                    showToastC("请再次输入密码");
                    return;
                }
                if (mTwopassword.length() < 6) {
                    showToastC("密码长度大于6位");
                    return;
                }
                if (!mPassword.getText().toString().equals(mTwopassword.getText().toString())) {
                    showToastC("两次输入的密码不一致");
                    return;
                }
                // Case is ignored, so typing aB3x matches a code of AB3X; if code were null,
                // equalsIgnoreCase returns false and every attempt fails.
                if (!mEtCode.getText().toString().equalsIgnoreCase(code)) {
                    showToastC("请输入正确的验证码");
                    return;
                }
                if (!mCheck.isChecked()) {
                    showToastC("请同意并阅读注册协议");
                    return;
                }
                register(mPhone.getText().toString(), mPassword.getText().toString());
                break;
            case R.id.yonghu:
                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "https://web.example/zy_agreement.html")
                        .putExtra("title", "用户协议"));
                break;
            case R.id.yinsi:
                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "https://web.example/zy_policy.html")
                        .putExtra("title", "隐私协议"));
                break;
        }
    }


    private void register(final String phone, final String password) {

        // The progress dialog is dismissed on every callback path, whether the post fails or the
        // server rejects the request.
        showProgress("注册中...");
        OkHttpUtils.post()
                .url("https://203.0.113.10:8888/userRegister/reg")
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("type", "zy")
                .build()
                .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastC("网络异常");
                        dismisProgress();
                    }

                    @Override
                    public void onResponse(LoginBean response, int id) {
                        // Success needs a non-null body, code 0 and non-null data, though the data
                        // itself is not read.
                        if (response != null && response.getCode() == 0 && null != response.getData()) {
                            // When LoginActivity resumes after this screen finishes, it reads this
                            // key and fills its phone field with the new number.
                            LattePreference.addCustomAppProfile("tyb_phone", phone);
                            dismisProgress();
                            showToastC("注册成功");
                            finish();

                        } else {
                            // A null response closes the dialog without any message and leaves the
                            // screen open.
                            if (response != null) {
                                showToastC(response.getMsg());
                            }
                            dismisProgress();
                        }
                    }
                });

    }


}
