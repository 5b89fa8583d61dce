package com.calvenor.krunner.business.immediately.view.impl;

import static com.calvenor.krunner.AppTest.text;
import static com.calvenor.krunner.business.OldApp.sure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.OldApp;
import com.calvenor.krunner.business.activity.impl.ReturnCarActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older hourly trip: find the car and open it, watch the trip, and return the car, each
 * screen started as Android starts it and answered by the old /kr-is/app requests.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHourlyTripTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    /**
     * Session id returned by the login in logIn; every OldApp call that acts for the member
     * carries it.
     */
    private String jssid;

    @Before
    public void logIn() throws Exception {
        jssid = OldApp.logIn();
        // Car types are fetched right after login, before any order exists, so every test starts
        // from the same session with this call already made.
        OldApp.carTypes(jssid);
    }

    @Test
    public void findingTheCarShowsItAndOpeningItStartsTheTrip() throws Exception {
        final JSONObject order = OldApp.hourlyOrder(jssid, 1001);
        // The car id travels as the string "1001", while the row lookups below pass it as the
        // number 1001.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarFindHourlyActivity.class)
                .putExtra("orderId", order.getString("orderId")).putExtra("carId", "1001");
        final CarFindHourlyActivity find = Robolectric.buildActivity(CarFindHourlyActivity.class, start).setup().get();
        // The screen's figures arrive asynchronously; once the address is non-empty the plate and
        // site name are read as well.
        AppTest.waitFor(() -> text(find, R.id.site_detail_address).length() > 0);
        assertEquals("云A·D1234", text(find, R.id.plate_number));
        assertEquals("翠湖站", text(find, R.id.site_name));
        assertEquals("五华区翠湖南路2号", text(find, R.id.site_detail_address));

        // The open-door click is followed by sure() before the started intent is read.
        find.findViewById(R.id.open_door).performClick();
        sure();
        Intent next = AppTest.nextScreen(find);
        assertEquals(CarRentHourlyActivity.class.getName(), next.getComponent().getClassName());
        // The order must sit at status 4 after the door opens; the refused-return test expects the
        // same 4 to remain.
        assertEquals(4, OldApp.row("orders", "orderId", order.getString("orderId")).getIntValue("orderStatus"));
    }

    @Test
    public void theTripShowsItsFiguresAndReturningEndsTheOrder() throws Exception {
        JSONObject order = OldApp.hourlyOrder(jssid, 1001);
        final String orderId = order.getString("orderId");
        // The door is opened through the API rather than the find screen, so the trip screen
        // starts on an order already past that step.
        OldApp.data(jssid, "memberOrder", "openDoor", OldApp.params("orderId", orderId));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarRentHourlyActivity.class)
                .putExtra("orderId", orderId).putExtra("carId", "1001");
        final CarRentHourlyActivity trip = Robolectric.buildActivity(CarRentHourlyActivity.class, start).setup().get();
        AppTest.waitFor(() -> text(trip, R.id.plate_number).length() > 0);
        assertEquals("云A·D1234", text(trip, R.id.plate_number));
        assertEquals("86%", text(trip, R.id.electric_quantity));
        // Only the leading ￥ is asserted; the amount itself is not checked.
        assertTrue(text(trip, R.id.totalAmt).startsWith("￥"));

        trip.findViewById(R.id.return_car).performClick();
        Intent toReturn = AppTest.nextScreen(trip);
        assertEquals(ReturnCarActivity.class.getName(), toReturn.getComponent().getClassName());
        // The station reaches ReturnCarActivity as the string "101"; the ended order stores it as
        // the int 101.
        assertEquals("101", toReturn.getStringExtra("stationId"));

        final ReturnCarActivity back = Robolectric.buildActivity(ReturnCarActivity.class, toReturn).setup().get();
        AppTest.waitFor(() -> text(back, R.id.total_cost).length() > 0);
        assertTrue(back.findViewById(R.id.total_cost).isShown());
        back.findViewById(R.id.conform_return).performClick();
        sure();
        // The condition is >= 8 rather than one exact value, so any status from 8 upward ends the
        // wait.
        AppTest.waitFor(() -> OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus") >= 8);
        JSONObject ended = OldApp.row("orders", "orderId", orderId);
        assertEquals(101, ended.getIntValue("returnStationId"));
        // After the return the car row must read free with its doors closed.
        assertEquals("free", OldApp.row("cars", "carId", 1001).getString("status"));
        assertEquals("closed", OldApp.row("cars", "carId", 1001).getString("doors"));
    }

    @Test
    public void returningWithTheDoorsOpenIsRefused() throws Exception {
        JSONObject order = OldApp.hourlyOrder(jssid, 1001);
        String orderId = order.getString("orderId");
        OldApp.data(jssid, "memberOrder", "openDoor", OldApp.params("orderId", orderId));
        // The return is requested directly through the API while the doors are still open from
        // openDoor, bypassing the screen.
        JSONObject reply = OldApp.call(jssid, "hourlyRentOrder", "confirmBackCarStation",
                OldApp.params("orderId", orderId, "stationId", "101"));
        assertEquals(-1, reply.getIntValue("code"));
        assertEquals("请先关好车门", reply.getString("msg"));
        // A refused return leaves the order at 4, the status it had right after the door opened.
        assertEquals(4, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
    }
}
