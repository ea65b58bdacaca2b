package com.dravitro.alworld.activity;

import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Taps grid item i and returns the page it opens. */
    private static Intent tap(android.app.Activity host, RecyclerView grid, int i) {
        View item = row(grid, i);
        item.findViewById(R.id.items_layout).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void toolsOpenTheirPagesFromTheScreenAndTheTab() {
        ToolsActivity tools = Robolectric.setupActivity(ToolsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = tools.findViewById(R.id.list);
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("体脂率", ((TextView) row(grid, 1).findViewById(R.id.title)).getText().toString());
        Intent page = tap(tools, grid, 1);
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("体脂率", page.getStringExtra("title"));
        assertEquals("https://tools.example/bodyfat.html", page.getStringExtra("url"));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("工具".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView tabGrid = main.findViewById(R.id.list);
        assertEquals(6, tabGrid.getAdapter().getItemCount());
        assertEquals("https://tools.example/weight.html", tap(main, tabGrid, 5).getStringExtra("url"));
    }

    @Test
    public void offlineTheGridStaysEmpty() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ToolsActivity tools = Robolectric.setupActivity(ToolsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("网络无链接,请稍后在试", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) tools.findViewById(R.id.list)).getAdapter());
    }
}
