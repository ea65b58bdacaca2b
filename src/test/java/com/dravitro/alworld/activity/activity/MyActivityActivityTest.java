/*
 * Checks that the my-activities screen takes its title from the title extra and opens with a
 * progress dialog and the empty view GONE. After 1000 ms of main looper time, the dialog must be
 * closed and the empty view shown. The change is driven only by advancing the looper clock.
 */
package com.dravitro.alworld.activity.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void opensWithItsTitleThenShowsTheEmptyState() {
        Intent intent = new Intent().putExtra("title", "我的活动");
        MyActivityActivity screen = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
        assertEquals("我的活动", screen.getTitle().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Before the looper runs, the empty view is GONE, so the later VISIBLE comes from delayed
        // work.
        assertEquals(View.GONE, screen.findViewById(R.id.nodate).getVisibility());

        // idleFor advances the paused main looper's clock by 1000 ms and runs every task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodate).getVisibility());
        assertFalse(progress.isShowing());
    }
}
