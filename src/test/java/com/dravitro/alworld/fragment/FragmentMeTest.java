/*
 * Tests the "me" tab of the main activity. setUp selects that tab and keeps the fragment's root
 * view, and open drains earlier started activities before clicking a row so the next start belongs
 * to the click. The tests check that guarded rows open login until a login updates the same
 * header. They also cover the call-permission flow (denial dialog, settings, then a confirmed
 * call) and cache clearing, which shows a progress dialog for 2000 ms and then a toast.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.activity.me.AboutUsActivity;
import com.dravitro.alworld.activity.me.FeedBackActivity;
import com.dravitro.alworld.activity.me.PersonalActivity;
import com.dravitro.alworld.activity.me.SettingActivity;
import com.dravitro.alworld.activity.sport.HomeActivity;
import com.everglow.paobu.huanlepao.activity.HistoryActivity;
import com.everglow.paobu.huanlepao.activity.SetPlanActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragmentMeTest {

    private MainActivity main;
    /**
     * The root view of the tab's fragment, reused by every test without rebuilding the activity.
     */
    private View me;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("我的".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMe) {
                me = f.getView();
            }
        }
        // Runs pending main-looper work so the tab's views are filled before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the tab and returns the class of the screen it starts. */
    private String open(int id) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The empty loop drains the queue, so a stale start cannot be mistaken for this click's.
        while (app.getNextStartedActivity() != null) {
            // drop earlier starts
        }
        me.findViewById(id).performClick();
        // Throws if the click started nothing.
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsAskForLoginUntilALoginRefreshesTheHeader() throws Exception {
        // A head image is shown before any login.
        assertNotNull(((ImageView) me.findViewById(R.id.activity_me_headimg)).getDrawable());
        // Each of these six rows must open login while logged out; "about" opens its screen either
        // way.
        for (int row : new int[]{R.id.home_setting, R.id.activity_me_layout, R.id.feekback, R.id.mysaishi, R.id.wdhd, R.id.wodesaicheng}) {
            assertEquals(LoginActivity.class.getName(), open(row));
        }
        assertEquals(AboutUsActivity.class.getName(), open(R.id.about));

        // The login screen is driven directly with a phone, a password and the checked box, then
        // submitted.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        login.findViewById(R.id.login_go).performClick();
        // Login finishes its screen on success; the header of the existing tab view must then show
        // the user's name.
        waitUntil(login::isFinishing);
        assertEquals("跑步达人", ((TextView) me.findViewById(R.id.activity_me_name)).getText().toString());

        // Once logged in, each row opens its own screen instead of login.
        assertEquals(SettingActivity.class.getName(), open(R.id.home_setting));
        assertEquals(PersonalActivity.class.getName(), open(R.id.activity_me_layout));
        assertEquals(FeedBackActivity.class.getName(), open(R.id.feekback));
        assertEquals(SetPlanActivity.class.getName(), open(R.id.mysaishi));
        assertEquals(HomeActivity.class.getName(), open(R.id.wdhd));
        assertEquals(HistoryActivity.class.getName(), open(R.id.wodesaicheng));
    }

    @Test
    public void customerServiceNeedsThePermissionThenConfirms() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        me.findViewById(R.id.phone).performClick();
        // The phone row asks for CALL_PHONE first; the request's code is replayed with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(denied).getMessage().toString().startsWith("缺少拨打电话权限"));
        // The permission request itself was recorded as a started activity with this action, so it
        // is consumed here.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app.getNextStartedActivity().getAction());
        // Confirming the denial dialog must send the user to the app's system settings page.
        denied.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getNextStartedActivity().getAction());

        // With the permission granted, the click skips the request and shows the confirm dialog.
        app.grantPermissions(Manifest.permission.CALL_PHONE);
        me.findViewById(R.id.phone).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打客服电话400-000-0000?", shadowOf(confirm).getMessage().toString());
        // No call starts until the dialog is confirmed.
        assertNull(app.getNextStartedActivity());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = app.getNextStartedActivity();
        // The confirmed call is an ACTION_CALL intent with a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void clearCacheShowsProgressThenToast() {
        me.findViewById(R.id.qingli).performClick();
        // The progress dialog shows at once; the toast waits.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Moving the clock 2000 ms runs the delayed task that shows the toast and dismisses the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
