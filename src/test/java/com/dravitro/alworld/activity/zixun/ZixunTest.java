/*
 * Tests the article list and article screens, and holds the touch and list helpers that
 * HomeTabsTest also imports. pull drags a finger over the refresh layout with real MotionEvents,
 * so refresh and load-more run through the same gestures a user makes. row scrolls a position into
 * view before reading its holder. second advances the main looper's clock. The main test pages the
 * list, switches category tabs, then opens an article in a WebView and an unknown id.
 */
package com.dravitro.alworld.activity.zixun;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.failing;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZixunTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Drags a finger by dy pixels over the view (down pulls to refresh, up pulls to load more). */
    public static void pull(View view, int dy) {
        // One timestamp is the down time of every event in the gesture, as MotionEvent expects.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre, so the view must already be laid out with a
        // non-zero size.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each; with dy = -400 the finger rises 40 px per step, 10 ms apart,
        // and ends 400 px above the start.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The up event comes 10 ms after the last move, at the final offset, so the layout sees a
        // released pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The shown row of adapter position i (scrolled to first). */
    public static View row(RecyclerView rv, int i) {
        // A holder exists only for laid-out rows, so the list scrolls first and the looper is
        // idled to run that layout.
        rv.scrollToPosition(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row that is not shown, which would
        // fail here.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lets the app's clock run by a second (its local lists show after one). */
    public static void second() {
        // idleFor moves Robolectric's clock forward one second and runs every task posted for that
        // time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static int count(RecyclerView rv) {
        // -1 tells a list that has no adapter yet apart from an empty one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void loadMoreAfterFailedCategoriesLoadsTheFirstPage() throws Exception {
        ZixunListActivity list = failing(ZixunListActivity.class);
        ((RefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more after a failed category request must still fetch the first page of 20 rows.
        waitUntil(() -> count((RecyclerView) list.findViewById(R.id.include_recyclerview)) == 20);
    }

    @Test
    public void categoriesPagesAndArticle() throws Exception {
        ZixunListActivity list = Robolectric.setupActivity(ZixunListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tab_collect);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        View refresh = list.findViewById(R.id.refreshLayout);
        waitUntil(() -> count(rv) == 20);
        assertEquals(3, tabs.getTabCount());
        assertEquals("深蹲的正确姿势", text(row(rv, 0), R.id.desc));

        // The list is scrolled to its last row so that an upward drag reaches load-more instead of
        // scrolling.
        row(rv, 19);
        pull(refresh, -400);
        // 20 first-page rows plus 3 from page two give 23.
        waitUntil(() -> count(rv) == 23);
        assertEquals("周末运动计划", text(row(rv, 22), R.id.desc));
        pull(refresh, -400);
        // The third page is empty: the toast appears and the count stays 23.
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, count(rv));
        // Back at the top, a downward drag triggers refresh, which resets to 20 rows.
        row(rv, 0);
        pull(refresh, 400);
        waitUntil(() -> count(rv) == 20);

        // Each tab loads its own category: tab 1 has 5 articles and tab 2 none.
        tabs.getTabAt(1).view.performClick();
        waitUntil(() -> count(rv) == 5);
        row(rv, 0).findViewById(R.id.layout).performClick();
        // The intent is taken before switching tabs, so it targets tab 1's first article.
        Intent next = shadowOf(list).getNextStartedActivity();
        tabs.getTabAt(2).view.performClick();
        waitUntil(() -> count(rv) == 0);

        ZixunInfoActivity info = Robolectric.buildActivity(ZixunInfoActivity.class, next).setup().get();
        // The title is filled asynchronously, so the test polls the decor view for it.
        waitUntil(() -> "运动前吃什么".equals(text(info.getWindow().getDecorView(), R.id.title)));
        // The article body is loaded with loadDataWithBaseURL, so the shadow keeps the HTML that
        // was passed.
        String html = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("运动前吃什么：本文介绍要点"));

        // An unknown id must give the "article does not exist" toast.
        Robolectric.buildActivity(ZixunInfoActivity.class, new Intent().putExtra("id", "none")).setup();
        waitUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
