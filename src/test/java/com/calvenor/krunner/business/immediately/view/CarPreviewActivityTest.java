/*
 * Follows an hourly rental from the home screen through SelectCarActivity and CarPreviewActivity
 * to the order shown back on home, and checks that a guest is sent to the login screen instead.
 * Each test routes RxJava errors into rxErrors and copies the server state, which tearDown
 * restores. Screens are chained by taking each started intent with AppTest.nextScreen and building
 * the next activity from it. Server state is read and written inside blocks synchronized on
 * server.state.
 */
package com.calvenor.krunner.business.immediately.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.home.view.SelectCarActivity;
import com.calvenor.krunner.business.login.view.LoginActivity;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.lzy.okgo.OkGo;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.SpineApi;
import stubserver.StandInServer;

/**
 * Choosing a car by the hour from home: nearest station, its cars, the car's preview with its
 * insurance, the order, and the order on home.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPreviewActivityTest {
    private StandInServer server;
    private JSONObject saved;
    /** What the app's Rx chains threw off the main looper. */
    private final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The handler is installed first, so errors raised while screens are built are also
        // collected. tearDown passes null, which returns RxJava to its default handling.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        server = AppTest.server();
        // Copied before the test changes anything and put back in tearDown, so order and car
        // status changes do not carry over.
        saved = AppTest.copyState();
        Renting.splashCache(server.state);
        AppTest.skipGuides();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.setErrorHandler(null);
        AppTest.restoreState(saved);
    }

    @Test
    public void aMemberOrdersTheNearestStationsCarAndHomeShowsTheOrder() throws Exception {
        AppTest.logIn(Renting.MEMBER);
        // The controller is kept so that home can later be paused and resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = home.get();
        // The hourly button is pressed only once a server id is set and settings for 871 are
        // stored.
        AppTest.waitFor(() -> KRunnerApp.getServerId() != null && SettingDbUtil.queryByServerId(871) != null);

        main.findViewById(R.id.immediate).performClick();
        Intent select = AppTest.nextScreen(main);
        assertEquals(SelectCarActivity.class.getName(), select.getComponent().getClassName());

        final SelectCarActivity cars = Robolectric.buildActivity(SelectCarActivity.class, select).setup().get();
        final ListView list = (ListView) cars.findViewById(R.id.car_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // the phone stands nearest to 南屏街站 (102): 1004 (55%) and 1005 (15%, below the minimum)
        assertEquals("南屏街站", ((TextView) cars.findViewById(R.id.station_name)).getText().toString().split("\\(")[0]);
        // Both cars at 102 are listed, and tapping row 0 must open the preview for 1004 through
        // the "carId" extra.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent preview = AppTest.nextScreen(cars);
        assertEquals("1004", preview.getStringExtra("carId"));

        final CarPreviewActivity car = Robolectric.buildActivity(CarPreviewActivity.class, preview).setup().get();
        final ListView premiums = (ListView) car.findViewById(R.id.premium_list);
        // Waits for three insurance rows before reading the plate and the minute and mileage
        // prices.
        AppTest.waitFor(() -> premiums.getAdapter() != null && premiums.getAdapter().getCount() == 3);
        assertEquals("云A·D4567", ((TextView) car.findViewById(R.id.car_no)).getText().toString());
        assertEquals("0.30", ((TextView) car.findViewById(R.id.minute_price)).getText().toString());
        assertEquals("0.80", ((TextView) car.findViewById(R.id.mileage_price)).getText().toString());

        // a car taken meanwhile is refused, and the button comes back for another try
        synchronized (server.state) {
            // Under the state lock, the car is marked rented, so the order request finds it taken.
            server.state.find("cars", "carId", 1004).put("status", "rented");
        }
        car.findViewById(R.id.add_order).performClick();
        // When the button is clickable again, the refused request has been handled and the error
        // toast can be checked.
        AppTest.waitFor(() -> car.findViewById(R.id.add_order).isClickable());
        assertTrue(car.findViewById(R.id.add_order).isClickable());
        assertEquals("该车辆已被租用，请选择其他车辆", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // The car is set back to free before the second attempt.
            server.state.find("cars", "carId", 1004).put("status", "free");
        }

        car.findViewById(R.id.add_order).performClick();
        // A successful order closes the preview, so isFinishing marks that the request has
        // completed.
        AppTest.waitFor(() -> car.isFinishing());
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // rxErrors is the failure message, so any error thrown by an Rx chain is printed.
        assertTrue(rxErrors.toString(), rxErrors.isEmpty());

        JSONObject order;
        synchronized (server.state) {
            // Read under the lock: the member's ongoing order must have status 3, car 1004 and a
            // premium of exactly 5.0, and the car must now be rented.
            order = SpineApi.ongoingOrder(server.state, Renting.MEMBER);
            assertEquals(3, order.getIntValue("orderStatus"));
            assertEquals(1004, order.getIntValue("carId"));
            assertEquals(5.0, order.getDoubleValue("premiumAmt"), 0);
            assertEquals("rented", server.state.find("cars", "carId", 1004).getString("status"));
        }

        // Home is paused and resumed, and must then show the new order's plate and car type.
        home.pause().resume();
        AppTest.waitFor(() -> main.findViewById(R.id.find_car_no) != null
                && "云A·D4567".equals(((TextView) main.findViewById(R.id.find_car_no)).getText().toString()));
        assertEquals("云A·D4567", ((TextView) main.findViewById(R.id.find_car_no)).getText().toString());
        assertEquals("北汽EU5", ((TextView) main.findViewById(R.id.find_car_type)).getText().toString());
    }

    @Test
    public void aGuestIsSentToLogInAndNoOrderIsPlaced() throws Exception {
        // No logIn call here, so the hourly button is pressed as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitFor(() -> KRunnerApp.getServerId() != null);

        main.findViewById(R.id.immediate).performClick();
        assertEquals(LoginActivity.class.getName(), AppTest.nextScreen(main).getComponent().getClassName());
        // once every request is answered, no second login screen has opened
        final okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The check waits until OkHttp has no running calls and the main looper is idle. Only then
        // must the started-activity queue be empty, the login intent having already been taken by
        // nextScreen.
        AppTest.waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Posting the hourly order with a null session must get code -4, and car 1004 must still
        // be free afterwards.
        JSONObject params = new JSONObject();
        params.put("carId", "1004");
        params.put("premiumType", 1);
        assertEquals(-4, AppTest.post("rent/order/unifiedOrderHourly", params, null).getIntValue("code"));
        synchronized (server.state) {
            assertEquals("free", server.state.find("cars", "carId", 1004).getString("status"));
        }
    }
}
