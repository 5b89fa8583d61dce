package com.calvenor.krunner.business.rent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.CanNotChargeActivity;
import com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.Renting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * The order card of a rent in progress: its running fee, and returning the car at a station.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private StandInServer server;
    /**
     * A snapshot of the whole server state, taken before any change; tearDown puts it back.
     */
    private JSONObject saved;
    /**
     * The server's own order row; edits to it under the lock change what the server serves.
     */
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        saved = AppTest.copyState();
        Renting.splashCache(server.state);
        AppTest.skipGuides();
        String jssid = AppTest.logIn(Renting.MEMBER);
        order = Renting.placeOrder(server.state, jssid, 1001);
        synchronized (server.state) {
            // the doors were opened 30 minutes ago and the car has since driven 12 km
            order.put("orderStatus", 4);
            // The start is set 30 min less 50 s before now, giving the test 50 s before the
            // elapsed time passes 30 full minutes. The closed order is expected to bill exactly
            // 30.
            order.put("orderStartTime", System.currentTimeMillis() - 30 * 60000L + 50000);
            JSONObject car = server.state.find("cars", "carId", 1001);
            // Adds 12 to the car's mileage, which the card is expected to show as a distance of
            // 12.0.
            car.put("mileage", car.getDoubleValue("mileage") + 12);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Clears the location properties, so the next test starts at the location client's default
        // point.
        Renting.standAt(null);
        AppTest.restoreState(saved);
    }

    private MainActivity home() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fee text fills in only after the order is fetched, so the test waits for it.
        AppTest.waitFor(() -> main.findViewById(R.id.rent_order_fee) != null
                && ((TextView) main.findViewById(R.id.rent_order_fee)).getText().length() > 0);
        return main;
    }

    @Test
    public void theCarIsReturnedAtAStationAndTheOrderClosesWithItsFee() throws Exception {
        Renting.standAt(server.state.station(101));
        MainActivity main = home();
        // 30 min × 0.30 + 12 km × 0.80 + 5.00 basic cover = 23.60, shown rounded up
        assertEquals("24", ((TextView) main.findViewById(R.id.rent_order_fee)).getText().toString());
        assertEquals("12.0", ((TextView) main.findViewById(R.id.rent_order_distance)).getText().toString());
        assertTrue(main.findViewById(R.id.rent_order_fee).isShown());
        // The hourly prompt stays hidden while the fee is shown.
        assertFalse(main.findViewById(R.id.hourly_prompt_text).isShown());

        main.findViewById(R.id.return_car).performClick();
        Intent returning = AppTest.nextScreen(main);
        assertEquals(ReturnAndChargeActivity.class.getName(), returning.getComponent().getClassName());
        assertEquals(order.getIntValue("orderId"), returning.getIntExtra("orderId", 0));

        // the station's piles cannot charge it: "不可充电" in the charging screens leads here
        Intent cannotCharge = new Intent(main, CanNotChargeActivity.class);
        cannotCharge.putExtra("orderId", returning.getIntExtra("orderId", 0));
        cannotCharge.putExtra("isReturn", true);
        CanNotChargeActivity feedback = Robolectric.buildActivity(CanNotChargeActivity.class, cannotCharge).setup().get();
        // reason1 is expected to become the comment stored on the order's feedback row, which is
        // checked below.
        feedback.findViewById(R.id.reason1).performClick();
        AppTest.waitFor(() -> true);
        feedback.findViewById(R.id.submit).performClick();
        // Waits on the server row first and then on the toast, since the order may close before
        // the toast shows.
        AppTest.waitFor(() -> {
            synchronized (server.state) {
                return order.getIntValue("orderStatus") == 8;
            }
        });
        AppTest.waitFor(() -> "还车成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(8, order.getIntValue("orderStatus"));
            assertEquals(30, order.getIntValue("minutes"));
            assertEquals(12.0, order.getDoubleValue("mileage"), 0);
            assertEquals(23.6, order.getDoubleValue("orderAmt"), 0);
            // The return is credited to station 101, where standAt put the phone.
            assertEquals(101, order.getIntValue("returnStationId"));
            assertEquals("找不到充电桩;", server.state.find("orderFeedbacks", "orderId", order.getString("orderId")).getString("comment"));
            JSONObject car = server.state.find("cars", "carId", 1001);
            // Once the order ends, the car is freed and its doors are closed.
            assertEquals("free/closed", car.getString("status") + "/" + car.getString("doors"));
        }
    }

    @Test
    public void awayFromAStationTheCarCannotBeReturned() throws Exception {
        // With no standAt, the phone stays at the default point, outside any station, so the
        // return is refused and the order stays at 4.
        MainActivity main = home();
        main.findViewById(R.id.return_car).performClick();
        AppTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("您不在"));

        assertEquals("您不在还车站点内，请将车辆停放到站点后还车", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals(4, order.getIntValue("orderStatus"));
        }
    }
}
