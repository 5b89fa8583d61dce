/*
 * Robolectric tests of SMS login against the StandInServer from AppTest.server(). loginWith opens
 * LoginActivity from the guest "Mine" page, requests a code, and submits either the server's last
 * code for the phone or a given one. The tests then check the "loginflag" and "JSSID" preferences,
 * the Mine page, the pay-password find flow, silent renewal of an ended session and sign-out. They
 * also check that the code's countdown threads end with the screen.
 */
package com.calvenor.krunner.business.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.home.view.HomeChildActivity;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.SPUtils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Log in by SMS code from the "Mine" page, silent re-login, sign out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000000";
    private StandInServer server;
    /**
     * Controller of the last LoginActivity that loginWith built, kept so a test can destroy the
     * screen.
     */
    private ActivityController<LoginActivity> screen;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTest.server();
    }

    /** From a guest's "Mine" page to LoginActivity; asks for a code and types the phone and code. */
    private LoginActivity loginWith(String code) throws Exception {
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        mine.findViewById(R.id.login_click).performClick();
        Intent login = AppTest.nextScreen(mine);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Built from the intent that HomeChildActivity started, so the screen gets that intent's
        // extras.
        screen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        final LoginActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.input_phone)).setText(PHONE);
        activity.findViewById(R.id.get_code).performClick();
        // Waits for the sent toast so the server has issued a code before it is read back. A null
        // code means the server's last code for PHONE with "1"; any other value is typed as given.
        AppTest.waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) activity.findViewById(R.id.input_code)).setText(code == null ? server.state.lastSmsCode(PHONE, "1") : code);
        activity.findViewById(R.id.immediately_verify).performClick();
        return activity;
    }

    /** The SMS code countdowns still running. */
    private static long countdowns() {
        // Counts live threads whose stack mentions LoginActivity's inner class Times. A thread
        // running that class stays in the count until it ends.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.toString(stack).contains(LoginActivity.class.getName() + "$Times")).count();
    }

    @Test
    public void theServersCodeLogsInAndMineShowsThePhone() throws Exception {
        // Baseline taken before login, since countdown threads from other tests may still be
        // running.
        final long others = countdowns();
        final LoginActivity activity = loginWith(null);
        // A successful login finishes the screen.
        AppTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(true, SPUtils.get(activity, "loginflag", false));
        // the code's countdown stops with the screen
        screen.destroy();
        // Destroying the screen must bring the count back to the baseline or below.
        AppTest.waitFor(() -> countdowns() <= others);
        assertTrue(countdowns() <= others);

        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        assertEquals(PHONE, ((TextView) mine.findViewById(R.id.user_phone)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.login_click).getVisibility());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        // A typed code other than the server's; the test expects the wrong-code toast and no
        // login.
        final LoginActivity activity = loginWith("1234567");
        AppTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("验证码错误"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(false, SPUtils.get(activity, "loginflag", false));
    }

    @Test
    public void findingThePayPasswordGoesOnOnlyWithTheServersCode() throws Exception {
        // Logs in and waits for that screen to finish before opening the find-password variant
        // through the "come" extra.
        AppTest.waitFor(loginWith(null)::isFinishing);
        Intent find = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("come", PasswordType.Find.getValue());
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, find).setup().get();
        // Clears toasts so the wait below cannot be met by the sent toast left over from
        // loginWith.
        ShadowToast.reset();
        activity.findViewById(R.id.get_code).performClick();
        AppTest.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.input_code)).setText("1234567");
        activity.findViewById(R.id.immediately_verify).performClick();
        AppTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.input_code)).setText(server.state.lastSmsCode(PHONE, "1"));
        activity.findViewById(R.id.immediately_verify).performClick();
        // Only the server's own code moves on to SetPasswordActivity.
        assertEquals(SetPasswordActivity.class.getName(), AppTest.nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionIsRenewedSilentlyAndSignOutClearsIt() throws Exception {
        final LoginActivity activity = loginWith(null);
        AppTest.waitFor(activity::isFinishing);
        final String first = (String) SPUtils.get(activity, "JSSID", "");
        server.state.endSession(first);
        SPUtils.put(activity, "auditStatusText", "");

        // the page's refresh is a member-only call: it gets -4, logs in again and is resent
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        mine.findViewById(R.id.audit_view).performClick();
        // Waits until the stored JSSID changes, the sign that the app logged in again after the
        // refusal.
        AppTest.waitFor(() -> !first.equals(SPUtils.get(RuntimeEnvironment.getApplication(), "JSSID", "")));
        String renewed = (String) SPUtils.get(activity, "JSSID", "");
        assertNotEquals(first, renewed);
        // The renewed session must exist on the server.
        assertTrue(server.state.session(renewed) != null);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signing out clears both the login flag and the stored JSSID.
        settings.findViewById(R.id.sign_out).performClick();
        assertEquals(false, SPUtils.get(settings, "loginflag", false));
        assertEquals("", SPUtils.get(settings, "JSSID", ""));
    }
}
