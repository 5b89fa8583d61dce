/*
 * Checks two things: renewing a one-day order in use from MainActivity's order menu, and the rules
 * the server keeps on renewing. The first test pays the order and edits its row into the in-use
 * state. It then renews one more day by balance and reads the order, the balance and the fee
 * detail. The second test calls the renewal query and pay APIs directly at each stage of the
 * order. Server rows are read and edited under the state's monitor.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.OrderFeeDetailActivity;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.reserve.Reserving;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Renewing a daily order in use from the order menu on home: one more day, paid by balance.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        // Called in setUp, before any test opens the home screen.
        AppTest.skipGuides();
    }

    private JSONObject order(String orderId) {
        synchronized (server.state) {
            return server.state.find("orders", "orderId", orderId).clone();
        }
    }

    @Test
    public void renewingADailyOrderAddsADayAndItsAmount() throws Exception {
        synchronized (server.state) {
            // 500.00 covers both payments: 500 − 159 for the order, then − 159 for the renewal,
            // leaves 182.00.
            server.state.member(Reserving.MEMBER).put("cashBalance", "500.00");
        }
        String jssid = Reserving.logIn(Reserving.MEMBER);
        // a 奇瑞eQ1 day (129) with the basic cover (30), paid, dispatched and picked up
        String orderId = Reserving.placeDaily(jssid, "2", 1, 1);
        Reserving.payByBalance(jssid, orderId);
        // The end time is read after payment and before renewal, so the renewal must move it by
        // exactly one day.
        long end = order(orderId).getLongValue("orderEndTime");
        synchronized (server.state) {
            // The order gets car 1002 and status 4, and the car is marked rented. This puts the
            // order in use without a pickup.
            JSONObject row = server.state.find("orders", "orderId", orderId);
            row.put("carId", 1002);
            row.put("carNo", "云A·D2345");
            row.put("orderStatus", 4);
            server.state.find("cars", "carId", 1002).put("status", "rented");
        }

        MainActivity main = AppTest.home();
        // The lambda taps the menu each time it is checked, so the tap repeats until the latest
        // dialog holds the renewal item.
        AppTest.waitFor(() -> {
            main.findViewById(R.id.menu_view).performClick();
            AppTest.waitFor(() -> true);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.renewal) != null;
        });
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.renewal).getVisibility());
        menu.findViewById(R.id.renewal).performClick();
        Intent intent = AppTest.nextScreen(main);
        assertEquals(RenewalActivity.class.getName(), intent.getComponent().getClassName());

        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class, intent).setup().get();
        final TextView total = (TextView) renewal.findViewById(R.id.total);
        AppTest.waitFor(() -> total.getText().length() > 0);
        // One more day costs the same 159.0 as the first, and only the basic premium row shows.
        assertEquals("159.0元", total.getText().toString());
        assertFalse(renewal.findViewById(R.id.rent_reason).isShown());
        assertTrue(renewal.findViewById(R.id.premium_base_feeAmt).isShown());
        assertFalse(renewal.findViewById(R.id.premium_base_fee1Amt).isShown());
        renewal.findViewById(R.id.submit).performClick();
        // Pays by balance with the seeded pay password and waits for the screen to finish.
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.balances_pay_view).performClick();
        payWay.findViewById(R.id.conform_pay).performClick();
        AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Reserving.type(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "123456");
        AppTest.waitFor(() -> renewal.isFinishing());

        assertEquals("续租成功", ShadowToast.getTextOfLatestToast());
        JSONObject renewed = order(orderId);
        // After the renewal the order has 2 days, its end is 86,400,000 ms later, and both
        // orderAmt and payAmt are 318.0 = 2 × 159.
        assertEquals(2, renewed.getIntValue("orderDays"));
        assertEquals(end + 86400000L, renewed.getLongValue("orderEndTime"));
        assertEquals(318.0, renewed.getDoubleValue("orderAmt"), 0);
        assertEquals(318.0, renewed.getDoubleValue("payAmt"), 0);
        synchronized (server.state) {
            assertEquals("182.00", server.state.member(Reserving.MEMBER).getString("cashBalance"));
        }

        // the fee detail lists the renewal apart, each amount beside its name
        OrderFeeDetailActivity fee = Robolectric.buildActivity(OrderFeeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderFeeDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        final ListView renewals = (ListView) fee.findViewById(R.id.renewal_list);
        AppTest.waitFor(() -> renewals.getAdapter() != null && renewals.getAdapter().getCount() > 0);
        View row = renewals.getAdapter().getView(0, null, renewals);
        // The renewal row's rent and cover add up to the 159 paid for it: 129 + 30.
        assertEquals("续租天数 1", AppTest.row(row.findViewById(R.id.rent_days)));
        assertEquals("租金 129.0", AppTest.row(row.findViewById(R.id.day_amt)));
        assertEquals("基本保险费 30.0", AppTest.row(row.findViewById(R.id.premium_base_fee)));
    }

    @Test
    public void onlyAPaidDailyOrderWithinItsRenewalCountIsRenewed() throws Exception {
        String jssid = Reserving.logIn(Reserving.MEMBER);
        String orderId = Reserving.placeDaily(jssid, "2", 1, 1);
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // Before payment the server refuses the renewal query with a message. After payment, the
        // query's data holds the allowed count.
        assertEquals("该订单不能续租", AppTest.post("rent/order/queryRenewSumAndTimeout", params, jssid).getString("msg"));

        Reserving.payByBalance(jssid, orderId);
        // rent_preorder_relet_max_num is 3
        assertEquals("3", AppTest.post("rent/order/queryRenewSumAndTimeout", params, jssid).getString("data"));
        synchronized (server.state) {
            // With renewCount at the limit of 3, the query is refused, and a renewal pay call with
            // chargeType 5 returns code -1.
            server.state.find("orders", "orderId", orderId).put("renewCount", 3);
        }
        assertEquals("续租次数已达上限", AppTest.post("rent/order/queryRenewSumAndTimeout", params, jssid).getString("msg"));
        params.put("payMethod", "9");
        params.put("chargeType", "5");
        params.put("renewDays", "1");
        assertEquals(-1, AppTest.post("rent/orderPay/pay", params, jssid).getIntValue("code"));
    }
}
