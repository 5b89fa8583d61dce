/*
 * Cancels hourly orders placed by the logged-in member, once through MainActivity's menu and
 * CancelOrderActivity and once straight against the order endpoints. Orders are placed directly on
 * the server state with Renting.placeOrder and edited under its lock to set where billing stands.
 * The keepState rule wraps every test. The first test follows the cancelled order on to
 * OrderPreviewActivity. The second checks the fee query, the cancel endpoint, and the refusal for
 * an order at status 4.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Cancelling an hourly order from the home screen's order menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private StandInServer server;
    private String jssid;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        Renting.splashCache(server.state);
        AppTest.skipGuides();
        // The session id from logIn serves both for placing orders and for the direct posts.
        jssid = AppTest.logIn(Renting.MEMBER);
    }

    @Test
    public void cancellingAfterBillingStartedLeavesTheMinutesToPay() throws Exception {
        JSONObject order = Renting.placeOrder(server.state, jssid, 1001);
        // The start lands 570000 ms, nine and a half minutes, before now. The half-minute offset
        // keeps the elapsed time below ten full minutes, yet the screen must read 10 minutes and
        // 3.00.
        synchronized (server.state) {
            // not picked up: billing began 10 minutes ago
            order.put("reserveStartTime", System.currentTimeMillis() - 10 * 60000L + 30000);
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home has loaded the ongoing order once its plate text is non-empty.
        AppTest.waitFor(() -> main.findViewById(R.id.find_car_no) != null
                && ((TextView) main.findViewById(R.id.find_car_no)).getText().length() > 0);

        // The menu opens a dialog. Its cancel entry starts CancelOrderActivity with the order id
        // as an int extra, matched against the placed order.
        main.findViewById(R.id.menu_view).performClick();
        AppTest.waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_order).performClick();
        Intent cancel = AppTest.nextScreen(main);
        assertEquals(order.getIntValue("orderId"), cancel.getIntExtra("orderId", 0));

        final CancelOrderActivity screen = Robolectric.buildActivity(CancelOrderActivity.class, cancel).setup().get();
        // The fee view becomes visible once the fee query has returned.
        AppTest.waitFor(() -> screen.findViewById(R.id.order_fee_view).getVisibility() == View.VISIBLE);
        assertEquals("您已用车10分钟，需支付", ((TextView) screen.findViewById(R.id.order_fee_time)).getText().toString());
        assertEquals("3.00元", ((TextView) screen.findViewById(R.id.order_fee_money)).getText().toString());
        assertTrue(screen.findViewById(R.id.order_fee_money).isShown());

        // A reason is chosen, then sure sends the cancel. That choice's label is what must be
        // stored as cancelReasons.
        screen.findViewById(R.id.change_plane).performClick();
        AppTest.waitFor(() -> true);
        screen.findViewById(R.id.sure).performClick();
        Intent pay = AppTest.nextScreen(screen);
        assertEquals(OrderPreviewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("订单取消成功，请支付已产生费用", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // Cancelling with billed minutes gives status 8 and an orderAmt of 3.0, the amount
            // shown on the cancel screen, and car 1001 is free again.
            assertEquals(8, order.getIntValue("orderStatus"));
            assertEquals(3.0, order.getDoubleValue("orderAmt"), 0);
            assertEquals("计划有变", order.getString("cancelReasons"));
            assertEquals("free", server.state.find("cars", "carId", 1001).getString("status"));
        }
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class, pay).setup().get();
        final TextView end = (TextView) preview.findViewById(R.id.hourly_end_time);
        AppTest.waitFor(() -> end.getText().length() > 0);
        // The preview's end time must be cancelTime formatted to the minute in the default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLongValue("cancelTime"))), end.getText().toString());
    }

    @Test
    public void cancellingBeforeBillingCostsNothingAndARentCannotBeCancelled() throws Exception {
        JSONObject order = Renting.placeOrder(server.state, jssid, 1002);
        JSONObject params = new JSONObject();
        params.put("orderId", order.getIntValue("orderId"));
        // Queried right after placing, the fee is 0.00, and cancelling then gives status 7, not
        // the 8 seen when minutes were billed.
        JSONObject fee = AppTest.post("rent/order/queryHourlyCarOrderFee", params, jssid).getJSONObject("data");
        assertEquals("0.00", fee.getString("minuteAmt"));
        params.put("reasons", "误操作下单");
        assertEquals(7, AppTest.post("rent/order/cancelOrder", params, jssid).getJSONObject("data").getIntValue("orderStatus"));

        JSONObject rented = Renting.placeOrder(server.state, jssid, 1002);
        synchronized (server.state) {
            // A second order on car 1002 is forced to status 4, and cancelling it is refused with
            // the server's message.
            rented.put("orderStatus", 4);
        }
        params.put("orderId", rented.getIntValue("orderId"));
        assertEquals("当前订单不能取消", AppTest.post("rent/order/cancelOrder", params, jssid).getString("msg"));
    }
}
