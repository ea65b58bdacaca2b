/*
 * Tests the main activity's first tabs against the stub server and local storage. It covers the
 * privacy dialog's links, agree and decline; location starting only after consent; home weather,
 * banner, article and training lists with pull-to-refresh; and the login gate on shortcuts. It
 * also covers the sport tab's weather, the step counter fed through a bound StepService, the step
 * plan dialog, and the video and article lists. main() stores the agreed privacy value first, so
 * those tests start past the dialog; Hawk and LattePreference keep city, login and consent values
 * that the screens read.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static com.dravitro.alworld.activity.zixun.ZixunTest.pull;
import static com.dravitro.alworld.activity.zixun.ZixunTest.row;
import static com.dravitro.alworld.activity.zixun.ZixunTest.second;
import static com.dravitro.alworld.activity.home.YueSportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.bean.SportsList;
import com.dravitro.library.storge.LattePreference;
import com.everglow.paobu.huanlepao.step.service.StepService;
import com.everglow.paobu.huanlepao.step.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    /** Taps the view and returns the simple name of the screen it opens. */
    private static String open(Activity host, View view) {
        view.performClick();
        // The greedy regex drops everything up to the last dot: a name like a.b.ZixunInfoActivity
        // becomes ZixunInfoActivity.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Reads the private int "progress" of the ring view by reflection; getDeclaredField looks only
     * in the view's own class.
     */
    private static int ring(View root, int id) throws Exception {
        java.lang.reflect.Field progress = root.findViewById(id).getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(root.findViewById(id));
    }

    private static Dialog privacyDialog() {
        // Picks the shown dialog that has the agree button; get() throws if there is none.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_positive) != null).findFirst().get();
    }

    private static MainActivity main() {
        // "1" is the value the agree button stores, as the first test checks, so the activity
        // starts past the privacy dialog.
        LattePreference.addCustomAppProfile("ShowPolicyBtb", "1");
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void privacyDialogLinksAgreeAndDecline() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first link opens the agreement by URL, the second opens a screen titled as the
        // privacy policy.
        links[0].onClick(content);
        assertEquals("https://web.homeapp.example/agreement.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("隐私协议", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("1", LattePreference.getCustomAppProfile("ShowPolicyBtb"));

        // An empty value brings the dialog back; declining must finish the activity.
        LattePreference.addCustomAppProfile("ShowPolicyBtb", "");
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        privacyDialog().findViewById(R.id.dialog_cancle).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void locationStartsOnlyAfterConsent() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FragmentHome home = (FragmentHome) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentHome).findFirst().get();
        // The location client must not exist before consent and must exist right after it.
        assertNull(home.mLocationClient);
        privacyDialog().findViewById(R.id.dialog_positive).performClick();
        assertNotNull(home.mLocationClient);
    }

    @Test
    public void homeTabWeatherBannerArticlesTrainingAndRefresh() throws Exception {
        // A stored code chosen so that the expected first weather answer can be checked.
        Hawk.put("adcode", "310000");
        MainActivity main = main();
        View home = main.findViewById(R.id.refreshLayout);
        // the weather asks for the stored city; then the location client fails here and stores the fallback city
        waitUntil(() -> "多云".equals(text(home, R.id.goldPrice)) && Hawk.contains("lat"));
        assertEquals("24 ℃", text(home, R.id.laiyuan));
        assertEquals("110101", Hawk.get("adcode"));

        // The banner's ViewPager is the first child of the vp container.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.vp)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("https://web.homeapp.example/active/fitness-month.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        RecyclerView articles = home.findViewById(R.id.fragment_home_list1);
        waitUntil(() -> articles.getAdapter() != null);
        assertEquals(5, articles.getAdapter().getItemCount());
        assertEquals("ZixunInfoActivity", open(main, row(articles, 0).findViewById(R.id.layout)));
        // The training list shows only after a second of app time.
        second();
        RecyclerView training = home.findViewById(R.id.fragment_home_list2);
        assertEquals(5, training.getAdapter().getItemCount());
        assertEquals("PeixunInfoActivity", open(main, row(training, 4).findViewById(R.id.layout)));

        // A downward drag refreshes with the fallback city, changing the city label and the
        // weather.
        pull(home, 400);
        waitUntil(() -> "北京".equals(text(home, R.id.shouye)) && "晴".equals(text(home, R.id.goldPrice)));
    }

    @Test
    public void homeShortcutsNeedLogin() {
        MainActivity main = main();
        // Search opens without login; the first shortcut sends to login with a "please log in"
        // toast.
        assertEquals("SearchActivity", open(main, main.findViewById(R.id.search)));
        assertEquals("LoginActivity", open(main, main.findViewById(R.id.one)));
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        // With the login flag set, ids and screen names pair by index, so yjdc opens
        // ChangguanListActivity like one does.
        Hawk.put("already_login_status", "1");
        int[] ids = {R.id.one, R.id.yjdc, R.id.two, R.id.seeMore, R.id.three, R.id.four, R.id.seeMorePx};
        String[] screens = {"ChangguanList", "ChangguanList", "ZixunList", "ZixunList", "MyCount", "PeixunList", "PeixunList"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i] + "Activity", open(main, main.findViewById(ids[i])));
        }
        // fxhw switches the main tab to the shop instead of starting an activity.
        main.findViewById(R.id.fxhw).performClick();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals("商城", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void sportTabStepsPlanVideosAndArticles() throws Exception {
        // A real StepService is bound through the shadow, so the activity's bindService gets this
        // binder and sensor events fed here reach the tab.
        StepService steps = Robolectric.setupService(StepService.class);
        shadowOf(steps.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(steps, StepService.class),
                new ComponentName(steps, StepService.class), steps.onBind(null));
        MainActivity main = main();
        // The sport tab's weather uses this code, set once location has stored its values.
        waitUntil(() -> Hawk.contains("lat"));
        Hawk.put("adcode", "330100");
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).view.performClick();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentNew_Home).findFirst().get().getView();
        waitUntil(() -> "小雨".equals(text(tab, R.id.cloud)));
        assertEquals("22 ℃", text(tab, R.id.dushu));

        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The counter reports a running total: the first value 100 is the baseline, and 3600 gives
        // 3500 steps.
        steps.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{100}).build());
        steps.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{3600}).build());
        assertEquals("3500", text(tab, R.id.bushuNum));
        assertEquals("140.00", text(tab, R.id.reliang));
        // 3500 steps of the default 7000 plan fill the ring to 50.
        assertEquals(50, ring(tab, R.id.bushu));

        tab.findViewById(R.id.Layout1).performClick();
        Dialog plan = ShadowDialog.getLatestDialog();
        EditText number = plan.findViewById(R.id.tv_step_number);
        assertEquals("7000", number.getText().toString());
        number.setText("10000");
        // The new plan is saved in shared preferences, and 3500 of 10000 redraws the ring at 35.
        plan.findViewById(R.id.sure).performClick();
        assertEquals("10000", new SharedPreferencesUtils(main).getParam("planWalk_QTY", ""));
        assertEquals(35, ring(tab, R.id.bushu));

        RecyclerView videos = tab.findViewById(R.id.fragment_home_list);
        RecyclerView articles = tab.findViewById(R.id.fragment_home_list1);
        waitUntil(() -> videos.getAdapter() != null && articles.getAdapter() != null);
        // Videos show 10 rows, articles 20.
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals(20, articles.getAdapter().getItemCount());
        assertEquals("137次观看", text(row(videos, 0), R.id.num));
        // The study button passes the row's object as a serializable "bean" extra.
        row(videos, 0).findViewById(R.id.study).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("有氧塑形", ((SportsList.RowsDTO) detail.getSerializableExtra("bean")).getTitle());
    }
}
