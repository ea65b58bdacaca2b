/*
 * Robolectric tests for the video list on the 学习 tab. The list loads in pages of 10; each row
 * shows a title and a view count such as "137次观看", and a tap starts SportDetailsActivity with the
 * row's SportsList.RowsDTO as the "bean" extra. The paging test loads until the list stops at 33
 * and expects the 暂无更多推荐 toast past the end. It also checks that refresh restarts from page one
 * and that a failed load keeps the rows. The last test builds the fragment offline and checks that
 * the next load-more still starts from page one.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.sport.SportScreensTest.offline;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.sport.details.SportDetailsActivity;
import com.dravitro.alworld.bean.SportsList;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyListFragmentTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        main = Robolectric.setupActivity(MainActivity.class);
        list = FragmentDiscoverTest.openTab(main, "学习").getView().findViewById(R.id.include_recyclerview);
    }

    private int count() {
        // A missing adapter counts as an empty list, so waits can poll before the first answer
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private TextView cell(int position, int id) {
        // Scrolling and then idling the main looper lays out the row, so the holder lookup does
        // not return null for off-screen positions such as 31.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void videosListAndATapOpensTheVideo() throws Exception {
        waitUntil(() -> count() == 10);
        assertEquals("有氧塑形", cell(0, R.id.name).getText().toString());
        assertEquals("137次观看", cell(0, R.id.num).getText().toString());

        // Called only to scroll row 1 into place, so it has a holder to click.
        cell(1, R.id.name);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), next.getComponent().getClassName());
        SportsList.RowsDTO bean = (SportsList.RowsDTO) next.getSerializableExtra("bean");
        assertEquals("燃脂跳操", bean.getTitle());
        assertEquals("http://video.example/v/2.mp4", bean.getLink());
    }

    @Test
    public void loadMoreAppendsUntilNoneRefreshRestartsAndFailuresSaySo() throws Exception {
        waitUntil(() -> count() == 10);
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        // Each load-more adds a page of 10, giving 20 and then 30. The last page is expected to
        // hold only 3, which gives 33.
        for (int expected : new int[]{20, 30, 33}) {
            refresh.autoLoadMore();
            waitUntil(() -> count() == expected);
        }
        assertEquals("碎片时间减脂", cell(31, R.id.name).getText().toString());
        // Clearing earlier toasts makes sure the awaited text comes from this load-more.
        ShadowToast.reset();
        refresh.autoLoadMore();
        waitUntil(() -> "暂无更多推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(33, count());

        // Refresh drops the appended pages, so the following load-more brings the total back to 20
        // with the first video still at row 0.
        refresh.autoRefresh();
        waitUntil(() -> count() == 10);
        refresh.autoLoadMore();
        waitUntil(() -> count() == 20);
        assertEquals("有氧塑形", cell(0, R.id.name).getText().toString());

        // The load run through offline is expected to fail and leave the 20 rows untouched.
        offline(refresh::autoLoadMore);
        assertEquals(20, count());
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsPageOneAndAFailedPageComesNext() throws Exception {
        StudyListFragment f = new StudyListFragment();
        // The first load fails here, so the list stays empty until load-more, which must ask for
        // page one rather than page two.
        offline(() -> main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow());
        list = f.getView().findViewById(R.id.include_recyclerview);
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        refresh.autoLoadMore();
        waitUntil(() -> count() == 10);
        // A failed page must not advance the page number. The next load-more brings page two,
        // whose first row, at position 10, is 跳绳教学.
        offline(refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitUntil(() -> count() == 20);
        assertEquals("跳绳教学", cell(10, R.id.name).getText().toString());
    }
}
