/*
 * Checks that the user-agreement link on the register screen opens the web screen with the
 * agreement title and the agreement page.
 */
package com.dravitro.alworld.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dravitro.alworld.R;
import com.dravitro.alworld.TestSupport;
import com.dravitro.library.activity.web.AgentWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementLinkTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubServer();
    }

    @Test
    public void registerAgreementOpensTheWebPage() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Tapping this link starts AgentWebActivity, and the test builds that screen from the same
        // intent.
        register.findViewById(R.id.yonghu).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), next.getComponent().getClassName());
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, next).setup().get();
        assertEquals("用户协议", web.getTitle().toString());
        // The WebView's last loaded URL must end with the agreement page's file name.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("zy_agreement.html"));
    }
}
