/*
 * Robolectric tests for SearchActivity covering keyword search, the recommended list, hot words,
 * the saved search history and the dialog that clears it. setUp opens the screen and waits for the
 * recommended list to show rows, so every test starts from a loaded screen. stored() checks the
 * history directly in the SQLite table that SQLdm opens. results() waits for a given number of
 * laid-out result rows. The visibility of search_layout, data_layout, history_layout and no_data
 * tells which panel the screen is showing.
 */
package com.dravitro.alworld.activity.shop;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.utils.sql.SQLdm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A fresh instance for each test, set in setUp.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        search = Robolectric.setupActivity(SearchActivity.class);
        RecyclerView recommend = search.findViewById(R.id.search_tuijian_list);
        waitUntil(() -> recommend.getAdapter() != null && recommend.getChildCount() > 0);
    }

    private boolean shown(int id) {
        return search.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Setting the text fires the field's text listeners; an empty string sends the screen back to
     * the history panel.
     */
    private void type(String text) {
        ((EditText) search.findViewById(R.id.input)).setText(text);
    }

    /** Names in the history table, in id order. */
    private static String stored() {
        // Each name is followed by '|', so an empty table gives "" and one saved keyword gives
        // "篮球|".
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the cursor even if a read throws.
        try (Cursor c = new SQLdm().openDatabase(RuntimeEnvironment.getApplication())
                .rawQuery("select name from history order by id", null)) {
            while (c.moveToNext()) {
                sb.append(c.getString(0)).append('|');
            }
        }
        return sb.toString();
    }

    /** Waits for a search answer and returns the titles of the results. */
    private String results(int count) throws InterruptedException {
        RecyclerView data = search.findViewById(R.id.data_list);
        // Both the adapter count and the child count must equal count, so the rows exist as views
        // before their titles are read; with 0 it waits for a shown but empty result panel.
        waitUntil(() -> shown(R.id.data_layout) && data.getAdapter() != null
                && data.getAdapter().getItemCount() == count && data.getChildCount() == count);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(((TextView) data.getChildAt(i).findViewById(R.id.fg_home_items_name)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void searchingListsMatchesAndKeepsTheKeywordOnce() throws Exception {
        // Before any search the history is hidden, because the table is empty, while the search
        // and recommended panels are visible.
        assertTrue(!shown(R.id.history_layout) && shown(R.id.search_layout) && shown(R.id.tuijian_layout));
        type("篮球");
        search.findViewById(R.id.search_btn).performClick();
        String titles = results(2);
        assertTrue(titles, titles.contains("7号篮球") && titles.contains("篮球鞋"));
        assertTrue(!shown(R.id.search_layout) && !shown(R.id.no_data));
        // Searching the same keyword a second time must not add another history row.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("篮球|", stored());

        RecyclerView data = search.findViewById(R.id.data_list);
        data.getChildAt(0).findViewById(R.id.items_layout).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), next.getComponent().getClassName());
        // Either of the two matches may come first, so the first row's tao_id may be 600116 or
        // 600117.
        assertTrue(next.getStringExtra("tao_id").matches("60011[67]"));
    }

    @Test
    public void historyTagsHotWordsClearingAndTheClearDialog() throws Exception {
        search.findViewById(R.id.three).performClick(); // hot word 篮球
        assertEquals("篮球", ((EditText) search.findViewById(R.id.input)).getText().toString());
        results(2);
        assertEquals("篮球|", stored());

        type(""); // clearing the input goes back to the history
        assertTrue(shown(R.id.search_layout) && !shown(R.id.data_layout) && shown(R.id.history_layout));
        RecyclerView history = search.findViewById(R.id.search_history_list);
        waitUntil(() -> history.getChildCount() == 1);
        assertEquals("篮球", ((TextView) history.getChildAt(0).findViewById(R.id.title)).getText().toString());

        ((RecyclerView) search.findViewById(R.id.data_list)).setAdapter(null); // to see the next answer arrive
        history.getChildAt(0).findViewById(R.id.layout).performClick();
        // Tapping a history tag searches again without storing a duplicate.
        assertTrue(results(2).contains("篮球鞋"));
        assertEquals("篮球|", stored());

        search.findViewById(R.id.qk_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否清空历史搜索？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog empties the table and hides the history panel.
        waitUntil(() -> !shown(R.id.history_layout));
        assertEquals("", stored());
    }

    @Test
    public void emptyKeywordNoMatchAndOffline() throws Exception {
        // An empty keyword gives the prompt toast and saves nothing.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals("", stored());

        type("乒乓球");
        search.findViewById(R.id.search_btn).performClick();
        // A keyword with no match still shows the result panel, with zero rows plus no_data.
        results(0);
        assertTrue(shown(R.id.no_data));

        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the search is refused with the no-connection toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        type("哑铃");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("网络无链接,请稍后在试", ShadowToast.getTextOfLatestToast());
    }
}
