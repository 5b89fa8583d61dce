/*
 * Feeds JPushReceiver a notification-opened broadcast and follows the launch chain it starts.
 * SplashActivity receives the notification in a launch bundle and starts MainActivity, which then
 * opens the notification's screen. Each step is built from the Intent the previous one started.
 */
package com.calvenor.krunner.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.business.base.SplashActivity;
import com.calvenor.krunner.business.beans.NotificationBean;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.system.view.PaymentActivity;
import com.calvenor.krunner.utils.CustomSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A tapped push notification, as JPush broadcasts it, opens its screen through the start.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Before
    public void logIn() throws Exception {
        AppTest.logInFlags("10001");
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "first", false);
    }

    @Test
    public void aPushWithANotificationIdOpensItsScreenThroughSplashAndMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The extra JSON carries cmdId as the string "10042", which ends up as the bean's int
        // cmdId; the title and alert become its subject and abstracts.
        Intent push = new Intent(JPushReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushReceiver.EXTRA_EXTRA, "{\"cmdId\":\"10042\",\"requestType\":\"0\"}")
                .putExtra(JPushReceiver.EXTRA_NOTIFICATION_TITLE, "缴费通知")
                .putExtra(JPushReceiver.EXTRA_ALERT, "您有一笔待缴费用");
        new JPushReceiver().onReceive(app, push);

        // The receiver starts SplashActivity from the application context, so the started Intent
        // is read from the application's shadow.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        NotificationBean bean = (NotificationBean) start.getBundleExtra("launchBundle").getSerializable("notification");
        assertEquals(10042, bean.cmdId);
        assertEquals("缴费通知", bean.subject);
        assertEquals("您有一笔待缴费用", bean.abstracts);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Splash forwards to MainActivity, which opens PaymentActivity for cmdId 10042.
        Intent home = AppTest.nextScreen(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Intent screen = AppTest.nextScreen(main);
        assertEquals(PaymentActivity.class.getName(), screen.getComponent().getClassName());
    }
}
