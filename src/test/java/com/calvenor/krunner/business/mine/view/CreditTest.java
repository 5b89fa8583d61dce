package com.calvenor.krunner.business.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.State;

/**
 * Zhima credit: the authorise page from the server, whose address ends with the member's score,
 * against the city's threshold (zm_score 650).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private State state;

    @Before
    public void cityThreshold() throws Exception {
        state = AppTest.server().state;
        SettingDb setting = new SettingDb();
        setting.serverId = 871;
        setting.zm_score = "650";
        SettingDbUtil.insert(setting);
        // The row must be readable from the local database before any test builds a screen,
        // because the personal credit screen shows this 650.
        AppTest.waitFor(() -> SettingDbUtil.queryByServerId(871) != null);
    }

    @Test
    public void theCreditPageShowsTheAuthorisePageWithTheScore() throws Exception {
        AppTest.logIn("10001");
        SesameCreditActivity credit = Robolectric.buildActivity(SesameCreditActivity.class).setup().get();
        WebView web = (WebView) credit.findViewById(R.id.web_view);
        final ShadowWebView page = shadowOf(web);
        AppTest.waitFor(() -> page.getLastLoadedUrl() != null);
        // The score in the address is 700, not the 650 threshold, so it comes from member 10001
        // rather than from the setting.
        assertEquals(API.BASE_URL + "sys/zmCredit/authorize?memberId=10001&score=700", page.getLastLoadedUrl());

        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        // Once the page has started, the start-use-car button shows and the pay-credit one stays
        // hidden.
        assertEquals(View.VISIBLE, credit.findViewById(R.id.start_use_car).getVisibility());
        assertEquals(View.GONE, credit.findViewById(R.id.to_pay_credit).getVisibility());
    }

    @Test
    public void anUnauthorisedMemberAuthorisesFromPersonalCredit() throws Exception {
        AppTest.logIn("10002");
        PersonalCredit personal = Robolectric.buildActivity(PersonalCredit.class).setup().get();
        // The number shown is the 650 threshold from the setting inserted in setup, not a score of
        // member 10002.
        assertEquals("650", ((TextView) personal.findViewById(R.id.sesame_number)).getText().toString());
        personal.findViewById(R.id.personal_credit).performClick();
        Intent next = AppTest.nextScreen(personal);
        assertEquals(SesameToCreditActivity.class.getName(), next.getComponent().getClassName());

        SesameToCreditActivity authorise = Robolectric.buildActivity(SesameToCreditActivity.class, next).setup().get();
        WebView web = (WebView) authorise.findViewById(R.id.web_view);
        final ShadowWebView page = shadowOf(web);
        AppTest.waitFor(() -> page.getLastLoadedUrl() != null);
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        // The defaults 0 and 2 differ from the expected 620 and 1, so these pass only if the
        // activity stored both values when the page started; 620 is below the 650 threshold.
        assertEquals(620, SPUtils.get(authorise, "zmScore", 0));
        assertEquals(1, SPUtils.get(authorise, "authorizeStatus", 2));
        assertTrue(authorise.isFinishing());
        // The authorisation must reach the server's member row, not only the app's preferences.
        assertEquals(1, state.member("10002").getIntValue("authorizeStatus"));
    }
}
