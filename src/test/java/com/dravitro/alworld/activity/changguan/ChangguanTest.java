/*
 * Checks the venue list and the venue page against the server. open taps a list row, builds the
 * page activity from the intent the list started and returns the page's root layout, so each venue
 * is checked on its own activity. One test reads the score, star image, price, hours and picture
 * count of two venues. The other picks a time on the wheel picker and books it, refused while the
 * login flag is missing from Hawk and accepted once already_login_status is set.
 */
package com.dravitro.alworld.activity.changguan;

import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static com.dravitro.alworld.activity.zixun.ZixunTest.second;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangguanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Opens the venue of list row i; returns its page once shown. */
    private static View open(ChangguanListActivity list, int i) {
        row(list.findViewById(R.id.include_recyclerview), i).findViewById(R.id.layout).performClick();
        // The started intent is popped and used to build ChangguanInfoActivity, so the page gets
        // exactly the extras the list sent.
        View page = Robolectric.buildActivity(ChangguanInfoActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get().findViewById(R.id.layout);
        second();
        return page;
    }

    private static int star(View page) {
        // The star is compared by the drawable resource the ImageView was set from, read through
        // Robolectric's shadow, since a Drawable does not expose its resource id.
        return shadowOf(((ImageView) page.findViewById(R.id.star)).getDrawable()).getCreatedFromResId();
    }

    private static int pictures(View page) {
        // The picture count comes from the adapter of the ViewPager that is the first child of the
        // imglist container.
        return ((ViewPager) ((ViewGroup) page.findViewById(R.id.imglist)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void venuesShowScoreStarsPriceHoursAndPictures() {
        ChangguanListActivity list = Robolectric.setupActivity(ChangguanListActivity.class);
        second();
        // The list must show five venues before any row is opened.
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount());
        View first = open(list, 0);
        assertEquals("朝阳体育中心羽毛球馆", text(first, R.id.title));
        assertEquals(R.drawable.star10, star(first));
        assertEquals("均价：30/人", text(first, R.id.price));
        assertEquals("08:00---22:00", text(first, R.id.starttime));
        assertEquals(2, pictures(first));

        View third = open(list, 2);
        assertEquals("3.5", text(third, R.id.source));
        assertEquals(R.drawable.star8, star(third));
        assertEquals("免费", text(third, R.id.price));
        // The third venue shows the same placeholder text on both sides of the --- separator that
        // the first venue uses for its hours.
        assertEquals("请询问场馆---请询问场馆", text(third, R.id.starttime));
        assertEquals(1, pictures(third));
    }

    @Test
    public void pickATimeThenBookBehindLogin() {
        ChangguanListActivity list = Robolectric.setupActivity(ChangguanListActivity.class);
        second();
        View page = open(list, 1);
        ChangguanInfoActivity info = (ChangguanInfoActivity) page.getContext();
        page.findViewById(R.id.choose_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.xueli_loop);
        // The wheel is taken as five rows tall, so item is one row's height in pixels.
        int item = wheel.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        // The gesture drags from row 3 up to row 1 over 100 ms; after confirming, the page must
        // show 10:30.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 2 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, item, 0));
        picker.findViewById(R.id.sure).performClick();
        // The date stays at getFetureDate(0), the value the page computes for offset zero.
        assertEquals(ChangguanInfoActivity.getFetureDate(0), text(page, R.id.date));
        assertEquals("10:30", text(page, R.id.time));

        page.findViewById(R.id.submit).performClick();
        // Without the login flag, booking shows a toast and starts the login screen, which is
        // matched by its class name suffix.
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // Writing already_login_status as "1" to Hawk is enough for the page to let the booking
        // through.
        Hawk.put("already_login_status", "1");
        page.findViewById(R.id.submit).performClick();
        second();
        assertEquals("预定成功！", ShadowToast.getTextOfLatestToast());
        // After a successful booking the page finishes itself.
        assertTrue(info.isFinishing());
    }
}
