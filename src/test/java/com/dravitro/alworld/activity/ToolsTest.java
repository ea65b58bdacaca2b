/*
 * Checks the tools grid against the server that TestSupport starts. A tapped row must open
 * AgentWebActivity with the tool's title and URL, both from the standalone tools screen and from
 * the tools tab of the main screen. With no active network, a toast is shown and the grid never
 * gets an adapter. Each screen is built, then ZixunTest.second() is called before the grid is
 * read.
 */
package com.dravitro.alworld.activity;

import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static com.dravitro.alworld.activity.zixun.ZixunTest.second;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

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

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        // The server is launched only while the base URL property is unset, so after the first
        // test this call is a single property read.
        TestSupport.startStubServer();
    }

    /** Taps tool i of the host's grid and returns the page it opens. */
    private static Intent tap(Activity host, int i) {
        RecyclerView grid = host.findViewById(R.id.list);
        // The grid must hold exactly six tools before the tap, so a partial load fails here and
        // not at the click.
        assertEquals(6, grid.getAdapter().getItemCount());
        row(grid, i).findViewById(R.id.items_layout).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap returns
        // its own intent, and null means the click started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void toolsOpenTheirPagesFromTheScreenAndTheTab() {
        ToolsActivity tools = Robolectric.setupActivity(ToolsActivity.class);
        second();
        // Index 1 is the second tool; its page must get the title and URL as extras.
        Intent page = tap(tools, 1);
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("体脂率", page.getStringExtra("title"));
        assertEquals("https://tools.example/bodyfat.html", page.getStringExtra("url"));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // The tab is found by its label rather than its position, and clicking its view goes
        // through the same path as a user tap.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("工具".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        second();
        // Index 5 is the last of the six tools, so together with index 1 above both screens' grids
        // are checked.
        assertEquals("https://tools.example/weight.html", tap(main, 5).getStringExtra("url"));
    }

    @Test
    public void offlineTheGridStaysEmpty() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadowed ConnectivityManager report no connection, so
        // the screen's adapter stays null rather than being set to an empty one.
        shadowOf(cm).setActiveNetworkInfo(null);
        ToolsActivity tools = Robolectric.setupActivity(ToolsActivity.class);
        second();
        assertEquals("网络无链接,请稍后在试", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) tools.findViewById(R.id.list)).getAdapter());
    }
}
