/*
 * Drives a zone's post list against the server, and holds view helpers that the other screen tests
 * import. text finds a shown TextView by its exact text, row climbs to the list row holding a
 * view, next reads the class of the screen an activity started, and idle advances the main looper.
 * One test checks the header count, post rows, picture preview, liking, the comment dialog,
 * reporting and the jumps to a post and to its author. The other checks the retry row of a zone
 * without posts.
 */
package com.dravitro.alworld.activity.activity;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.activity.home.YueSportsTest;
import com.dravitro.alworld.TestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class QuanziListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /**
     * Depth-first search that returns the first match in child order. A match must equal the text
     * exactly and be shown, so views on hidden tabs or GONE rows are skipped, and null means not
     * found yet, which waitUntil polls on.
     */
    public static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    public static View row(View v) {
        // Climbs parents until reaching the direct child of a RecyclerView; a view outside any
        // RecyclerView runs past the root and fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The class name of the next screen the activity started. */
    public static String next(android.app.Activity a) {
        // Pops the next started intent, so two calls read two different starts; if nothing was
        // started, the null intent throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static QuanziListActivity open(String id, String name) {
        // Zone id and name travel as extras, and the name appears in the header.
        Intent intent = new Intent().putExtra("id", id).putExtra("name", name);
        return Robolectric.buildActivity(QuanziListActivity.class, intent).setup().get();
    }

    @Test
    public void zoneShowsItsHeaderAndPostsWithLikeCommentReportAndTheirScreens() throws Exception {
        QuanziListActivity a = open("21", "跑步");
        View list = a.findViewById(R.id.include_recyclerview);
        // Both the header count and a post row are awaited, so the test goes on only once the
        // header and the list are both filled.
        waitUntil(() -> "9 topic".equals(YueSportsTest.text(a, R.id.num)) && text(list, "早上五公里打卡，配速5分半") != null);
        assertEquals("跑步", YueSportsTest.text(a, R.id.name));
        View first = row(text(list, "早上五公里打卡，配速5分半"));
        assertEquals("晨跑小林", YueSportsTest.text(first, R.id.fi_home_dynamic_layout_name));
        assertEquals("7", YueSportsTest.text(first, R.id.fi_home_dynamic_layout_dianzan_nums));

        RecyclerView pictures = row(text(list, "夜跑遇到下雨，还是坚持跑完了")).findViewById(R.id.include_recyclerview);
        // Child 1 is the second picture; the preview gets the post's whole URL list along with the
        // tapped index 1.
        pictures.getChildAt(1).findViewById(R.id.grid_item_image_img).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("http://img.example/circles/p1003_2.jpg", preview.getStringArrayListExtra("preview_urls").get(1));
        assertEquals(1, preview.getIntExtra("preview_position", -1));

        View unliked = row(text(list, "周末半马备赛第三周，腿有点酸"));
        assertEquals("0", YueSportsTest.text(unliked, R.id.fi_home_dynamic_layout_dianzan_nums));
        unliked.findViewById(R.id.fi_home_dynamic_layout_dianzan).performClick();
        // idle(0) alone is enough for the count to go from 0 to 1, without waiting for the server.
        idle(0);
        // The row is looked up again, because after the update the list may bind its data to
        // different views.
        assertEquals("1", YueSportsTest.text(row(text(list, "周末半马备赛第三周，腿有点酸")), R.id.fi_home_dynamic_layout_dianzan_nums));

        // The first row is found again for the same reason before its comment button is clicked.
        first = row(text(list, "早上五公里打卡，配速5分半"));
        first.findViewById(R.id.fi_home_dynamic_layout_pinglun).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.popup_send).performClick();
        // An empty comment keeps the dialog open and nothing is sent.
        assertTrue("an empty comment is not sent", input.isShowing());
        ((EditText) input.findViewById(R.id.popup_input)).setText("一起加油");
        input.findViewById(R.id.popup_send).performClick();
        idle(2000);
        assertEquals("评论成功，审核成功之后予以展示！", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.fi_home_dongtai_layout_jubao).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Picking a reason in the report dialog sends the report at once; its toast is checked
        // after 1000 ms of looper time.
        text(report.getWindow().getDecorView(), "垃圾广告").performClick();
        idle(1000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.fi_home_dynamic_layout_content).performClick();
        assertEquals(DongTaiDetailsNewActivity.class.getName(), next(a));
        // The post id reaches the details screen through Hawk's dynamic_id.
        assertEquals("1001", Hawk.get("dynamic_id"));

        first.findViewById(R.id.fi_home_dynamic_layout_headicon).performClick();
        assertEquals(OtherCardActivity.class.getName(), next(a));
        // The author reaches the card screen through Hawk's UserId and UserName, the keys
        // OtherCardActivityTest.open writes.
        assertEquals("101", Hawk.get("UserId"));
        assertEquals("晨跑小林", Hawk.get("UserName"));
    }

    @Test
    public void zoneWithoutPostsShowsTheRetryView() throws Exception {
        QuanziListActivity a = open("24", "健身房");
        View list = a.findViewById(R.id.include_recyclerview);
        waitUntil(() -> text(list, "暂无数据，点击重新加载") != null);
        // A zone without posts shows a count of 0 in its header.
        assertEquals("0 topic", YueSportsTest.text(a, R.id.num));
        ((View) text(list, "暂无数据，点击重新加载").getParent()).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getLatestDialog is read afresh on each poll; once the reload's dialog closes, the retry
        // row must be back.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(text(list, "暂无数据，点击重新加载"));
    }
}
