/*
 * Robolectric tests for the sport list screens RuningListActivity, SportsListActivity and
 * JianShenListActivity, the JianshenActivity menu that opens the last of these, and the
 * HomeActivity hub. The lists are driven through their refresh layout: autoRefresh loads the first
 * page and autoLoadMore loads the next. waitUntil watches the adapter count, and the first page of
 * each list holds 10 rows. offline() points the HTTP base URL at a closed local port for the
 * length of one action, so both the loading path and the error path can run against the same list.
 * The row helpers are public and static.
 */
package com.dravitro.alworld.activity.sport;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.sport.details.SportDetailsActivity;
import com.dravitro.alworld.bean.SportsList;
import com.dravitro.library.net.OkHttpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /**
     * Lays the list out on a tall 1080 by 20000 area so rows further down, such as position 11,
     * get view holders; findViewHolderForAdapterPosition gives null for rows that were never laid
     * out.
     */
    public static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Returns -1 when no adapter is set, which marks a list whose first load never succeeded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static View row(Activity activity, int id, int position) {
        // Lays the list out again through list() first, so the holder is looked up on a fresh
        // layout.
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(Activity activity, int id, int position, int textId) {
        return ((TextView) row(activity, id, position).findViewById(textId)).getText().toString();
    }

    /** Taps a row and returns the row the opened video detail screen gets. */
    public static SportsList.RowsDTO tap(Activity activity, int id, int position) {
        // Expects the tap to open SportDetailsActivity with the row's data in the serializable
        // "bean" extra.
        row(activity, id, position).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), next.getComponent().getClassName());
        return (SportsList.RowsDTO) next.getSerializableExtra("bean");
    }

    private static RefreshLayout refresh(Activity activity) {
        return activity.findViewById(R.id.refreshLayout);
    }

    /**
     * Every list screen here uses this id for its list.
     */
    private static final int LIST = R.id.include_recyclerview;

    @Test
    public void runningTipsPageOnAndOpenAVideo() throws Exception {
        RuningListActivity runing = Robolectric.buildActivity(RuningListActivity.class).setup().visible().get();
        assertEquals("跑步技巧", runing.getTitle().toString());
        // The first page gives 10 rows; one more load brings the total to 12, and the load after
        // that adds nothing and only shows the no-more toast.
        waitUntil(() -> count(runing, LIST) == 10);
        assertEquals("跑步热身", rowText(runing, LIST, 0, R.id.name));
        assertEquals("581次观看", rowText(runing, LIST, 0, R.id.num));

        refresh(runing).autoLoadMore();
        waitUntil(() -> count(runing, LIST) == 12);
        assertEquals("冬季跑步", rowText(runing, LIST, 11, R.id.name));
        refresh(runing).autoLoadMore();
        waitUntil(() -> "暂无更多推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(runing, LIST));

        SportsList.RowsDTO opened = tap(runing, LIST, 11);
        assertEquals("冬季跑步", opened.getTitle());
        assertEquals("http://video.example/v/24.mp4", opened.getLink());

        // Refresh loads the first page again and replaces the list, so the count drops from 12
        // back to 10.
        refresh(runing).autoRefresh();
        waitUntil(() -> count(runing, LIST) == 10);
    }

    @Test
    public void recommendedSportsListCategory103() throws Exception {
        SportsListActivity sports = Robolectric.buildActivity(SportsListActivity.class).setup().visible().get();
        assertEquals("推荐运动", sports.getTitle().toString());
        waitUntil(() -> count(sports, LIST) == 10);
        assertEquals("有氧塑形", rowText(sports, LIST, 0, R.id.name));
        refresh(sports).autoLoadMore();
        waitUntil(() -> count(sports, LIST) == 12);
        assertEquals("开合跳进阶", tap(sports, LIST, 11).getTitle());
    }

    @Test
    public void fitnessCoursesOpenTheirCategoryList() throws Exception {
        JianshenActivity menu = Robolectric.setupActivity(JianshenActivity.class);
        assertEquals("健身教程", menu.getTitle().toString());
        menu.findViewById(R.id.card2).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        JianShenListActivity list = Robolectric.buildActivity(JianShenListActivity.class, next).setup().visible().get();
        assertEquals("负重增肌的重要技巧", list.getTitle().toString());
        waitUntil(() -> count(list, LIST) == 3);
        assertEquals("负重深蹲", rowText(list, LIST, 0, R.id.name));
        refresh(list).autoLoadMore();
        waitUntil(() -> "暂无更多推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("卧推入门", tap(list, LIST, 2).getTitle());
    }

    /** Runs the action with the server unreachable and waits for the error toast. */
    public static void offline(Runnable action) throws Exception {
        // The old value is kept so the finally block can put the real base URL back even if the
        // action or the wait fails.
        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        // Port 0 asks the system for a free port; the socket is closed at once, so nothing listens
        // there and requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            // Clears earlier toasts so an old error toast cannot satisfy the wait.
            ShadowToast.reset();
            action.run();
            waitUntil(() -> "暂无数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
    }

    @Test
    public void failedAnswersNeitherSkipNorRepeatAPage() throws Exception {
        JianshenActivity menu = Robolectric.setupActivity(JianshenActivity.class);
        menu.findViewById(R.id.card3).performClick();
        Activity[] lists = {
                Robolectric.buildActivity(RuningListActivity.class).setup().visible().get(),
                Robolectric.buildActivity(SportsListActivity.class).setup().visible().get(),
                Robolectric.buildActivity(JianShenListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get()};
        // The expected first row of each list's second page, in the same order as lists.
        String[] eleventh = {"膝盖保护", "跳绳教学", "跳绳教学"};
        // Each of the three lists runs the same steps: a failed load more keeps 10 rows, then a
        // working load more must append the second page with eleventh[i] at position 10, which
        // shows the failure neither skipped nor repeated a page.
        for (int i = 0; i < lists.length; i++) {
            Activity list = lists[i];
            // list is a new local on each pass, so the lambdas capture the current screen.
            waitUntil(() -> count(list, LIST) == 10);
            offline(() -> refresh(list).autoLoadMore());
            assertEquals(10, count(list, LIST));
            refresh(list).autoLoadMore();
            waitUntil(() -> count(list, LIST) == 12);
            assertEquals(eleventh[i], rowText(list, LIST, 10, R.id.name));

            // A failed refresh keeps the 12 rows on screen, and the load more that follows still
            // reports no more pages instead of loading page two again.
            offline(() -> refresh(list).autoRefresh());
            assertEquals(12, count(list, LIST));
            ShadowToast.reset();
            refresh(list).autoLoadMore();
            waitUntil(() -> "暂无更多推荐".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(12, count(list, LIST));
        }
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadAndPullsWhileOffline() throws Exception {
        JianshenActivity menu = Robolectric.setupActivity(JianshenActivity.class);
        menu.findViewById(R.id.card3).performClick();
        Intent jianshen = shadowOf(menu).getNextStartedActivity();
        ConnectivityManager network = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Activity[] lists = new Activity[3];
        for (int i = 0; i < lists.length; i++) {
            // at is a copy made on each pass because a lambda can only capture effectively final
            // locals.
            int at = i;
            // Building the screen inside offline() makes its first load fail, so count() gives -1
            // because no adapter was ever set.
            offline(() -> lists[at] = at == 0 ? Robolectric.buildActivity(RuningListActivity.class).setup().visible().get()
                    : at == 1 ? Robolectric.buildActivity(SportsListActivity.class).setup().visible().get()
                    : Robolectric.buildActivity(JianShenListActivity.class, jianshen).setup().visible().get());
            Activity list = lists[at];
            assertEquals(-1, count(list, LIST));
            // A load more after the failed first load must bring in the first page of 10 rows.
            refresh(list).autoLoadMore();
            waitUntil(() -> count(list, LIST) == 10);

            // With no active network, the refresh layout still accepts each pull and returns true,
            // but the screen shows the no-connection toast.
            shadowOf(network).setActiveNetworkInfo(null);
            assertTrue(refresh(list).autoRefresh());
            assertTrue(refresh(list).autoLoadMore());
            assertTrue(refresh(list).autoRefresh());
            assertEquals("网络无链接,请稍后在试", ShadowToast.getTextOfLatestToast());
            // Restores the saved network so the next list starts online.
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void theHubOpensEveryScreenUnderItsTitle() throws Exception {
        // Each entry pairs a row name with the screen class the row opens; the opened screen must
        // show that same name as its title.
        HomeActivity hub = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("我的活动", hub.getTitle().toString());
        String app = "com.dravitro.alworld.activity.";
        String[][] entries = {
                {"跑步技巧", app + "sport.RuningListActivity"},
                {"推荐运动", app + "sport.SportsListActivity"},
                {"健身教程", app + "sport.JianshenActivity"},
                {"我参加的活动", app + "activity.MyActivityActivity"},
                {"约运动", app + "home.YueSportsListActivity"},
                {"社会指导员", app + "home.ZhidaoyuanActivity"},
                {"热门赛事新闻", app + "home.news.NewsListActivity"},
                {"视频", app + "home.video.VideoListActivity"},
                {"协会", app + "xiehui.XiehuiListActivity"},
                {"健身", app + "jianshen.JianshenListActivity"}};
        // The hub list holds exactly these ten rows, in this order.
        assertEquals(entries.length, count(hub, LIST));
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i][0], rowText(hub, LIST, i, R.id.name));
            row(hub, LIST, i).findViewById(R.id.layout).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(entries[i][1], next.getComponent().getClassName());
            // Only the fourth entry is checked for a title extra.
            if (i == 3) {
                assertEquals("我参加的活动", next.getStringExtra("title"));
            }
            // the opened screen titles itself as the entry says
            Activity opened = Robolectric.buildActivity(screen(next), next).setup().get();
            assertEquals(entries[i][0], opened.getTitle().toString());
        }
    }

    /**
     * Loads the class named in the intent's component so each entry can be built with its own
     * intent; the cast is unchecked, which the annotation silences.
     */
    @SuppressWarnings("unchecked")
    private static Class<Activity> screen(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
