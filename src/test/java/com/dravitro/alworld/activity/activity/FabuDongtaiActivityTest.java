/*
 * Walks the publish screen through picking, previewing, deleting and sending pictures with text.
 * The picker and preview screens are not driven by a user: the test reads the intents the screen
 * starts, builds the preview activity itself and feeds results back with receiveResult, then idles
 * the main looper so the grid catches up. The grid holds the chosen pictures followed by one add
 * tile, and the picker's limit is six minus the pictures already chosen.
 */
package com.dravitro.alworld.activity.activity;

import static com.dravitro.alworld.activity.activity.QuanziListActivityTest.idle;
import static com.dravitro.alworld.activity.activity.QuanziListActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FabuDongtaiActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    private static ArrayList<ImageItem> images(int n) {
        ArrayList<ImageItem> list = new ArrayList<>();
        // Each item's path carries its index, so the n items are distinct.
        for (int i = 0; i < n; i++) {
            ImageItem item = new ImageItem();
            item.path = "/sdcard/Pictures/run" + i + ".jpg";
            list.add(item);
        }
        return list;
    }

    @Test
    public void picksPreviewsDeletesAndPublishes() {
        Intent start = new Intent().putExtra("name", "跑步");
        // The zone name goes in as an extra; the title checked next is a fixed string, not that
        // name.
        FabuDongtaiActivity a = Robolectric.buildActivity(FabuDongtaiActivity.class, start).setup().get();
        assertEquals("发布圈子", a.getTitle().toString());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        assertEquals("only the add tile", 1, grid.getAdapter().getItemCount());

        a.findViewById(R.id.fabu_btn).performClick();
        // Publishing with no text is refused before any confirmation dialog opens.
        assertEquals("Please enter the contents", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // With no pictures chosen, the picker is opened with the full limit of 6.
        assertEquals(6, ImagePicker.getInstance().getSelectLimit());
        shadowOf(a).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images(2)));
        // idle(0) runs the tasks already queued on the main looper, so the grid's children match
        // the new data before they are read.
        idle(0);
        assertEquals("two pictures and the add tile", 3, grid.getAdapter().getItemCount());
        grid.getChildAt(2).performClick();
        shadowOf(a).getNextStartedActivity();
        // Six minus the two chosen pictures leaves 4. Index 2 is the add tile after the two
        // pictures, and popping its intent means the next intent read is the preview's.
        assertEquals("the picker offers the remaining slots", 4, ImagePicker.getInstance().getSelectLimit());

        grid.getChildAt(1).performClick();
        Intent previewIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewDelActivity.class.getName(), previewIntent.getComponent().getClassName());
        // The preview opens at position 1, the grid index that was tapped.
        assertEquals(1, previewIntent.getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, -1));
        Activity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, previewIntent).setup().get();
        text(preview.getWindow().getDecorView(), "Delete").performClick();
        text(preview.getWindow().getDecorView(), "<").performClick();
        // The preview's result code and intent, holding the list without the deleted picture, are
        // handed back as if the preview had finished.
        shadowOf(a).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle(0);
        assertEquals("one picture and the add tile", 2, grid.getAdapter().getItemCount());


        ((EditText) a.findViewById(R.id.activity_fa_dong_tai_input)).setText("周末约跑，欢迎加入");
        a.findViewById(R.id.fabu_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Publishing with text asks for confirmation first, and only the positive button sends.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // idle(0) runs what the confirmation queued; idle(2000) then moves the looper clock on 2 s
        // so delayed tasks, including the toast, run.
        idle(2000);
        assertEquals("发布成功，审核通过予以展示", ShadowToast.getTextOfLatestToast());
        // After a successful publish the screen finishes itself.
        assertTrue(a.isFinishing());
    }
}
