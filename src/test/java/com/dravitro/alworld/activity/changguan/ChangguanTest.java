package com.dravitro.alworld.activity.changguan;

import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangguanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the venue of list row i. */
    private static ChangguanInfoActivity open(ChangguanListActivity list, int i) {
        row(list.findViewById(R.id.include_recyclerview), i).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ChangguanInfoActivity info = Robolectric.buildActivity(ChangguanInfoActivity.class, next).setup().get();
        wait(1000);
        return info;
    }

    private static int star(ChangguanInfoActivity info) {
        return shadowOf(((ImageView) info.findViewById(R.id.star)).getDrawable()).getCreatedFromResId();
    }

    private static int pages(ChangguanInfoActivity info) {
        return ((ViewPager) ((ViewGroup) info.findViewById(R.id.imglist)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void venuesShowScoreStarsPriceHoursAndPictures() {
        ChangguanListActivity list = Robolectric.setupActivity(ChangguanListActivity.class);
        wait(1000);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("地址：东城区和平里 12 号", text(row(rv, 2), R.id.time));

        ChangguanInfoActivity first = open(list, 0);
        assertEquals("朝阳体育中心羽毛球馆", text(first.findViewById(R.id.layout), R.id.title));
        assertEquals(R.drawable.star10, star(first));
        assertEquals("均价：30/人", text(first.findViewById(R.id.layout), R.id.price));
        assertEquals("08:00---22:00", text(first.findViewById(R.id.layout), R.id.starttime));
        assertEquals(2, pages(first));

        ChangguanInfoActivity third = open(list, 2);
        assertEquals("3.5", text(third.findViewById(R.id.layout), R.id.source));
        assertEquals(R.drawable.star8, star(third));
        assertEquals("免费", text(third.findViewById(R.id.layout), R.id.price));
        assertEquals("请询问场馆---请询问场馆", text(third.findViewById(R.id.layout), R.id.starttime));
        assertEquals(1, pages(third));
        assertEquals(R.drawable.star6, star(open(list, 4)));
    }

    @Test
    public void pickATimeThenBookBehindLogin() {
        ChangguanListActivity list = Robolectric.setupActivity(ChangguanListActivity.class);
        wait(1000);
        ChangguanInfoActivity info = open(list, 1);
        info.findViewById(R.id.choose_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.xueli_loop);
        int item = wheel.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 2 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, item, 0));
        picker.findViewById(R.id.sure).performClick();
        assertEquals(ChangguanInfoActivity.getFetureDate(0), text(info.findViewById(R.id.layout), R.id.date));
        assertEquals("10:30", text(info.findViewById(R.id.layout), R.id.time));
        assertTrue(!picker.isShowing());

        info.findViewById(R.id.submit).performClick();
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        Hawk.put("already_login_status", "1");
        info.findViewById(R.id.submit).performClick();
        wait(1000);
        assertEquals("预定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }
}
