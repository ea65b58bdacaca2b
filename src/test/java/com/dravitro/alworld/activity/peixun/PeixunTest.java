/*
 * Robolectric tests for the PeixunListActivity course list and the PeixunInfoActivity detail and
 * booking flow, run against the stub server. The helpers refreshOffline, text, row and second()
 * are borrowed from other test classes. second() is called after each screen is set up and before
 * its loaded content is checked. Booking reads the same Hawk login key the other tests use.
 */
package com.dravitro.alworld.activity.peixun;

import static com.dravitro.alworld.activity.home.YueSportsTest.refreshOffline;
import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static com.dravitro.alworld.activity.zixun.ZixunTest.second;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeixunTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void offlineRefreshStopsSpinning() {
        // Hands the list screen's refresh layout to the shared offline helper.
        refreshOffline(Robolectric.setupActivity(PeixunListActivity.class).findViewById(R.id.refreshLayout));
    }

    @Test
    public void courseListDetailAndBooking() {
        PeixunListActivity list = Robolectric.setupActivity(PeixunListActivity.class);
        second();
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        assertEquals(6, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        first.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Row order is not pinned, so the first row's id only has to be one of the six course ids
        // from 1001 to 1006.
        assertTrue(next.getStringExtra("id").matches("100[1-6]"));
        PeixunInfoActivity info = Robolectric.buildActivity(PeixunInfoActivity.class, next).setup().get();
        View page = info.findViewById(R.id.layout);
        // The detail layout stays GONE until second() has run; after that it shows the same title
        // and time as the tapped row.
        assertEquals(View.GONE, page.getVisibility());
        second();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(text(first, R.id.title), text(page, R.id.name));
        assertEquals(text(first, R.id.time), text(page, R.id.time));

        // A second detail screen, opened on the fixed id 1001, checks the price, the two comments
        // and the web description.
        info = Robolectric.buildActivity(PeixunInfoActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        second();
        assertEquals("¥299", text(info.findViewById(R.id.layout), R.id.price));
        RecyclerView comments = info.findViewById(R.id.include_recyclerview);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("2024-05-12", text(row(comments, 0), R.id.time));
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("8-16 岁"));

        // Without the login key, booking only shows the login toast and opens LoginActivity; once
        // the key is set, the same tap books the course and finishes the screen.
        info.findViewById(R.id.submit).performClick();
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        Hawk.put("already_login_status", "1");
        info.findViewById(R.id.submit).performClick();
        second();
        assertEquals("预定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }
}
