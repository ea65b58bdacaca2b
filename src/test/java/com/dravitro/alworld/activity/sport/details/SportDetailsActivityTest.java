/*
 * Checks the sport video details screen end to end under Robolectric, against the local stub
 * server. The test opens the running list, passes its second row's object as the "bean" extra to
 * the details screen, and checks the header texts and the player URL. It then checks the "more
 * videos" list, a volume-key dialog and the jzvd player's states. The player goes from preparing
 * to playing, then to pause and back to normal as the activity controller steps through the
 * lifecycle. The jzvd player registry and the mobile-network tip flag are static, so the test sets
 * the flag for the click and resets it at the end.
 */
package com.dravitro.alworld.activity.sport.details;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.sport.SportScreensTest.count;
import static com.dravitro.alworld.activity.sport.SportScreensTest.rowText;
import static com.dravitro.alworld.activity.sport.SportScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.sport.RuningListActivity;
import com.dravitro.library.tools.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class SportDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Both screens load their lists over HTTP, so the stub server must be up before any
        // activity is built.
        TestSupport.startStubServer();
    }

    @Test
    public void playsTheVideoListsMoreAndPausesAndReleasesWithTheScreen() throws Exception {
        // visible() attaches the window, so the RecyclerView lays out rows; the list fills
        // asynchronously, which is why the next line polls for all 10 rows.
        RuningListActivity runing = Robolectric.buildActivity(RuningListActivity.class).setup().visible().get();
        waitUntil(() -> count(runing, R.id.include_recyclerview) == 10);
        // The object that tap returns for row 1 is sent as the "bean" extra, the same payload the
        // list screen hands over.
        Intent open = new Intent(runing, SportDetailsActivity.class).putExtra("bean", tap(runing, R.id.include_recyclerview, 1));

        // The controller is kept so that pause, stop and destroy can be driven later and their
        // effect on the player checked.
        ActivityController<SportDetailsActivity> controller = Robolectric.buildActivity(SportDetailsActivity.class, open).setup().visible();
        SportDetailsActivity details = controller.get();
        assertEquals("视频详情", details.getTitle().toString());
        assertEquals("正确跑姿", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("618次观看", ((TextView) details.findViewById(R.id.jianjie)).getText().toString());
        JzvdStd player = details.findViewById(R.id.videoplayer);
        // The stream URL must come from the tapped row's object, not from the first row.
        assertEquals("http://video.example/v/14.mp4", player.getCurrentUrl());

        // more videos: page 1 of every category; a tap opens that one
        waitUntil(() -> count(details, R.id.fragment_home_list) == 10);
        assertEquals("有氧塑形", rowText(details, R.id.fragment_home_list, 0, R.id.name));
        // tap hands back the row's object, so its title identifies which item a tap on row 1 would
        // open.
        assertEquals("燃脂跳操", tap(details, R.id.fragment_home_list, 1).getTitle());

        // onKeyDown is called directly; only that some dialog is now showing is asserted.
        details.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // play: the device's media player prepares the stream once the video surface is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // With this static flag true, the click skips the mobile-network tip, so the state becomes
        // PREPARING at once.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertSame(player, JZVideoPlayerManager.getCurrentJzvd());
        // No real surface exists under Robolectric, so the texture callback is fed by hand; the
        // media manager opens the MediaPlayer only after it.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // The cast assumes the system MediaPlayer backend, whose mediaPlayer field the shadow can
        // inspect.
        JZMediaSystem media = (JZMediaSystem) JZMediaManager.instance().jzMediaInterface;
        // Preparing and starting run off the test thread, so the test polls until the player
        // exists and its shadow reports STARTED.
        waitUntil(() -> media.mediaPlayer != null && shadowOf(media.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        // The jzvd state becomes PLAYING only after the rendering-start info, so the test sends it
        // by hand.
        media.onInfo(media.mediaPlayer, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);  // the first frame shows
        waitUntil(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("http://video.example/v/14.mp4", JZMediaManager.getCurrentDataSource().toString());
        // The activity's onPause is expected to pause both the jzvd view and the underlying
        // MediaPlayer.
        controller.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(media.mediaPlayer).getState());
        // Stopping and destroying must release the player: state back to NORMAL and no current
        // player registered.
        controller.stop().destroy();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
        // The flag is static and outlives this test, so it is reset for any later test.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
    }
}
