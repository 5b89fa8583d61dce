/*
 * Drives the door buttons of MainActivity's control panel for a member with car 1001 reserved, and
 * checks the toasts and the car's doors in the server state. The first open goes through
 * FeedbackActivity; once its result is delivered, the open succeeds and the order reaches status
 * 4. A close at status 4 tries Bluetooth first: with no car in range the first attempt times out,
 * and the next close goes over the network and shuts the doors.
 */
package com.calvenor.krunner.business.rent.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.FeedbackActivity;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.server.BluetoothService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * The car's doors from the home screen's control panel, over the car-control websocket.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlFragmentTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        // Fills the splash cache and skips the guide screens, so MainActivity opens straight onto
        // the home screen and its panel.
        Renting.splashCache(server.state);
        AppTest.skipGuides();
    }

    /**
     * Joins the order status and the car's door state into one string such as "4/open", read under
     * the lock.
     */
    private String status(JSONObject order) {
        synchronized (server.state) {
            return order.getString("orderStatus") + "/" + server.state.find("cars", "carId", order.getString("carId")).getString("doors");
        }
    }

    @Test
    public void openingTheReservedCarStartsTheRentAndTheDoorsCloseAgain() throws Exception {
        String jssid = AppTest.logIn(Renting.MEMBER);
        final JSONObject order = Renting.placeOrder(server.state, jssid, 1001);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The car number appears only once the home screen has loaded the current order.
        AppTest.waitFor(() -> main.findViewById(R.id.find_car_no) != null
                && ((TextView) main.findViewById(R.id.find_car_no)).getText().length() > 0);

        // the first opening asks for the car's condition first (the member's face is verified)
        main.findViewById(R.id.open_door).performClick();
        Intent feedback = AppTest.nextScreen(main);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // A RESULT_OK answer from the feedback screen is what lets the open request go ahead.
        shadowOf(main).receiveResult(feedback, Activity.RESULT_OK, new Intent());

        AppTest.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4/open", status(order));

        // at status 4 Bluetooth comes first: no car answers the scan, and after the second
        // failed connect the command goes over the network
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is enabled and the service is registered for bindService by hand, so the
        // fragment's bind reaches this instance.
        BluetoothService ble = Robolectric.setupService(BluetoothService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, BluetoothService.class), ble.onBind(null));
        main.findViewById(R.id.close_door).performClick();
        // Moves the main looper's clock on by 11 s, so the connect attempt times out without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("链接失败，请靠近车辆重试", ShadowToast.getTextOfLatestToast());
        // The failed Bluetooth attempt leaves the doors open.
        assertEquals("4/open", status(order));

        AppTest.waitFor(() -> true);
        main.findViewById(R.id.close_door).performClick();
        // The second close also runs the 11 s clock forward before the network command's toast is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppTest.waitFor(() -> "关门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关门成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4/closed", status(order));
    }
}
