/*
 * Drives another user's card screen against the server; the user id, name and avatar URL are
 * written to Hawk before the screen is built. Its two tab pages, posts and comments, are located
 * among the fragment manager's fragments. One test checks the header, the posts list with its day
 * labels, the picture preview, opening a post, loading a second page by scrolling to the bottom,
 * and the comments tab. The other checks the retry rows shown for a user with neither posts nor
 * comments.
 */
package com.dravitro.alworld.activity.activity;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.activity.QuanziListActivityTest.*;
import static com.dravitro.alworld.activity.activity.QuanziListActivityTest.text;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OtherCardActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    private static OtherCardActivity open(String userId, String name) {
        Hawk.put("UserId", userId);
        Hawk.put("UserName", name);
        // The avatar URL is built from the id, so each user gets a distinct address.
        Hawk.put("UserHeadimg", "http://img.example/circles/u" + userId + ".png");
        return Robolectric.setupActivity(OtherCardActivity.class);
    }

    private static View page(OtherCardActivity a, Class<?> type) {
        // Returns the view of the first fragment of the given type that has one; a fragment not
        // yet created, or without a view, gives null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean shows(OtherCardActivity a, Class<?> type, String s) {
        // page() is checked for null first so waitUntil can poll before the tab's fragment exists;
        // text() skips views that are not shown.
        return page(a, type) != null && text(page(a, type), s) != null;
    }

    @Test
    public void cardShowsTheUsersPostsWithDayLabelsMorePagesAndTheirComments() throws Exception {
        OtherCardActivity a = open("101", "晨跑小林");
        assertEquals("晨跑小林", text(a, R.id.activity_other_card_name));
        assertEquals("Certified", text(a, R.id.activity_other_card_isrz));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals("Ta的动态", tabs.getTabAt(0).getText().toString());
        assertEquals("Ta的评论", tabs.getTabAt(1).getText().toString());

        waitUntil(() -> shows(a, OtherStateFragment.class, "早上五公里打卡，配速5分半"));
        View posts = page(a, OtherStateFragment.class);
        RecyclerView list = posts.findViewById(R.id.include_recyclerview);
        assertEquals("the e-sports post is left out", 9, list.getAdapter().getItemCount());
        View recent = row(text(posts, "早上五公里打卡，配速5分半"));
        // Either day word passes, so the check holds at any hour the test runs; the older post
        // shows four digits instead.
        assertTrue("a post of the last hours is labelled by day", text(recent, R.id.fi_me_intro_timestate).matches("今日|昨日"));
        assertTrue(text(row(text(posts, "乒乓球台边的一小时")), R.id.fi_me_intro_timestate).matches("\\d{4}"));

        RecyclerView pictures = row(text(posts, "新跑鞋到手，明天试跑")).findViewById(R.id.include_recyclerview);
        // Child 4 is the fifth picture, and the preview intent carries that index as
        // preview_position.
        pictures.getChildAt(4).findViewById(R.id.grid_item_image_img).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(4, preview.getIntExtra("preview_position", -1));

        recent.performClick();
        assertEquals(DongTaiDetailsNewActivity.class.getName(), next(a));
        // The post id reaches DongTaiDetailsNewActivity through Hawk's dynamic_id, the key
        // DongTaiDetailsNewActivityTest.open writes.
        assertEquals("1001", Hawk.get("dynamic_id"));

        NestedScrollView scroll = posts.findViewById(R.id.fragment_dynamic_nescroll);
        // Content height minus viewport height is the largest scroll offset; reaching it must load
        // the next page, so the list grows from 9 to 12 rows.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitUntil(() -> list.getAdapter().getItemCount() == 12); // page 2's e-sports post is left out too

        tabs.getTabAt(1).select();
        // The tab shows a custom TextView, and its text must match the tab's label.
        assertEquals("Ta的评论", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        waitUntil(() -> shows(a, OtherPartyFragment.class, "半马冲！"));
        View replies = page(a, OtherPartyFragment.class);
        assertEquals(3, ((RecyclerView) replies.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount());
        row(text(replies, "云海太美了")).performClick();
        assertEquals(DongTaiDetailsNewActivity.class.getName(), next(a));
        // A comment row opens the post it belongs to, again through dynamic_id.
        assertEquals("1012", Hawk.get("dynamic_id"));
    }

    @Test
    public void userWithoutPostsOrCommentsSeesRetryViews() throws Exception {
        OtherCardActivity a = open("105", "新来的小白");
        // The comments page is checked only after its tab is selected, because text() matches
        // shown views only.
        waitUntil(() -> shows(a, OtherStateFragment.class, "暂无数据，点击重新加载"));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil(() -> shows(a, OtherPartyFragment.class, "暂无数据，点击重新加载"));
        View posts = page(a, OtherStateFragment.class);
        ((View) text(posts, "暂无数据，点击重新加载").getParent()).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
        // The reload still finds no posts, so the retry row is shown again.
        assertNotNull(text(posts, "暂无数据，点击重新加载"));
    }
}
