/*
 * Checks the association screens against the stub server: a paged list, a details screen with a
 * flattened photo grid, and the error paths. Pages hold 10 rows and page two 3 more; a third load
 * only shows the "no more data" toast, and a refresh drops back to page one. A tap on a row passes
 * its id to the details screen, which fills its text fields and lists every album picture in one
 * grid. A tap on a picture opens the preview screen. The other two tests cover load-more after a
 * failed first page and an error answer, which they provoke by pointing the base URL system
 * property at a missing path.
 */
package com.dravitro.alworld.activity.xiehui;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.count;
import static com.dravitro.alworld.activity.home.YueSportsTest.failing;
import static com.dravitro.alworld.activity.home.YueSportsTest.row;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.net.OkHttpUtils;
import com.previewlibrary.GPreviewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiehuiTest {

    /**
     * The list and details screens both put their rows in this recycler view id, so one constant
     * serves both.
     */
    private static final int LIST = R.id.include_recyclerview;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void listPagesThenFiguresAndAlbumPreview() throws Exception {
        XiehuiListActivity list = Robolectric.setupActivity(XiehuiListActivity.class);
        assertEquals("协会", list.getTitle().toString());
        waitUntil(() -> count(list, LIST) == 10);
        View first = row(list, LIST, 0);
        assertEquals("海淀区跑步协会", text(first, R.id.name));
        assertEquals("63", text(first, R.id.hot));
        assertEquals("117", text(first, R.id.num));
        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // 10 rows of page one plus the 3 of page two make 13.
        waitUntil(() -> count(list, LIST) == 13);
        refresh.autoLoadMore();
        // A third page has nothing, so only the toast signals the end.
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        refresh.autoRefresh();
        // A refresh replaces the rows with page one, 13 back to 10, instead of adding to them.
        waitUntil(() -> count(list, LIST) == 10);

        row(list, LIST, 0).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The details screen gets only the row's id, as a string extra.
        assertEquals("301", next.getStringExtra("id"));
        XiehuiInfoActivity info = Robolectric.buildActivity(XiehuiInfoActivity.class, next).setup().get();
        assertEquals("详情", info.getTitle().toString());
        // The details data arrives asynchronously; both the name text and the grid must be filled
        // before the fields are read.
        waitUntil(() -> text(info, R.id.name).length() > 0 && count(info, LIST) > 0);
        assertEquals("北京市海淀区体育路1号", text(info, R.id.address));
        assertEquals("2年", text(info, R.id.year));
        assertEquals("117人", text(info, R.id.num));
        assertEquals("2所", text(info, R.id.count));
        assertEquals("1所", text(info, R.id.changguan));
        assertEquals(4, count(info, LIST)); // albums of 3 and 1 pictures, flattened

        // Row 3 is the second album's single picture: the first album takes flattened positions 0
        // to 2.
        row(info, LIST, 3).findViewById(R.id.grid_item_image_img).performClick();
        Intent preview = shadowOf(info).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview position is the flattened grid index, not an index inside the album.
        assertEquals(3, preview.getIntExtra("preview_position", -1));
        // The URL list holds all four flattened pictures, so index 3 is the second album's first
        // image.
        assertEquals("http://img.example/society/1/2_1.jpg", preview.getStringArrayListExtra("preview_urls").get(3));
    }

    @Test
    public void loadMoreAfterAFailedFirstPageLoadsIt() throws Exception {
        // Load-more must fetch page one when no page has loaded yet, giving 10 rows.
        XiehuiListActivity list = failing(XiehuiListActivity.class);
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil(() -> count(list, LIST) == 10);
    }

    @Test
    public void failingAnswerShowsTheToast() throws Exception {
        // OkHttpUtils reads the base URL from this system property; the old value is restored in
        // finally so later tests reach the stub server again.
        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base + "/gone"); // the stub server answers 404 there
        try {
            XiehuiListActivity list = Robolectric.setupActivity(XiehuiListActivity.class);
            waitUntil(() -> "暂无数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The error answer must leave the list with no rows, only the toast.
            assertEquals(0, count(list, LIST));
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
    }
}
