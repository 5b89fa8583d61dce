/*
 * Robolectric tests of the older daily-rental screens against OldApp's server state. Each test
 * logs in, loads car types, makes a daily order for a car and builds the screen with the order's
 * id. The checks read screen text, toasts, the next started activity, and rows of the orders and
 * cars tables. One path opens the car over HTTP, one through TcpService when the car type's
 * tboxType is "1", and one first starts TcpService against a closed port.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import static com.calvenor.krunner.AppTest.text;
import static com.calvenor.krunner.business.OldApp.sure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.OldApp;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.activity.impl.ReturnCarActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.map.NaviActivity;
import com.calvenor.krunner.service.TcpService;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The older daily trip: find the reserved car and open it (over HTTP, or over TCP for a car type
 * with tboxType 1), watch the trip, and return the car; also the two older daily screens that
 * control the car over the websocket.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDailyTripTest {
    /**
     * Every test runs under the rule from AppTest.keepState().
     */
    @Rule
    public final TestRule kept = AppTest.keepState();
    private String jssid;

    @Before
    public void logIn() throws Exception {
        jssid = OldApp.logIn();
        // Car types are loaded after login; the TCP test reloads them after changing one.
        OldApp.carTypes(jssid);
    }

    /**
     * Intent for screen that carries the order id as the "orderId" extra, the only input these
     * screens get here.
     */
    private static Intent open(Class<?> screen, String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId);
    }

    @Test
    public void findingTheReservedCarShowsItAndOpeningItStartsTheTrip() throws Exception {
        String orderId = OldApp.dailyOrder(1001, 2).getString("orderId");
        final LookForCarActivity find = Robolectric.buildActivity(LookForCarActivity.class, open(LookForCarActivity.class, orderId)).setup().get();
        AppTest.waitFor(() -> text(find, R.id.site_detail_address).length() > 0);
        assertEquals("云A·D1234", text(find, R.id.plate_number));
        assertEquals("翠湖站", text(find, R.id.site_name));
        assertEquals("北汽EU5", text(find, R.id.car_info_name));
        assertTrue(find.findViewById(R.id.plate_number).isShown());
        // A found car shows its plate and hides the info_no view.
        assertFalse(find.findViewById(R.id.info_no).isShown());

        find.findViewById(R.id.honking_car).performClick();
        AppTest.waitFor(() -> "车辆已双闪".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("车辆已双闪", ShadowToast.getTextOfLatestToast());

        find.findViewById(R.id.open_door).performClick();
        // sure() follows the open-door tap before the trip screen is checked.
        sure();
        Intent next = AppTest.nextScreen(find);
        assertEquals(StrokeActivity.class.getName(), next.getComponent().getClassName());
        // Opening the door moves the order to orderStatus 4 and leads to StrokeActivity.
        assertEquals(4, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
    }

    @Test
    public void aTcpCarHonksAndOpensThroughTheCarControlServer() throws Exception {
        synchronized (OldApp.state()) {
            OldApp.state().carType("1").put("tboxType", "1");
        }
        // Reloaded so the app sees the car type's new tboxType before the screen is built.
        OldApp.carTypes(jssid);
        String orderId = OldApp.dailyOrder(1001, 2).getString("orderId");
        // The key before the service runs, so the wait can tell when a new session key arrives.
        final String oldKey = CommonContant.AES_OPENKEY;
        final LookForCarActivity find = Robolectric.buildActivity(LookForCarActivity.class, open(LookForCarActivity.class, orderId)).setup().get();
        final Intent[] started = new Intent[1];
        // The lambda stores into an array slot because it cannot assign a local; the wait ends
        // once LookForCarActivity has started a service.
        AppTest.waitFor(() -> (started[0] = shadowOf(find).getNextStartedService()) != null);
        assertEquals("com.calvenor.krunner.service.TcpService", started[0].getAction());
        ServiceController<TcpService> tcp = Robolectric.buildService(TcpService.class, started[0]).create().startCommand(0, 1);
        // A changed AES_OPENKEY means the service's auth exchange got a session key, so car
        // commands can be encrypted.
        AppTest.waitFor(() -> !oldKey.equals(CommonContant.AES_OPENKEY));

        find.findViewById(R.id.honking_car).performClick();
        AppTest.waitFor(() -> "车辆已双闪".equals(ShadowToast.getTextOfLatestToast()));
        // Over TCP the honk first shows the sent toast, then the hazard-light toast.
        assertTrue(ShadowToast.showedToast("请求已发送成功，请稍等"));
        assertEquals("车辆已双闪", ShadowToast.getTextOfLatestToast());

        find.findViewById(R.id.open_door).performClick();
        sure();
        assertEquals(StrokeActivity.class.getName(), AppTest.nextScreen(find).getComponent().getClassName());
        assertEquals(4, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
        // The car's row on the server shows the doors open.
        assertEquals("open", OldApp.row("cars", "carId", 1001).getString("doors"));
        tcp.destroy();
    }

    @Test
    public void theCarControlServiceConnectsUnderAFreshKeyOnceTheServerCanBeReached() throws Exception {
        String address = System.getProperty("krunner.tcp");
        int closed;
        // Binds a free port and closes it at once, leaving a local port that nothing listens on.
        try (ServerSocket gone = new ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        System.setProperty("krunner.tcp", "127.0.0.1:" + closed);
        final String oldKey = CommonContant.AES_OPENKEY;
        ServiceController<TcpService> tcp = Robolectric.buildService(TcpService.class).create().startCommand(0, 1);
        // Waits until the main looper holds a scheduled task after the refused connection.
        AppTest.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // Without a connection no auth ran, so the session key is unchanged.
        assertEquals(oldKey, CommonContant.AES_OPENKEY);

        System.setProperty("krunner.tcp", address);
        // With the real address back, idling the main looper for 30 seconds runs the scheduled
        // task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppTest.waitFor(() -> !oldKey.equals(CommonContant.AES_OPENKEY));
        assertNotEquals(oldKey, CommonContant.AES_OPENKEY);
        // The random key from authMessage differs from TcpCommand's default key.
        assertNotEquals("YOUR_16_BYTE_KEY", CommonContant.AES_PRIVITEKEY);
        tcp.destroy();
    }

    @Test
    public void theTripReturnsTheCarInTimeWithNothingToPay() throws Exception {
        final String orderId = OldApp.dailyOrder(1001, 2).getString("orderId");
        // Opens the door through the API first, so the trip screen sees a running trip.
        OldApp.data(jssid, "memberOrder", "openDoor", OldApp.params("orderId", orderId));
        final StrokeActivity trip = Robolectric.buildActivity(StrokeActivity.class, open(StrokeActivity.class, orderId)).setup().get();
        AppTest.waitFor(() -> text(trip, R.id.plate_number).length() > 0);
        assertEquals("云A·D1234", text(trip, R.id.plate_number));
        assertEquals("5座", text(trip, R.id.car_type_info));

        trip.findViewById(R.id.return_car).performClick();
        Intent toReturn = AppTest.nextScreen(trip);
        assertEquals(ReturnCarActivity.class.getName(), toReturn.getComponent().getClassName());
        // Returning the car carries the station id 101 to ReturnCarActivity.
        assertEquals("101", toReturn.getStringExtra("stationId"));

        final ReturnCarActivity back = Robolectric.buildActivity(ReturnCarActivity.class, toReturn).setup().get();
        back.findViewById(R.id.conform_return).performClick();
        sure();
        // The return sets orderStatus 9; a second sure() then leads to OrderDetailActivity.
        AppTest.waitFor(() -> OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus") == 9);
        assertEquals(9, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
        sure();
        Intent detail = AppTest.nextScreen(back);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theWebsocketDailyScreensShowTheOrder() throws Exception {
        String orderId = OldApp.dailyOrder(1004, 1).getString("orderId");
        final CarFindDailyActivity find = Robolectric.buildActivity(CarFindDailyActivity.class, open(CarFindDailyActivity.class, orderId)).setup().get();
        AppTest.waitFor(() -> text(find, R.id.site_detail_address).length() > 0);
        assertEquals("云A·D4567", text(find, R.id.plate_number));
        assertEquals("南屏街站", text(find, R.id.site_name));
        assertTrue(find.findViewById(R.id.electric_quantity).isShown());
        // This screen shows the battery level and hides the countdown.
        assertFalse(find.findViewById(R.id.countdown_layout).isShown());
        find.findViewById(R.id.site_layout).performClick();
        // Tapping the site opens navigation.
        assertEquals(NaviActivity.class.getName(), AppTest.nextScreen(find).getComponent().getClassName());

        OldApp.data(jssid, "memberOrder", "openDoor", OldApp.params("orderId", orderId));
        final CarRentDailyActivity trip = Robolectric.buildActivity(CarRentDailyActivity.class, open(CarRentDailyActivity.class, orderId)).setup().get();
        AppTest.waitFor(() -> text(trip, R.id.plate_number).length() > 0);
        assertEquals("云A·D4567", text(trip, R.id.plate_number));
        // The battery text is the car row's electricQty followed by a percent sign.
        assertEquals(OldApp.row("cars", "carId", 1004).getString("electricQty") + "%", text(trip, R.id.electric_quantity));
    }
}
