/*
 * Drives the sports-meetup list and its event detail screen under Robolectric, against the server
 * TestSupport starts before each test. It also holds static helpers that the other screen tests in
 * this document import. These helpers find views in an activity, dialog or view, count and bind
 * RecyclerView rows, open a screen while its first request fails, pull to refresh while offline,
 * and pick started intents by action. The tests share openFirstEvent, which walks from the list to
 * the first event's detail and waits for that detail's content to appear.
 */
package com.dravitro.alworld.activity.home;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.net.OkHttpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YueSportsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly started TestSupport server, so screens opened in one
        // test do not rely on data left by another.
        TestSupport.startStubServer();
    }

    /** The view with this id in an activity, a dialog or a view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(Object parent, int id) {
        // Only Activity and Dialog are tested for, and any other parent is cast to View, so a
        // parent of another type throws ClassCastException. The cast to V is unchecked, so asking
        // for the wrong view type fails at the caller's assignment, not here.
        return (V) (parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id));
    }

    /** Rows shown by the RecyclerView with this id (0 before it has an adapter). */
    public static int count(Object parent, int id) {
        RecyclerView list = find(parent, id);
        // A list whose data has not arrived has no adapter yet, and that counts as 0, so callers
        // can poll with waitUntil before the first response.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The item view at a position, after laying the list out tall enough to bind it. */
    public static View row(Object parent, int id, int position) {
        RecyclerView list = find(parent, id);
        // Measuring and laying the list out at exactly 1080 by 30000 pixels makes it bind enough
        // rows for findViewHolderForAdapterPosition to find one. A position that is not bound
        // gives a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen while the stand-in server answers 404, until its failure toast shows. */
    public static <A extends Activity> A failing(Class<A> screen) throws Exception {
        // The app reads its base URL from this system property, so changing it here redirects the
        // requests the screen makes during setup.
        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        // Appending a path segment sends the first request to a path the server does not serve.
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base + "/gone");
        try {
            A activity = Robolectric.setupActivity(screen);
            // Returns only once the failure toast is the latest toast, so callers get the screen
            // already in its failed state.
            waitUntil(() -> "暂无数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            return activity;
        } finally {
            // Restored in finally, so later requests and later tests use the normal base URL even
            // when setup or the wait throws.
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
    }

    /** Pulls to refresh with the device offline; back online the header takes a new pull (it was not left spinning). */
    public static void refreshOffline(RefreshLayout refresh) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline pull.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the pull must end without reaching the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoRefresh();
        shadowOf(cm).setActiveNetworkInfo(online);
        // autoRefresh returns whether it could start a new refresh. A header still stuck
        // refreshing makes it return false and fails this check.
        assertTrue(refresh.autoRefresh());
    }

    public static String text(Object parent, int id) {
        return ((TextView) find(parent, id)).getText().toString();
    }

    /** The next activity the app started with this action (others, like permission requests, are skipped). */
    public static Intent started(String action) {
        // Idling the main looper first runs posted work, such as a dialog button's click handler,
        // that starts the activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Each call removes an intent from the queue, so skipped intents are lost to later calls.
        // Null comes back once the queue is empty without a match.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !action.equals(next.getAction()));
        return next;
    }

    /**
     * Shared path to an event detail. It builds SportsInfoActivity from the exact intent the list
     * started, so the detail gets the same extras as in the app.
     */
    private static SportsInfoActivity openFirstEvent() throws Exception {
        YueSportsListActivity list = Robolectric.setupActivity(YueSportsListActivity.class);
        assertEquals("约运动", list.getTitle().toString());
        waitUntil(() -> count(list, R.id.include_recyclerview) > 0);
        assertEquals(11, count(list, R.id.include_recyclerview)); // region 13 only
        View first = row(list, R.id.include_recyclerview, 0);
        assertEquals("晚间约足球", text(first, R.id.title));
        assertEquals("3/11", text(first, R.id.num));
        assertEquals("发起人：王芳", text(first, R.id.name));
        first.findViewById(R.id.layout).performClick();
        // The row click queues this intent, and its id extra must name the first event.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("id"));
        SportsInfoActivity info = Robolectric.buildActivity(SportsInfoActivity.class, next).setup().get();
        // The detail layout becomes visible only after its data has loaded, so this wait marks the
        // end of the detail request.
        waitUntil(() -> info.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return info;
    }

    @Test
    public void listThenDetailCallAndClosedEvent() throws Exception {
        // Checks the detail fields. Tapping the organiser's name asks for confirmation, and the
        // positive button starts ACTION_CALL to the shown number.
        SportsInfoActivity info = openFirstEvent();
        assertEquals("王芳", text(info, R.id.name));
        assertEquals("2024-05-02 09:00", text(info, R.id.starttime));
        assertEquals("2024-05-04 18:00", text(info, R.id.endtime));
        assertEquals("3/11", text(info, R.id.num));
        assertTrue(text(info, R.id.notice).startsWith("请穿运动鞋"));

        // With CALL_PHONE already granted, the click leads straight to the confirmation dialog
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.name).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话13800130007?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent call = started(Intent.ACTION_CALL);
        assertEquals("tel:13800130007", call.getDataString());

        // This event has ended, so signing up is refused with a toast.
        info.findViewById(R.id.submit).performClick();
        assertEquals("对不起，活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callWithoutPermissionOffersSettings() throws Exception {
        SportsInfoActivity info = openFirstEvent();
        // Without the permission, the click leaves an RxPermissions request fragment. Feeding it a
        // denial below plays the user's refusal without a system dialog.
        info.findViewById(R.id.name).performClick();
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                info.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(hint).getMessage().toString().startsWith("缺少电话权限"));
        // The hint's positive button opens the app's details page in system settings, found by its
        // action among the started intents.
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    @Test
    public void navigationChoosesAnInstalledMapApp() throws Exception {
        SportsInfoActivity info = openFirstEvent();
        // The address opens a sheet of map options. With no map package installed, this option
        // shows only a not-installed toast.
        info.findViewById(R.id.adress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gaodei_map).performClick();
        assertEquals("检测到当前手机未安装高德地图客户端，请前往应用商店下载最新版", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow PackageManager makes the app see that map app as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        info.findViewById(R.id.adress).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.baidu_map).performClick();
        // Choosing an installed app dismisses the sheet before navigation starts.
        assertTrue(!sheet.isShowing());
        Intent navi = started(Intent.ACTION_VIEW);
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // The navigation URI must carry the event's destination coordinates.
        assertTrue(navi.getDataString().contains("destination=latlng:39.0203,117.7011"));
    }

    @Test
    public void unknownEventStaysHiddenAndInstructorsPageShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsInfoActivity.class)
                .putExtra("id", "999").putExtra("num", "0");
        SportsInfoActivity info = Robolectric.buildActivity(SportsInfoActivity.class, intent).setup().get();
        // The server knows no event with id 999, so the test waits for the loading dialog to close
        // rather than for content.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, info.findViewById(R.id.layout).getVisibility());

        // The instructors screen shows its title without any event data.
        ZhidaoyuanActivity page = Robolectric.setupActivity(ZhidaoyuanActivity.class);
        assertEquals("社会指导员", page.getTitle().toString());
    }
}
