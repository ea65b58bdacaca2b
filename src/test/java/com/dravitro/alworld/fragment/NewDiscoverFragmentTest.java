/*
 * Robolectric tests for the tag cloud on the 推荐 (recommended) tab of MainActivity. Once the tab
 * has loaded, the cloud should hold 12 tags, each with a title and an ImageView, and tapping a tag
 * should start OtherCardActivity after storing that user's id, name and head image in Hawk. The
 * second test points OkHttpUtils at an unreachable address and expects a network-error toast and
 * an empty cloud. Each test starts the stub server and builds a fresh MainActivity before it runs.
 */
package com.dravitro.alworld.fragment;

import static com.dravitro.alworld.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.alworld.MainActivity;
import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.alworld.activity.activity.OtherCardActivity;
import com.dravitro.library.net.OkHttpUtils;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewDiscoverFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private TagCloudView cloud() {
        // The failure test changes the base URL after setUp but before calling this, so the tab's
        // request is expected to go out when the tab is opened, not when MainActivity is built.
        return FragmentDiscoverTest.openTab(main, "推荐").getView().findViewById(R.id.mTagCloudView);
    }

    @Test
    public void recommendedUsersShowAsTagsAndATapOpensTheirCard() throws Exception {
        TagCloudView cloud = cloud();
        // Tags appear only after the answer arrives asynchronously, so the test waits instead of
        // counting straight away.
        waitUntil(() -> cloud.getChildCount() == 12);
        assertEquals("晨跑小林", ((TextView) cloud.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertTrue(cloud.getChildAt(0).findViewById(R.id.heading) instanceof ImageView);

        // Tag 2 should belong to user 103. The tap is checked both by the activity it starts and
        // by the three Hawk keys it writes.
        cloud.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", Hawk.get("UserId"));
        assertEquals("羽球阿梅", Hawk.get("UserName"));
        assertEquals("http://img.example/circles/u103.png", Hawk.get("UserHeadimg"));
    }

    @Test
    public void aFailingAnswerSaysSoAndShowsNoTags() throws Exception {
        String base = System.getProperty(OkHttpUtils.BASE_URL_PROPERTY);
        // Nothing is expected to listen on port 9 of the loopback address, so the request fails
        // quickly. The finally block puts the earlier value back so later tests in the same JVM
        // reach the stub server again.
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        try {
            TagCloudView cloud = cloud();
            waitUntil(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, cloud.getChildCount());
        } finally {
            System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, base);
        }
    }
}
