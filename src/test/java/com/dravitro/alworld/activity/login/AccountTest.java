/*
 * Tests registration, login and the privacy link against TestSupport's server. Registration checks
 * its fields in order before sending: phone present, phone format, matching passwords, then the
 * captcha. The captcha text is read from the CodeUtils singleton that also drew the image. A
 * successful register prefills the login screen with the new phone, and registering that phone
 * again is refused. Login needs the agreement box ticked, stores the user in Hawk and leaves no
 * password in SPUtils.
 */
package com.dravitro.alworld.activity.login;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.utils.CodeUtils;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /**
     * Sets the text of a field on the given screen; the id must belong to an EditText there.
     */
    private static void fill(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenLoginScreenShowsThePhone() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        ImageView captcha = register.findViewById(R.id.image);
        // The captcha is drawn into a bitmap when the screen is created.
        assertNotNull(((BitmapDrawable) captcha.getDrawable()).getBitmap());
        // Math.random() is below 1, so the suffix lies between 10000000 and 99999998 and always
        // has eight digits. For example, 0.5 gives 10000000 + 44999999 = 54999999, and the phone
        // is 13954999999.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        fill(register, R.id.phone, phone);
        fill(register, R.id.password, "abcdef");
        fill(register, R.id.twopassword, "abcdef");
        // The lowercased captcha is accepted, so the comparison does not depend on letter case.
        fill(register, R.id.code, CodeUtils.getInstance().getCode().toLowerCase());
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        register.findViewById(R.id.register_go).performClick();
        // The screen finishes only after a successful register, so this wait also covers the
        // server's reply.
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The login screen prefills the phone that was just registered.
        assertEquals(phone, ((EditText) login.findViewById(R.id.phone)).getText().toString());

        RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        fill(again, R.id.phone, phone);
        fill(again, R.id.password, "abcdef");
        fill(again, R.id.twopassword, "abcdef");
        fill(again, R.id.code, CodeUtils.getInstance().getCode());
        ((CheckBox) again.findViewById(R.id.check)).setChecked(true);
        again.findViewById(R.id.register_go).performClick();
        // The same phone a second time is refused by the server, shown as this toast.
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksItsFields() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Each click reports only the first failing check, so the fields are filled in one step at
        // a time.
        register.findViewById(R.id.register_go).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.phone, "12345");
        register.findViewById(R.id.register_go).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.phone, "13912345678");
        fill(register, R.id.password, "abcdef");
        fill(register, R.id.twopassword, "abcdeg");
        register.findViewById(R.id.register_go).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill(register, R.id.twopassword, "abcdef");
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        register.findViewById(R.id.register_go).performClick();
        // With phone, passwords and the agreement box valid, an empty code gets the captcha toast.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // A code with one extra character is refused too, so the code must match whole, not just
        // as a prefix.
        fill(register, R.id.code, CodeUtils.getInstance().getCode() + "x");
        register.findViewById(R.id.register_go).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        fill(login, R.id.phone, "13800000001");
        fill(login, R.id.password, "123456");
        login.findViewById(R.id.login_go).performClick();
        // Without the agreement box ticked, login stops at this toast.
        assertEquals("请同意并阅读注册协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        fill(login, R.id.password, "wrong1");
        login.findViewById(R.id.login_go).performClick();
        // The wrong password goes to the server, and its reply shows as this toast.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        fill(login, R.id.password, "123456");
        login.findViewById(R.id.login_go).performClick();
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Hawk holds the login flag, display name and user id taken from the login reply.
        assertEquals("1", Hawk.get("already_login_status"));
        assertEquals("跑步达人", Hawk.get("tyb_name"));
        assertEquals("1", Hawk.get("userId"));
        // No password is saved in SPUtils after login.
        assertNull(SPUtils.getInstance().getString("password", null));
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.yinsi).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), next.getComponent().getClassName());
        // The link passes the page title as an extra, and the web screen shows it as its own
        // title.
        assertEquals("隐私协议", next.getStringExtra("title"));
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, next).setup().get();
        assertEquals("隐私协议", web.getTitle().toString());
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("zy_policy.html"));
    }
}
