/*
 * Tests the sports event list and event detail screens. It also covers how the detail shows an
 * event with no sponsors, and how both screens stay empty when the event is unknown or the server
 * cannot be reached. One test runs its own JDK HttpServer with a fixed JSON body and points the
 * app's base URL property at it. It restores that property afterwards so later requests go back to
 * TestSupport's server.
 */
package com.dravitro.alworld.activity.home.saishi;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.refreshOffline;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.net.OkHttpUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaishiTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void listOpensTheEventDetail() throws Exception {
        SaishiListActivity list = Robolectric.setupActivity(SaishiListActivity.class);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        // Rows are read with getChildAt, so the wait needs laid-out children and not just an
        // adapter.
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertEquals(5, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        // The row's name is kept so it can be compared with the detail title, which must match it.
        String title = text(row, R.id.name);
        assertTrue(text(row, R.id.time).startsWith("时间：2024-"));

        row.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        SaishiInfoActivity info = Robolectric.buildActivity(SaishiInfoActivity.class, next).setup().get();
        View page = info.getWindow().getDecorView();
        // Views are found from the decor view. The wait ends when the detail request has filled in
        // the title.
        waitUntil(() -> title.equals(text(page, R.id.title)));
        assertEquals("赛事详情", info.getTitle().toString());
        assertTrue(text(page, R.id.xiebanfang).startsWith("赞助商：示例"));
        assertTrue(text(page, R.id.price).matches("报名费用：\\d+\\.\\d元"));
        // The rules text goes into the WebView through loadDataWithBaseURL, which the shadow
        // records.
        String rules = shadowOf((WebView) info.findViewById(R.id.xuzhi)).getLastLoadDataWithBaseURL().data;
        assertTrue(rules.contains("参赛队伍须按时报到"));
    }

    @Test
    public void offlineRefreshStopsSpinningAndAnEventWithoutSponsorsShows() throws Exception {
        refreshOffline(Robolectric.setupActivity(SaishiListActivity.class).findViewById(R.id.refreshLayout));

        byte[] event = "{\"code\":\"100\",\"data\":{\"title\":\"无赞助赛\",\"roleContent\":\"\"}}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port, read back through getAddress below. Every path
        // answers 200 with the same body: code 100, a title and an empty roleContent.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> { x.sendResponseHeaders(200, event.length); x.getResponseBody().write(event); x.close(); });
        server.start();
        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            SaishiInfoActivity info = Robolectric.buildActivity(SaishiInfoActivity.class, new Intent().putExtra("id", "g9")).setup().get();
            waitUntil(() -> "无赞助赛".equals(text(info.getWindow().getDecorView(), R.id.title)));
            // Without sponsor data, the field shows only its label.
            assertEquals("赞助商：", text(info.getWindow().getDecorView(), R.id.xiebanfang));
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
            // stop(0) shuts the server down at once, after the base URL has been put back.
            server.stop(0);
        }
    }

    @Test
    public void unknownEventAndFailingServerLeaveTheScreensEmpty() throws Exception {
        SaishiInfoActivity info = Robolectric.buildActivity(SaishiInfoActivity.class,
                new Intent().putExtra("id", "none")).setup().get();
        // The id none matches no event, so the title is still blank after the loading dialog
        // closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(info.getWindow().getDecorView(), R.id.title));

        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        // Requests to this address fail, so the list takes its failure path.
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        try {
            SaishiListActivity list = Robolectric.setupActivity(SaishiListActivity.class);
            waitUntil(() -> "暂无数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The failure leaves the list without any adapter.
            assertNull(((RecyclerView) list.findViewById(R.id.include_recyclerview)).getAdapter());
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
    }
}
