/*
 * Covers the news list's paging and its detail screen against TestSupport's server, reusing the
 * list helpers from YueSportsTest. The first page has 20 items, a load more adds 5, and a further
 * load more shows the no-more-data toast. A refresh brings the list back to the first page alone.
 * Detail screens are built from the intent the list started, and an unknown id leaves them blank.
 */
package com.dravitro.alworld.activity.home.news;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.count;
import static com.dravitro.alworld.activity.home.YueSportsTest.failing;
import static com.dravitro.alworld.activity.home.YueSportsTest.row;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void pagesThenDetailWithItsHtml() throws Exception {
        NewsListActivity list = Robolectric.setupActivity(NewsListActivity.class);
        int rv = R.id.include_recyclerview;
        waitUntil(() -> count(list, rv) == 20);
        View first = row(list, rv, 0);
        assertEquals("城市马拉松第25轮赛况速递", text(first, R.id.desc));
        // Only the shape of the time is checked: a day digit, then hours and minutes.
        assertTrue(text(first, R.id.time).matches("2024-05-0\\d \\d\\d:\\d\\d"));

        RefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // A count of 25 means load more appended the 5-item second page rather than replacing the
        // first.
        waitUntil(() -> count(list, rv) == 25);
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        refresh.autoRefresh();
        // Refresh replaces the list with the first page, so the count drops back to 20.
        waitUntil(() -> count(list, rv) == 20);

        row(list, rv, 1).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Row 1 is the item with id n024, whose detail the assertions below check.
        assertEquals("n024", next.getStringExtra("id"));
        NewsInfoActivity info = Robolectric.buildActivity(NewsInfoActivity.class, next).setup().get();
        assertEquals("赛事新闻", info.getTitle().toString());
        // The title stays empty until the detail request answers, so a non-empty title marks the
        // data as loaded.
        waitUntil(() -> text(info, R.id.title).length() > 0);
        assertEquals("自行车环城赛第24轮赛况速递", text(info, R.id.title));
        assertEquals("体育记者李明", text(info, R.id.name));
        assertEquals("2024-05-06 08:00", text(info, R.id.time));
        assertTrue(text(info, R.id.content).startsWith("自行车环城赛第24轮比赛今日落幕。"));
        // The content view must hold no tag characters, so markup from the server is turned into
        // plain text before display.
        assertTrue(!text(info, R.id.content).contains("<"));
    }

    @Test
    public void loadMoreAfterAFailedFirstPageLoadsIt() throws Exception {
        // failing returns after the first page has failed. Load more must then fetch page one,
        // giving 20 rows rather than nothing or a second page.
        NewsListActivity list = failing(NewsListActivity.class);
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil(() -> count(list, R.id.include_recyclerview) == 20);
    }

    @Test
    public void unknownNewsLeavesTheDetailBlank() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsInfoActivity.class).putExtra("id", "none");
        NewsInfoActivity info = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get();
        // The loading dialog closing shows the request has finished before the blank fields are
        // checked.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(info, R.id.title));
        assertEquals("", text(info, R.id.content));
    }
}
