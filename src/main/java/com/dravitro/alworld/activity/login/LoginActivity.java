/*
 * Shows a phone-and-password sign-in screen, checks the input, posts it to the login endpoint and,
 * on success, stores the returned user profile and opens MainActivity. initView wires the views
 * and listeners. onClick sends the login button through validation to loginmobile, and sends the
 * other links to RegisterActivity or to the two web pages. loginmobile's asynchronous callback
 * alone decides whether the screen closes. The phone field is filled from the LattePreference key
 * tyb_phone in initView and again in every onResume, and isHideFirst is the state shared between
 * the eye-tap listener and the password field's masking.
 */
package com.dravitro.alworld.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.hawk.Hawk;
import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.LoginBean;
import com.dravitro.alworld.bean.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private EditTextWithDel mPhone;
    private EditText mPassword;
    private Button mLoginGo;
    private TextView mRegister;
    private TextView mYonghu;
    private TextView mYinsi;
    private CheckBox mCheck;
    /**
     * Last value read from the tyb_phone preference; loginmobile's parameter of the same name
     * shadows it.
     */
    private String phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("登录");
        StatusBarCompat.translucentStatusBar(this, true);
        phone = LattePreference.getCustomAppProfile("tyb_phone");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        // The toolbar's up arrow only closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhone = (EditTextWithDel) findViewById(R.id.phone);
        mPhone.setText(phone);
        mPassword = (EditText) findViewById(R.id.password);
        mLoginGo = (Button) findViewById(R.id.login_go);
        mLoginGo.setOnClickListener(this);
        mRegister = (TextView) findViewById(R.id.register);
        mRegister.setOnClickListener(this);
        mYonghu = (TextView) findViewById(R.id.yonghu);
        mYonghu.setOnClickListener(this);
        mYinsi = (TextView) findViewById(R.id.yinsi);
        mYinsi.setOnClickListener(this);
        mCheck = (CheckBox) findViewById(R.id.check);

        /**
         * 点击显示密码
         */
        Drawable[] drawables = mPassword.getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the layout must give the
        // password field one; its width sets the size of the tappable eye area.
        final int eyeWidth = drawables[2].getBounds().width();//眼睛图片宽度
        final Drawable drawableEyeOpen = this.getResources().getDrawable(
                R.drawable.show_password);//睁眼图片
        // setCompoundDrawables draws each drawable at its own bounds, so the open-eye image copies
        // the closed one's bounds to take the same place and size when swapped in.
        drawableEyeOpen.setBounds(drawables[2].getBounds());

        mPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field is empty, every touch event, not only the release, shows the
                // prompt and nothing toggles.
                if (mPassword.length() == 0) {
                    showToastC("请先输入密码");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The hot zone runs from the eye's left edge to the view's right edge; e.g.
                    // width 600, eyeWidth 48 and right padding 24 give start 528, so a release at
                    // x 540 toggles and one at x 500 does not.
                    float start = v.getWidth() - eyeWidth - mPassword.getPaddingRight();
                    float end = v.getWidth();

                    float maxy = v.getHeight();
                    float miny = 0;
                    float x = event.getX();
                    float y = event.getY();
                    if (x < end && x > start && y > miny && y < maxy) {
                        // isHideFirst true means masked; the first hit sets it false, showing the
                        // open eye and plain text, and the next hit masks again.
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
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working even when the eye is hit.
                return false;
            }
        });
    }

    /**
     * Starts true, so the first eye tap switches the field to plain text.
     */
    private boolean isHideFirst = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in a fixed order and the first failure shows its toast and returns: empty
            // phone, phone format via CommonUtils.isMobile, empty password, then the agreement
            // checkbox; loginmobile is called only when all pass.
            case R.id.login_go:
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
                if (!mCheck.isChecked()) {
                    showToastC("请同意并阅读注册协议");
                    return;
                }
                loginmobile(mPhone.getText().toString(), mPassword.getText().toString());
                break;
            case R.id.register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            // yonghu and yinsi each open AgentWebActivity with a url extra and a title extra for
            // the page to show.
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

    private void loginmobile(final String phone, final String password) {

        // The progress dialog is shown before the asynchronous post and dismissed on every
        // callback path, including network errors and rejected responses.
        showProgress("登录中...");
        OkHttpUtils.post()
                .url("https://203.0.113.10:8888/userRegister/login")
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
                        // Success needs a non-null body, code 0 and non-null data; anything else
                        // keeps the user on this screen.
                        if (response != null && response.getCode() == 0 && null != response.getData()) {
                            // Hawk receives the profile as the server returns it, with the id
                            // turned into a string by concatenation, while SPUtils keeps the login
                            // flag, the same id and the phone the user typed rather than the
                            // returned one.
                            Hawk.put("tyb_phone", response.getData().getPhone());
                            Hawk.put("userId", "" + response.getData().getId());
                            Hawk.put("tyb_name", response.getData().getName());
                            Hawk.put("tyb_icon", response.getData().getHeadimg());
                            Hawk.put("already_login_status", "1");
                            SPUtils.getInstance().put("isloign",true);
                            SPUtils.getInstance().put("userid", response.getData().getId() + "");
                            SPUtils.getInstance().put("phone", phone);
                            SPUtils.getInstance().remove("password");// 密码不存到本地
                            // Any subscriber on the default EventBus receives MessageEvent(8888,
                            // 0) before this screen closes.
                            EventBus.getDefault().post(new MessageEvent(8888, 0));
                            dismisProgress();

                            Intent intent = new Intent(mContext, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack, so pressing
                            // back in MainActivity does not return here.
                            finish();

                        } else {
                            // A null response gives no toast; only the progress dialog is closed.
                            if (response != null) {
                                showToastC(response.getMsg());
                            }
                            dismisProgress();
                        }
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here overwrites whatever is in the phone field each time the screen resumes,
        // for example after returning from RegisterActivity.
        phone = LattePreference.getCustomAppProfile("tyb_phone");
        mPhone.setText(phone);
    }
}
