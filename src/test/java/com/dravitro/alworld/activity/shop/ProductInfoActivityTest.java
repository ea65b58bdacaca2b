/*
 * Robolectric tests for ProductInfoActivity against the stub server, covering product fields, the
 * banner, the HTML description, buying, a missing product and the phone-call dialog. open() builds
 * the screen for a tao_id with an empty type and waits until its layout turns visible, which marks
 * a loaded product. html() reads the last HTML the WebView was given. Buying checks the Hawk login
 * key when the button is tapped, so a test can set the key after the screen is open.
 */
package com.dravitro.alworld.activity.shop;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.login.LoginActivity;
import com.dravitro.library.activity.web.AgentWebActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /**
     * Returns once the layout is VISIBLE, so callers can read every field straight away; the
     * not-found test builds its screen itself because there the layout stays GONE.
     */
    private static ProductInfoActivity open(String taoId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("tao_id", taoId).putExtra("type", "");
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        waitUntil(() -> info.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return info;
    }

    /**
     * Reads the data argument of the WebView's last loadDataWithBaseURL call, as Robolectric
     * records it.
     */
    private static String html(ProductInfoActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheProductAndBuysWhenLoggedIn() throws Exception {
        ProductInfoActivity info = open("600101");
        assertEquals("商品详情", info.getTitle().toString());
        assertEquals("碳素羽毛球拍 单拍 超轻4U", text(info, R.id.name));
        assertEquals("天猫价 89.00", text(info, R.id.yuanjia));
        assertEquals("优惠价59.00", text(info, R.id.xianjia));
        assertEquals("已售:3210", text(info, R.id.number));
        assertEquals("胜羽体育专营店", text(info, R.id.mer_name));
        assertEquals("江苏 苏州", text(info, R.id.address));
        assertTrue(text(info, R.id.intro).contains("领券立减10元"));
        ViewPager pager = (ViewPager) ((ViewGroup) info.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount()); // main picture + two small images
        // The description HTML carries the product's detail image URLs as img src attributes.
        assertTrue(html(info).contains("src=\"https://img.example/shop/600101_d2.jpg\""));
        // time_layout stays hidden for this product.
        assertEquals(View.GONE, info.findViewById(R.id.time_layout).getVisibility());

        Hawk.put("already_login_status", "1");
        info.findViewById(R.id.ljgm).performClick();
        // With the key set, buying opens AgentWebActivity on the item page URL and passes the
        // product name as its title.
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.example/shop/item?id=600101", web.getStringExtra("url"));
        assertEquals("碳素羽毛球拍 单拍 超轻4U", web.getStringExtra("title"));
    }

    @Test
    public void aProductNotFoundShowsAToast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("tao_id", "999999").putExtra("type", "");
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        // An unknown id gives the no-data toast, and the product layout never becomes visible.
        waitUntil(() -> "暂无数据，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, info.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void noDescriptionLoggedOutAndCallingService() throws Exception {
        ProductInfoActivity info = open("600104"); // no pcDescContent: the page shows the banner pictures
        String html = html(info);
        assertTrue(html, html.contains("src=\"http://img.example/shop/600104.jpg\"")
                && html.contains("src=\"http://img.example/shop/600104_b.jpg\""));

        info.findViewById(R.id.ljgm).performClick();
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // The move to LoginActivity is only expected after 500 ms of main looper time have run,
        // which comes after the toast.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // CALL_PHONE is granted first, so confirming the dialog is expected to start the call
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.lxkf).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否拨打电话400-000-0000?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The call intent is read from the application shadow rather than the activity's. It
        // carries ACTION_CALL and, as a tel: URI, the same number the dialog message shows.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
    }
}
