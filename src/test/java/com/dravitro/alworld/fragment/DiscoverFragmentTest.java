/*
 * Tests the circle (zones) tab of the main activity against the stub server. One test finds the
 * zone fragment by type and waits for its groups and zones, with the e-sports group and zone left
 * out. It then checks that a zone tile opens the zone list with its id and name, and that the
 * publish dialog's zone sheet closes and opens the publishing screen. The other test pulls to
 * refresh while there is no active network and checks that the refresh ends.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.activity.QuanziListActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.activity.FabuDongtaiActivity;
import com.dravitro.alworld.activity.activity.QuanziListActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall screen qualifier lets the zone grid lay out every tile, so text lookups find them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DiscoverFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Taps the picture of the zone tile titled title. */
    private static void tapZone(View root, String title) {
        ((View) text(root, title).getParent()).findViewById(R.id.grid_item_image_img).performClick();
    }

    @Test
    public void zonesTabOpensAZoneAndThePublishDialogOpensPublishing() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is found by its text, so the test does not depend on tab order.
            if ("圈子".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        View root = null;
        // The zone fragment is picked out by type among all fragments the activity holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                root = f.getView();
            }
        }
        // A final copy is needed to use the view inside the lambda.
        final View page = root;
        // Groups and zones load asynchronously; the first group title appearing marks the load.
        waitUntil(() -> text(page, "户外健身") != null);
        assertNotNull(text(page, "球类运动"));
        assertNotNull(text(page, "篮球"));
        assertNull("the e-sports group is left out", text(page, "电竞游戏"));
        assertNull("an e-sports zone is left out", text(page, "电竞篮球"));
        // The count text sits in the same tile as the title, so it is reached through the title's
        // parent.
        assertEquals("9", ((TextView) ((View) text(page, "跑步").getParent()).findViewById(R.id.num)).getText().toString());

        tapZone(page, "跑步");
        Intent zone = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanziListActivity.class.getName(), zone.getComponent().getClassName());
        // The zone list screen gets the zone's id and name as string extras.
        assertEquals("21", zone.getStringExtra("id"));
        assertEquals("跑步", zone.getStringExtra("name"));

        page.findViewById(R.id.fabu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog carries its own zone list, filled by a separate load.
        View sheet = dialog.findViewById(R.id.include_recyclerview11);
        waitUntil(() -> text(sheet, "骑行") != null);
        assertNull(text(sheet, "电竞游戏"));
        tapZone(sheet, "骑行");
        // A tap on a zone must dismiss the sheet before publishing opens.
        assertFalse(dialog.isShowing());
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(FabuDongtaiActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("骑行", publish.getStringExtra("name"));
    }

    @Test
    public void aPullWhileOfflineStopsSpinning() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The fragment is added straight onto the content view; commitNow makes its view exist on
        // the next line.
        DiscoverFragment f = DiscoverFragment.newInstance("");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RefreshLayout refresh = f.getView().findViewById(R.id.refreshLayout);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline for the pull; the saved network is
        // restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoRefresh();
        shadowOf(cm).setActiveNetworkInfo(net);
        // autoRefresh returns true only when a new refresh can start, so this shows the offline
        // pull stopped spinning.
        assertTrue(refresh.autoRefresh());
    }
}
