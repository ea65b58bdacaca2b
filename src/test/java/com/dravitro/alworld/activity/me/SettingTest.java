/*
 * Robolectric tests for the settings area: logout, the ZhuxiaoActivity row and form, the version
 * check, feedback, and the personal info and about screens. login() fakes a logged-in user by
 * writing three Hawk keys. The screens decide what to show when they are created, so login() must
 * run before setupActivity to get the logged-in view. Dialog and toast flows are driven by
 * clicking views and then running the main looper, where idleFor also moves the simulated clock
 * past delayed work. Screens that get started are checked through the shadow's next started
 * intent.
 */
package com.dravitro.alworld.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.library.storge.LattePreference;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /**
     * Writes the keys the screens below look for when deciding the user is logged in; the name and
     * phone are read back on PersonalActivity in personalFeedbackAndAbout.
     */
    private static void login() {
        Hawk.put("already_login_status", "1");
        Hawk.put("tyb_name", "跑步达人");
        Hawk.put("tyb_phone", "13800000001");
    }

    @Test
    public void logoutClearsTheLoginAndClosesTheScreens() {
        login();
        // AboutUsActivity is opened first so the test can show that logout finishes other open
        // screens as well, not only the settings screen.
        AboutUsActivity other = Robolectric.setupActivity(AboutUsActivity.class);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("V 2.1", ((TextView) setting.findViewById(R.id.verson)).getText().toString());
        setting.findViewById(R.id.login_out).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出当前用户吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button queued on the main looper, so the Hawk keys are
        // cleared and the screens finished before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Hawk.get("already_login_status"));
        assertNull(Hawk.get("tyb_name"));
        assertTrue(other.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletionRowOnlyWhenLoggedIn() {
        // This instance is created before login(), so with no login keys both the ZhuxiaoActivity
        // row and the logout row stay GONE.
        SettingActivity loggedOut = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, loggedOut.findViewById(R.id.zhuxiao).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.login_out).getVisibility());

        login();
        // A fresh instance is needed after login() because the rows' visibility is set when the
        // screen is created; the earlier instance would still hide them.
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.zhuxiao).getVisibility());
        setting.findViewById(R.id.zhuxiao).performClick();
        assertEquals(ZhuxiaoActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Tapping the version row shows a dialog; moving the clock on by 2000 ms lets its delayed
        // work run, which posts the up-to-date toast and dismisses the dialog.
        setting.findViewById(R.id.verson_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountDeletionNoticeThenForm() {
        ZhuxiaoActivity zhuxiao = Robolectric.setupActivity(ZhuxiaoActivity.class);
        // ZhuxiaoActivity shows its notice dialog as soon as it is set up, so the latest dialog is
        // that notice.
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView content = notice.findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("15天内处理您的注销申请"));
        notice.findViewById(R.id.dialog_positive).performClick();
        assertFalse(notice.isShowing());
        // Confirming the notice stores "1" under ShowPolicy, while the cancel test expects ""
        // there instead.
        assertEquals("1", LattePreference.getCustomAppProfile("ShowPolicy"));

        View submit = zhuxiao.findViewById(R.id.activity_feedback_sumbit);
        // The checks run in order: empty text gives the content prompt first, and only then does a
        // missing phone give the contact prompt.
        submit.performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) zhuxiao.findViewById(R.id.activity_feedback_edit)).setText("不再使用");
        // The counter shows the typed length over a limit of 100, so the four characters of this
        // reason give "4/100".
        assertEquals("4/100", ((TextView) zhuxiao.findViewById(R.id.activity_feedback_number)).getText().toString());
        submit.performClick();
        assertEquals("请输入联系方式！", ShadowToast.getTextOfLatestToast());
        ((EditText) zhuxiao.findViewById(R.id.phone)).setText("13800000001");
        submit.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen is still open right after a valid submit; only once 2000 ms of clock have
        // passed do the success toast show and the screen finish.
        assertFalse(zhuxiao.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(zhuxiao.isFinishing());
    }

    @Test
    public void deletionNoticeCancelLeavesTheScreen() {
        ZhuxiaoActivity zhuxiao = Robolectric.setupActivity(ZhuxiaoActivity.class);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dialog_cancle).performClick();
        assertFalse(notice.isShowing());
        assertTrue(zhuxiao.isFinishing());
        // Cancelling leaves ShowPolicy unset, which reads back as "".
        assertEquals("", LattePreference.getCustomAppProfile("ShowPolicy"));
    }

    @Test
    public void personalFeedbackAndAbout() {
        login();
        PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
        assertEquals("个人信息", personal.getTitle().toString());
        assertEquals("跑步达人", ((TextView) personal.findViewById(R.id.personal_name)).getText().toString());
        assertEquals("13800000001", ((TextView) personal.findViewById(R.id.personal_phone)).getText().toString());

        // Feedback follows the same pattern as the ZhuxiaoActivity form: empty text gives a
        // prompt, text shows a dialog, and 2000 ms later comes the success toast and the screen
        // finishes.
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望增加夜跑路线");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("运动世界", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
