/*
 * Opens the detail, fee-detail and track screens for finished orders and checks the amounts they
 * show against the server's data. The first three tests use the hourly order 7001 and the cars'
 * tracks. The last builds a late daily order from scratch: it places and pays the order, opens its
 * door from the home screen, then sets its mileage and times in State before marking it returned.
 * That test copies the server's state first and restores it in finally, because it changes the
 * member's balance, a car and the orders.
 */
package com.calvenor.krunner.business.activity.impl;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.OrderFeeDetailActivity;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.reserve.Reserving;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReserveApi;
import stubserver.StandInServer;

/**
 * A finished trip's detail, its fee breakdown and its track, for the seeded hourly order 7001
 * (90 minutes and 25 km at 0.30/min and 0.80/km, premium 7.50, coupon 5.00).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void logIn() throws Exception {
        AppTest.logInFlags("10001");
    }

    /**
     * Opens order 7001's detail and waits until the total is filled in before returning the
     * screen.
     */
    private static OrderDetailActivity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "7001");
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        AppTest.waitFor(() -> text(detail, R.id.total_amt).length() > 0);
        return detail;
    }

    @Test
    public void detailAndFeeDetailShowTheComputedAmounts() throws Exception {
        OrderDetailActivity detail = openDetail();
        assertEquals("北汽EU5", text(detail, R.id.car_info_name));
        assertEquals("云A·D1234", text(detail, R.id.number_plate));
        // 90 × 0.30 = 27.00 for time and 25 × 0.80 = 20.00 for distance, plus the 7.50 premium,
        // give the 54.50 total. Less the 5.00 coupon, 49.50 is paid.
        assertEquals("25.00KM", text(detail, R.id.rent_distance));
        assertEquals("54.50元", text(detail, R.id.total_amt));
        assertEquals("-5.00元", text(detail, R.id.coupon_size));
        assertEquals("7.50元", text(detail, R.id.premium_all_fee));
        assertEquals("49.50元", text(detail, R.id.pay_amt));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_info_view).getVisibility());
        assertFalse(detail.findViewById(R.id.time_out_minute).isShown());
        // an hourly trip with no overtime, late return, towing or refund
        assertTrue(detail.findViewById(R.id.rent_distance).isShown());
        assertTrue(detail.findViewById(R.id.coupon_size).isShown());
        for (int id : new int[] {R.id.official_view, R.id.reserve_view, R.id.daily_use_view, R.id.time_out,
                R.id.late_amt, R.id.pulling_fee, R.id.refund_view}) {
            assertFalse(detail.findViewById(id).isShown());
        }

        // The fee detail is built from the intent the detail screen started, so it concerns the
        // same order.
        detail.findViewById(R.id.fee_detail).performClick();
        Intent next = AppTest.nextScreen(detail);
        assertEquals(OrderFeeDetailActivity.class.getName(), next.getComponent().getClassName());
        final OrderFeeDetailActivity fee = Robolectric.buildActivity(OrderFeeDetailActivity.class, next).setup().get();
        AppTest.waitFor(() -> text(fee, R.id.total_amt).length() > 0);
        assertEquals(View.VISIBLE, fee.findViewById(R.id.hourly_view).getVisibility());
        assertFalse(fee.findViewById(R.id.renewal_text).isShown());
        assertFalse(fee.findViewById(R.id.overtime_text).isShown());
        // The fee detail shows distance in metres, so 25 km appears as 25000.0, and it shows
        // amounts with one decimal where the detail screen shows two.
        assertEquals("90分钟", text(fee, R.id.minute_count));
        assertEquals("时长费 27.0", AppTest.row(fee.findViewById(R.id.minute_amt)));
        assertEquals("25000.0米", text(fee, R.id.mileage_count));
        assertEquals("里程费 20.0", AppTest.row(fee.findViewById(R.id.mileage_amt)));
        assertEquals("7.5", text(fee, R.id.premium_base_fee));
        assertEquals("优惠券 5.0", AppTest.row(fee.findViewById(R.id.coupon_amt)));
        // 27.0 + 20.0 + 7.5 = 54.5; the 5.0 coupon is listed, but the total is the amount before
        // it.
        assertEquals("合计 54.5元", AppTest.row(fee.findViewById(R.id.total_amt)));
    }

    @Test
    public void theRouteButtonDrawsTheTripFromFetchToReturnStation() throws Exception {
        OrderDetailActivity detail = openDetail();
        detail.findViewById(R.id.title_btn_right).performClick();
        Intent next = AppTest.nextScreen(detail);
        assertEquals(PathMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("carId"));

        PathMapActivity map = Robolectric.buildActivity(PathMapActivity.class, next).setup().get();
        final MapView mapView = (MapView) map.findViewById(R.id.mapview);
        // The track arrives asynchronously, so the test waits for the first polyline. Its ends are
        // then checked against the stations' coordinates to within 1e-6 degrees.
        AppTest.waitFor(() -> mapView.getMap().getPolylines().size() > 0);
        Polyline line = mapView.getMap().getPolylines().get(0);
        LatLng first = line.getPoints().get(0), last = line.getPoints().get(line.getPoints().size() - 1);
        assertEquals(25.0486, first.latitude, 1e-6);
        assertEquals(102.7061, first.longitude, 1e-6);
        assertEquals(25.0389, last.latitude, 1e-6);
        assertEquals(102.7123, last.longitude, 1e-6);
    }

    @Test
    public void aTripWithNoTrackClosesTheMap() throws Exception {
        // Car 1002 has no track in this one-hour window, so the screen finishes instead of drawing
        // a route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PathMapActivity.class)
                .putExtra("carId", "1002").putExtra("s", "2024-05-01 09:00:00").putExtra("e", "2024-05-01 10:00:00");
        final PathMapActivity map = Robolectric.buildActivity(PathMapActivity.class, intent).setup().get();
        AppTest.waitFor(map::isFinishing);
        assertEquals(true, map.isFinishing());
    }

    @Test
    public void aLateDailyOrdersFeeDetailAddsUpToItsTotal() throws Exception {
        StandInServer server = AppTest.server();
        // The state is saved before any change and restored in finally, so a failed assertion
        // still puts back the balance, orders and car this test alters.
        JSONObject saved = AppTest.copyState();
        try {
            synchronized (server.state) {
                server.state.member("10001").put("cashBalance", "500.00");
            }
            // Reserving's own login supplies the session that the placing and paying calls need.
            String jssid = Reserving.logIn("10001");
            // a 奇瑞eQ1 day (129) with the basic cover (30) and 不计免赔 (50), paid, given car 1002,
            // picked up by its first opening, driven 8 km and returned 90 minutes late with a 25.00 late fee
            String orderId = Reserving.placeDaily(jssid, "2", 1, 3);
            Reserving.payByBalance(jssid, orderId);
            // After payment the order is given car 1002 and set to 3, with the car marked rented,
            // so the home screen shows an open-door button for it.
            synchronized (server.state) {
                JSONObject order = server.state.find("orders", "orderId", orderId);
                order.put("carId", 1002);
                order.put("carNo", "云A·D2345");
                order.put("orderStatus", 3);
                server.state.find("cars", "carId", 1002).put("status", "rented");
            }
            final MainActivity main = AppTest.home();
            AppTest.waitFor(() -> main.findViewById(R.id.open_door) != null && main.findViewById(R.id.open_door).isShown());
            main.findViewById(R.id.open_door).performClick();
            // The screen the open-door button starts is answered with RESULT_OK at once, as if
            // confirmed; the wait is then on the success toast.
            shadowOf(main).receiveResult(AppTest.nextScreen(main), Activity.RESULT_OK, new Intent());
            AppTest.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
            synchronized (server.state) {
                JSONObject order = server.state.find("orders", "orderId", orderId);
                JSONObject car = server.state.find("cars", "carId", 1002);
                car.put("mileage", car.getDoubleValue("mileage") + 8);
                // end is 89.5 minutes ago rather than 90, so the test's own run time does not push
                // the overtime past 90 minutes. The start is one day before end, which makes a
                // one-day rental.
                long now = System.currentTimeMillis(), end = now - 90 * 60000L + 30000;
                order.put("lateAmt", 25);
                order.put("orderStartTime", end - 86400000L);
                order.put("orderEndTime", end);
                // ReserveApi.returned marks the order returned at now, leaving it owing with
                // status 8.
                ReserveApi.returned(server.state, order, now);
                assertEquals(8, order.getIntValue("orderStatus"));
            }

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFeeDetailActivity.class).putExtra("orderId", orderId);
            final OrderFeeDetailActivity fee = Robolectric.buildActivity(OrderFeeDetailActivity.class, intent).setup().get();
            AppTest.waitFor(() -> text(fee, R.id.total_amt).length() > 0);
            assertEquals("租金 129.0", AppTest.row(fee.findViewById(R.id.day_amt)));
            assertEquals("基本保险费 30.0", AppTest.row(fee.findViewById(R.id.premium_base_fee1)));
            assertEquals("不计免赔 50.0", AppTest.row(fee.findViewById(R.id.premium_type_fee1)));
            assertEquals("延迟还车费 25.0元", AppTest.row(fee.findViewById(R.id.late_amt)));
            // 90 minutes at 0.40, and the premiums of a day
            assertEquals("超时费 36.0", AppTest.row(fee.findViewById(R.id.overtime_amt)));
            assertEquals("30.0", text(fee, R.id.premium_base_fee2));
            assertEquals("50.0", text(fee, R.id.premium_type_fee2));
            // 129 + 30 + 50 + 25 + 36 + 30 + 50 = 350. That is the day's rent and booked premiums,
            // the late fee, 90 × 0.40 = 36 of overtime, and the overtime day's premiums.
            assertEquals("合计 350.0元", AppTest.row(fee.findViewById(R.id.total_amt)));

            final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
            AppTest.waitFor(() -> text(detail, R.id.total_amt).length() > 0);
            assertTrue(detail.findViewById(R.id.time_out).isShown());
            assertEquals("36.00元", text(detail, R.id.time_out));
            assertEquals("25.00 元", AppTest.row(detail.findViewById(R.id.late_amt)));
            // 129 + 36 + 25 and the premiums as charged, booked and the overtime day's
            assertEquals("60.00元+100.00元", text(detail, R.id.premium_all_fee));
            assertEquals("350.00元", text(detail, R.id.total_amt));

            // once paid, the finished order shows the km driven
            Reserving.payByBalance(jssid, orderId);
            // A fresh detail screen is built after the second payment. It waits on
            // daily_rent_distance, which should show the 8 km added to car 1002's mileage.
            final OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
            AppTest.waitFor(() -> text(paid, R.id.daily_rent_distance).length() > 0);
            assertEquals("8.0KM", text(paid, R.id.daily_rent_distance));
        } finally {
            AppTest.restoreState(saved);
        }
    }
}
