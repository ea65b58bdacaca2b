/*
 * Tests the fitness venue list and detail screens. It covers finding a venue by name, the detail's
 * text and HTML, calling the venue's phone with the permission granted, choosing a map app, and
 * signing up with and without a login. Waiting is done through ZixunTest.second. open() checks
 * that the detail layout is hidden before one such call and visible after it. signUpNeedsLogin
 * clears and then sets the Hawk key already_login_status to change the login state the screen
 * sees.
 */
package com.dravitro.alworld.activity.jianshen;

import static com.dravitro.alworld.activity.home.YueSportsTest.count;
import static com.dravitro.alworld.activity.home.YueSportsTest.refreshOffline;
import static com.dravitro.alworld.activity.home.YueSportsTest.row;
import static com.dravitro.alworld.activity.home.YueSportsTest.started;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static com.dravitro.alworld.activity.zixun.ZixunTest.second;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.alworld.bean.JianshenBean;
import com.orhanobut.hawk.Hawk;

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
public class JianshenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Opens the venue whose list row reads this name. */
    private static JianshenInfoActivity open(String name) {
        JianshenListActivity list = Robolectric.setupActivity(JianshenListActivity.class);
        assertEquals("健身", list.getTitle().toString());
        second();
        // The venue list is expected to hold 6 rows by the time second() returns.
        assertEquals(6, count(list, R.id.include_recyclerview));
        int i = 0;
        // Scans rows from position 0 until a title matches, so the name must be one of the listed
        // venues.
        while (!name.equals(text(row(list, R.id.include_recyclerview, i), R.id.title))) {
            i++;
        }
        assertEquals("地址：朝阳区建国路88号", text(row(list, R.id.include_recyclerview, i), R.id.time));
        row(list, R.id.include_recyclerview, i).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list passes the whole venue as a serializable bean extra rather than an id, so its
        // site name must equal the chosen row's.
        assertEquals(name, ((JianshenBean) next.getSerializableExtra("bean")).getSite_name());
        JianshenInfoActivity info = Robolectric.buildActivity(JianshenInfoActivity.class, next).setup().get();
        // The detail layout starts GONE and is shown only once its data has arrived.
        assertEquals(View.GONE, info.findViewById(R.id.layout).getVisibility());
        second();
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout).getVisibility());
        return info;
    }

    @Test
    public void offlineRefreshStopsSpinning() {
        refreshOffline(Robolectric.setupActivity(JianshenListActivity.class).findViewById(R.id.refreshLayout));
    }

    @Test
    public void venueDetailPhoneAndNavigation() {
        JianshenInfoActivity info = open("阳光健身中心");
        assertEquals("场馆详情", info.getTitle().toString());
        assertEquals("30-50元", text(info, R.id.price));
        assertEquals("全天候恒温健身，专业教练一对一指导", text(info, R.id.biaoyu));
        WebView web = info.findViewById(R.id.webview);
        // The venue's HTML description is handed to the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>器械区"));

        // Granting CALL_PHONE first means the phone tap goes straight to the confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.phone).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话01065001001?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("tel:01065001001", started(Intent.ACTION_CALL).getDataString());

        info.findViewById(R.id.dingwei2).performClick();
        // This map option's package is not installed in this test, so only the not-installed toast
        // appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.baidu_map).performClick();
        assertEquals("检测到当前手机未安装百度地图客户端，请前往应用商店下载最新版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpNeedsLogin() {
        // Removing the key makes the screen treat the user as logged out.
        Hawk.delete("already_login_status");
        JianshenInfoActivity info = open("阳光健身中心");
        info.findViewById(R.id.submit).performClick();
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the sign-up click starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Hawk.put("already_login_status", "1");
        info.findViewById(R.id.submit).performClick();
        // Sign-up waits for a reply: the screen is still open right after the click and closes
        // after the success toast.
        assertTrue(!info.isFinishing());
        second();
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }
}
