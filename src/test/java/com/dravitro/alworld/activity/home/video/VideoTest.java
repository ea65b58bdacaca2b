/*
 * Tests the video grid: paging, the category picker dialog, the empty state, and a room's detail
 * with its player URL. pick opens the picker, waits until its four categories are bound, then taps
 * one. Picking a category reloads the grid for that category, and a later refresh stays in it.
 */
package com.dravitro.alworld.activity.home.video;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.count;
import static com.dravitro.alworld.activity.home.YueSportsTest.failing;
import static com.dravitro.alworld.activity.home.YueSportsTest.row;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.tools.jzvd.JzvdStd;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Id of the grid's RecyclerView, used by every check on the grid.
     */
    private static final int GRID = R.id.include_recyclerview;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Opens the category picker and taps the category at this position. */
    private static void pick(VideoListActivity list, int position) throws Exception {
        list.findViewById(R.id.bounce_pub).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker fills its own list from a request, so the tap waits until all 4 categories
        // are bound.
        waitUntil(() -> count(picker, R.id.include_recyclerview1) == 4);
        row(picker, R.id.include_recyclerview1, position).findViewById(R.id.layout).performClick();
    }

    @Test
    public void loadMoreAfterAFailedFirstPageLoadsIt() throws Exception {
        VideoListActivity list = failing(VideoListActivity.class);
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // After a failed first page, load more fetches page one and gives 20 items, not a second
        // page.
        waitUntil(() -> count(list, GRID) == 20);
    }

    @Test
    public void gridPagesCategoriesEmptyStateAndPlayback() throws Exception {
        VideoListActivity list = Robolectric.setupActivity(VideoListActivity.class);
        assertEquals("视频", list.getTitle().toString());
        waitUntil(() -> count(list, GRID) == 20);
        assertEquals("健身直播间1", text(row(list, GRID, 0), R.id.title));
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // 20 items plus a 4-item second page makes 24.
        waitUntil(() -> count(list, GRID) == 24);
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        pick(list, 3); // 户外: no rooms
        waitUntil(() -> list.findViewById(R.id.nodate).getVisibility() == View.VISIBLE);
        // An empty category shows the no-data view and hides the grid, rather than showing zero
        // rows.
        assertEquals(View.GONE, list.findViewById(GRID).getVisibility());

        pick(list, 1); // 瑜伽
        waitUntil(() -> count(list, GRID) == 5);
        assertEquals(View.GONE, list.findViewById(R.id.nodate).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(GRID).getVisibility());
        refresh.autoRefresh();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Refreshing after a pick reloads the chosen category, so the count stays at 5.
        assertEquals(5, count(list, GRID));

        row(list, GRID, 1).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The second row of this category is the room with id 226.
        assertEquals("226", next.getStringExtra("id"));
        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, next).setup().get();
        assertEquals("视频详情", info.getTitle().toString());
        waitUntil(() -> text(info, R.id.title).length() > 0);
        assertEquals("瑜伽直播间2", text(info, R.id.title));
        // The intro field shows placeholder text for this room.
        assertEquals("暂无简介", text(info, R.id.jianjie));
        // The player is given the room's video URL from the detail data.
        assertEquals("http://video.example/room/226.mp4", ((JzvdStd) info.findViewById(R.id.videoplayer)).getCurrentUrl());
    }
}
