/*
 * Tests the discover tab's four article classes. setUp opens the discover tab and keeps its
 * ViewPager; page, row and count reach each pager page's RecyclerView through the adapter's
 * fragment. The tests check each class's first page and that a row tap opens the web screen with
 * the article's title and URL. They also check paging, and that a failed refresh keeps the rows
 * and the page counter. Network failures come from pointing the base URL system property at a
 * local address the test expects to fail, restoring it in finally.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.discover.KaoshiFragment;
import com.dravitro.alworld.activity.discover.fragment.AnquanFragment;
import com.dravitro.alworld.activity.discover.fragment.JianshenFragment;
import com.dravitro.alworld.activity.discover.fragment.ShiliFragment;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.dravitro.library.net.OkHttpUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentDiscoverTest {

    private MainActivity main;
    /**
     * Holds the four class pages; the tests switch pages through it and read their lists.
     */
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        main = Robolectric.setupActivity(MainActivity.class);
        Fragment discover = openTab(main, "发现");
        // The discover fragment's own ViewPager, which holds one fragment per class.
        pager = discover.getView().findViewById(R.id.table_vp);
    }

    /** Selects the MainActivity tab with this title and returns the fragment it shows. */
    static Fragment openTab(MainActivity main, String title) {
        // Every tab whose text matches is clicked; the first fragment that is visible afterwards
        // is returned, or an AssertionError is thrown.
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        // Idling lets the fragment transaction from the click run before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private RecyclerView page(int i) {
        // Page i's list is read from the adapter's fragment at that index; null while the pager
        // has no adapter.
        return pager.getAdapter() == null ? null : ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(i).getView().findViewById(R.id.include_recyclerview);
    }

    private String row(int page, int position) {
        RecyclerView list = page(page);
        // The row is scrolled into view and laid out first, because a holder exists only for shown
        // rows.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.desc)).getText().toString();
    }

    private int count(int page) {
        RecyclerView.Adapter<?> a = page(page).getAdapter();
        // A page whose list has no adapter yet counts as 0 rows, so polling can go on.
        return a == null ? 0 : a.getItemCount();
    }

    @Test
    public void fourClassesEachListItsOwnArticlesAndATapOpensTheArticle() throws Exception {
        SlidingTabLayout tabs = main.findViewById(R.id.table_tl_9);
        String[] titles = {"体育考试", "视力保健", "科学健身", "安全健康"};
        String[] first = {"中考体育考试项目与评分标准", "每天户外活动两小时护眼", "运动前热身的五个动作", "运动中扭伤的紧急处理"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            ((android.view.View) tabs.getTitleView(i).getParent()).performClick();
            final int p = i;
            // Pages load when first shown, so the test waits for the pager to move, the page's
            // view to exist and its 10 rows to arrive.
            waitUntil(() -> pager.getCurrentItem() == p && page(p) != null && count(p) == 10);
            assertEquals(first[i], row(i, 0));
        }

        // Only the first two classes are opened; their third articles carry the URLs checked
        // below.
        for (int i : new int[]{0, 1}) {
            pager.setCurrentItem(i);
            // Scrolls row 2 into view so its holder can be clicked.
            row(i, 2);
            page(i).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
            // The web screen's title is the row's own text.
            assertEquals(row(i, 2), web.getStringExtra("title"));
            assertEquals(i == 0 ? "http://news.example/article/3.html" : "http://news.example/article/16.html",
                    web.getStringExtra("url"));
        }
    }

    @Test
    public void loadMoreAppendsUntilNoneAndRefreshGoesBackToPageOne() throws Exception {
        waitUntil(() -> count(0) == 10);
        // The list's direct parent is its refresh layout.
        RefreshLayout refresh = (RefreshLayout) page(0).getParent();

        refresh.autoLoadMore();
        // Page two adds 3 rows to the 10 of page one.
        waitUntil(() -> count(0) == 13);
        assertEquals("800米跑最后冲刺的分配", row(0, 10));
        // Resetting toasts stops an earlier identical toast from satisfying the wait.
        ShadowToast.reset();
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, count(0));

        refresh.autoRefresh();
        waitUntil(() -> count(0) == 10);
        // Refresh returns to page one, with the class's first article back on top.
        assertEquals("中考体育考试项目与评分标准", row(0, 0));
        refresh.autoLoadMore();
        waitUntil(() -> count(0) == 13);

        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        try {
            ShadowToast.reset();
            refresh.autoRefresh();
            waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // A failed refresh shows the network toast and keeps all 13 rows.
            assertEquals(13, count(0));
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
        // The failed refresh kept the rows, so the next page is page 3, which is empty.
        ShadowToast.reset();
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, count(0));
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsPageOne() throws Exception {
        // Each class fragment is added fresh while the network fails, then asked for more.
        for (Fragment f : new Fragment[]{KaoshiFragment.newInstance(""), ShiliFragment.newInstance(""),
                JianshenFragment.newInstance(""), AnquanFragment.newInstance("")}) {
            String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:9");
            try {
                ShadowToast.reset();
                // commitNow starts the first load at once, while the failing base URL is in place.
                main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
                waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
            }
            RecyclerView list = f.getView().findViewById(R.id.include_recyclerview);
            ((RefreshLayout) list.getParent()).autoLoadMore();
            // Load-more after that failure must fetch page one, giving 10 rows.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        }
    }
}
