/*
 * Drives the post details screen against the server; the post id is written to Hawk under
 * dynamic_id before the screen is built, and the tests then poll until the comment list fills. One
 * test checks the author, like count, comment rows and their time format, the picture preview,
 * liking, sending an empty and then a filled comment, and the jump to a commenter's card, which
 * stores that user's id and name in Hawk. The other checks the retry row of a post without
 * comments and the empty fields left by an id the server does not return.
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DongTaiDetailsNewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    private static DongTaiDetailsNewActivity open(String postId) {
        // setupActivity passes no extras, so the post to show is taken from Hawk and must be
        // written before the screen is built.
        Hawk.put("dynamic_id", postId);
        return Robolectric.setupActivity(DongTaiDetailsNewActivity.class);
    }

    @Test
    public void postShowsPicturesLikesAndCommentsAndTakesLikesAndComments() throws Exception {
        DongTaiDetailsNewActivity a = open("1001");
        View comments = a.findViewById(R.id.include_recyclerview2);
        // The comments arrive on OkHttp's threads, so the test polls instead of sleeping;
        // waitUntil idles the main looper between checks for up to 10 s.
        waitUntil(() -> text(comments, "五公里起步，佩服") != null);
        assertEquals("晨跑小林", text(a, R.id.include_dongtai_details_name));
        assertEquals("7", text(a, R.id.include_dianzan_nums));
        assertEquals(3, ((RecyclerView) comments).getAdapter().getItemCount());
        View comment = row(text(comments, "五公里起步，佩服"));
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, not the value.
        assertTrue(text(comment, R.id.fi_dongtai_pinglun_layout_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        RecyclerView pictures = a.findViewById(R.id.include_recyclerview);
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.getChildAt(0).findViewById(R.id.grid_item_image_img).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("http://img.example/circles/p1001_1.jpg", preview.getStringArrayListExtra("preview_urls").get(0));

        a.findViewById(R.id.include_dongtai_details_zan).performClick();
        // The count goes from 7 to 8 before any looper run, so the click itself updates it;
        // idle(2000) then lets the server's answer post its toast.
        assertEquals("8", text(a, R.id.include_dianzan_nums));
        idle(2000);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_send).performClick();
        // With empty input the send is refused on the spot with a toast; the second click, after
        // text is set, goes on to the server.
        assertEquals("Please fill in a comment before Posting~", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_input)).setText("好样的");
        a.findViewById(R.id.btn_send).performClick();
        idle(2000);
        assertEquals("Submission successful! It will be displayed after approval", ShadowToast.getTextOfLatestToast());

        comment.findViewById(R.id.fi_dongtai_pinglun_layout_icon).performClick();
        assertEquals(OtherCardActivity.class.getName(), next(a));
        // The commenter reaches OtherCardActivity through Hawk's UserId and UserName, the same
        // keys OtherCardActivityTest.open writes.
        assertEquals("104", Hawk.get("UserId"));
        assertEquals("铁人大刘", Hawk.get("UserName"));
    }

    @Test
    public void postWithoutCommentsShowsTheRetryViewAndAMissingPostLeavesTheScreenBlank() throws Exception {
        DongTaiDetailsNewActivity a = open("1006");
        View comments = a.findViewById(R.id.include_recyclerview2);
        waitUntil(() -> text(comments, "暂无数据，点击重新加载") != null);
        assertEquals("跑步三个月，体重降了六斤", text(a, R.id.include_dongtai_details_content));
        ((View) text(comments, "暂无数据，点击重新加载").getParent()).performClick();
        // The dialog is captured now, since a later getLatestDialog call could return a newer
        // dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
        // The reload still finds no comments, so the retry row comes back.
        assertNotNull(text(comments, "暂无数据，点击重新加载"));

        DongTaiDetailsNewActivity missing = open("9999");
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitUntil(() -> !waiting.isShowing());
        // For id 9999 the name field stays empty and the like count shows 0.
        assertEquals("", text(missing, R.id.include_dongtai_details_name));
        assertEquals("0", text(missing, R.id.include_dianzan_nums));
    }
}
