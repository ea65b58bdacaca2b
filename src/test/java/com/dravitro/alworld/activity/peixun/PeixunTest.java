package com.dravitro.alworld.activity.peixun;

import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PeixunTest {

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

    @Test
    public void courseListDetailAndBooking() {
        PeixunListActivity list = Robolectric.setupActivity(PeixunListActivity.class);
        wait(1000);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        assertEquals(6, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        String name = text(first, R.id.title);
        first.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertTrue(next.getStringExtra("id").matches("100[1-6]"));

        PeixunInfoActivity info = Robolectric.buildActivity(PeixunInfoActivity.class, next).setup().get();
        View layout = info.findViewById(R.id.layout);
        assertEquals(View.GONE, layout.getVisibility());
        wait(1000);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(name, text(layout, R.id.name));
        assertEquals(text(first, R.id.time), text(layout, R.id.time));

        info = Robolectric.buildActivity(PeixunInfoActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        wait(1000);
        assertEquals("¥299", text(info.findViewById(R.id.layout), R.id.price));
        RecyclerView comments = info.findViewById(R.id.include_recyclerview);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("2024-05-12", text(row(comments, 0), R.id.time));
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("8-16 岁"));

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
