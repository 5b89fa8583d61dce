/*
 * Drives OrderPreviewActivity under Robolectric for a one-day order placed through Reserving,
 * covering four cases: paying by balance, paying by WeChat, cancelling while unpaid, and applying
 * a coupon. Each test places its order over the API, opens the preview with preview(), then taps
 * through dialogs and the screens that follow. It checks both the views and the server's rows.
 * Rows are read through order() and balance() while the state's monitor is held, and the keepState
 * rule is shared with the other reservation test classes.
 */
package com.calvenor.krunner.business.reserve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.calvenor.krunner.business.activity.CouponSelectedActivity;
import com.calvenor.krunner.business.immediately.view.impl.CancelOrderActivity;
import com.calvenor.krunner.business.reserve.Reserving;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.widget.PaySuccessDialog;

import com.calvenor.krunner.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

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

import stubserver.ReserveApi;
import stubserver.StandInServer;

/**
 * Preview and pay a daily order: by balance with the pay password, or by WeChat, which stays
 * unpaid until the billing service reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPreviewActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
    }

    /** The preview as ReserveCarActivity opens it for a 奇瑞eQ1 day (129) with the basic cover (30). */
    private OrderPreviewActivity preview(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPreviewActivity.class);
        intent.putExtra("flag", OrderTypeEnums.PERSONAL.getValue());
        intent.putExtra("orderId", orderId);
        intent.putExtra("auditTime", 30);
        // setup() takes the activity through create, start and resume, so the order's details are
        // requested before the wait begins.
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class, intent).setup().get();
        final TextView total = (TextView) preview.findViewById(R.id.total);
        // The total stays empty until the order's details arrive, so its length is polled.
        AppTest.waitFor(() -> total.getText().length() > 0);
        assertEquals("159.0元", total.getText().toString());
        assertFalse(preview.findViewById(R.id.hourly_price_view).isShown());
        assertTrue(preview.findViewById(R.id.pick_up_site).isShown());
        assertEquals("日租单价", ((TextView) preview.findViewById(R.id.charge_mode)).getText().toString());
        for (int id : new int[] {R.id.rent_time, R.id.time_out_size, R.id.time_out_minute, R.id.late_amt, R.id.pulling_fee, R.id.deposit_fee}) {
            assertFalse(preview.findViewById(id).isShown());
        }
        return preview;
    }

    /** Submits the order and pays it the way the row of the pay dialog says. */
    private void pay(OrderPreviewActivity preview, int way) throws Exception {
        // way is the view id of the pay-dialog row to tap. The wait requires the latest dialog to
        // hold conform_pay, so an earlier dialog is not mistaken for the pay dialog.
        preview.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.conform_pay) != null);
        Dialog payWay = ShadowDialog.getLatestDialog();
        // the balance (200.00) covers the order
        assertTrue(payWay.findViewById(R.id.balances_img).isShown());
        assertFalse(payWay.findViewById(R.id.lack_of_balance).isShown());
        payWay.findViewById(way).performClick();
        payWay.findViewById(R.id.conform_pay).performClick();
    }

    private JSONObject order(String orderId) {
        synchronized (server.state) {
            // Returns a copy, so the assertions read the row as it was when taken, outside the
            // lock.
            return server.state.find("orders", "orderId", orderId).clone();
        }
    }

    private String balance() {
        synchronized (server.state) {
            // cashBalance is kept as text with two decimals, such as 200.00.
            return server.state.member(Reserving.MEMBER).getString("cashBalance");
        }
    }

    @Test
    public void payingByBalanceTakesThePayPasswordAndMovesTheOrderOn() throws Exception {
        // Car type 2 for one day with premiumType 1, which is priced at 159 as preview() checks.
        String orderId = Reserving.placeDaily(Reserving.logIn(Reserving.MEMBER), "2", 1, 1);
        OrderPreviewActivity preview = preview(orderId);
        pay(preview, R.id.balances_pay_view);
        // The pay password keyboard appears as a popup window. Until a password is accepted, the
        // order stays at status 1.
        AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, order(orderId).getIntValue("orderStatus"));

        // A wrong password leaves the balance and status as they were, and the same keyboard is
        // used again for the second try.
        Reserving.type(keyboard, "000000");
        AppTest.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("200.00", balance());
        assertEquals(1, order(orderId).getIntValue("orderStatus"));

        Reserving.type(keyboard, "123456");
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        // 200.00 − 159.00 = 41.00, and the order's status moves from 1 to 2.
        assertEquals("41.00", balance());
        JSONObject paid = order(orderId);
        assertEquals(2, paid.getIntValue("orderStatus"));
        assertEquals(159.0, paid.getDoubleValue("payAmt"), 0);
        synchronized (server.state) {
            // The member's last trade row holds the charge as a negative amount.
            List<JSONObject> trades = server.state.where("trades", "memberId", Reserving.MEMBER);
            assertEquals(-159.0, trades.get(trades.size() - 1).getDoubleValue("tradeAmt"), 0);
        }
    }

    @Test
    public void aWechatPaymentStaysUnpaidUntilTheBillingServiceReportsIt() throws Exception {
        // Declared final because the lambda in the wait reads it.
        final String orderId = Reserving.placeDaily(Reserving.logIn(Reserving.MEMBER), "2", 1, 1);
        OrderPreviewActivity preview = preview(orderId);
        pay(preview, R.id.wechat_pay_view);
        // Confirming the WeChat way creates a bill row for the order; the test waits for that row
        // before checking it.
        AppTest.waitFor(() -> {
            synchronized (server.state) {
                return !server.state.where("orderBills", "orderId", orderId).isEmpty();
            }
        });
        JSONObject bill;
        synchronized (server.state) {
            bill = server.state.where("orderBills", "orderId", orderId).get(0);
            // The bill is at status 0 with payMethod 1, and neither the order nor the balance
            // changes before markPaid.
            assertEquals(1, bill.getIntValue("payMethod"));
            assertEquals(0, bill.getIntValue("status"));
        }
        assertEquals(1, order(orderId).getIntValue("orderStatus"));
        assertEquals("200.00", balance());

        // markPaid plays the billing service's report and must return a row. After it, the order
        // is at status 2 and carries its pay method text.
        assertNotNull(ReserveApi.markPaid(server.state, orderId));
        assertEquals(2, order(orderId).getIntValue("orderStatus"));
        assertEquals("微信支付", order(orderId).getString("payMethod_Text"));
        // WeChat then opens its pay-result screen with the outcome
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaySuccessDialog);
    }

    @Test
    public void anUnpaidDailyOrderIsCancelledFromItsPreview() throws Exception {
        String orderId = Reserving.placeDaily(Reserving.logIn(Reserving.MEMBER), "2", 1, 1);
        OrderPreviewActivity preview = preview(orderId);
        // Submitting opens the pay dialog, which is closed by dialog_close without paying. The
        // order is therefore still unpaid when the title's right button opens the cancel screen.
        preview.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        AppTest.waitFor(() -> true);
        preview.findViewById(R.id.title_btn_right).performClick();
        Intent intent = AppTest.nextScreen(preview);
        assertEquals(CancelOrderActivity.class.getName(), intent.getComponent().getClassName());

        // The cancel screen loads the order and shows the unpaid-order message. change_plane and
        // then sure confirm the cancel; the screen finishes once it is done, leaving the order at
        // status 7.
        final CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        final TextView message = (TextView) cancel.findViewById(R.id.order_fee_time);
        AppTest.waitFor(() -> message.getText().length() > 0);
        assertEquals("订单尚未支付，可直接取消", message.getText().toString());
        cancel.findViewById(R.id.change_plane).performClick();
        AppTest.waitFor(() -> true);
        cancel.findViewById(R.id.sure).performClick();
        AppTest.waitFor(() -> cancel.isFinishing());
        assertEquals(7, order(orderId).getIntValue("orderStatus"));
    }

    @Test
    public void aChosenCouponComesOffTheRentAndOnlyUsableCouponsAreOffered() throws Exception {
        long now = System.currentTimeMillis();
        // The coupon is added before the order is placed, so the preview's count includes it. It
        // takes 10.00 off and is usable from a second ago for one day on server 871. Its minimum
        // of 30.00 is below the 159 order.
        JSONObject coupon = new JSONObject();
        coupon.put("couponRecId", 99);
        coupon.put("memberId", Reserving.MEMBER);
        coupon.put("status", 1);
        coupon.put("couponName", "新人立减券");
        coupon.put("deductType", "1");
        coupon.put("deductAmt", "10.00");
        coupon.put("minOrderAmt", "30.00");
        coupon.put("deductPercent", "0");
        coupon.put("deductPremium", false);
        coupon.put("startTime", now - 1000);
        coupon.put("dueTime", now + 86400000L);
        coupon.put("serverIds", "871");
        synchronized (server.state) {
            server.state.table("coupons").add(coupon);
        }
        String orderId = Reserving.placeDaily(Reserving.logIn(Reserving.MEMBER), "2", 1, 1);
        OrderPreviewActivity preview = preview(orderId);
        assertEquals("1张", ((TextView) preview.findViewById(R.id.coupon_count)).getText().toString());

        preview.findViewById(R.id.coupon_view).performClick();
        Intent choose = AppTest.nextScreen(preview);
        assertEquals(CouponSelectedActivity.class.getName(), choose.getComponent().getClassName());
        CouponSelectedActivity coupons = Robolectric.buildActivity(CouponSelectedActivity.class, choose).setup().get();
        final ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // Only this one coupon is listed. Tapping it sets the chooser's result, which
        // receiveResult delivers to the preview with result code 1 against the intent the preview
        // started.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(preview).receiveResult(choose, 1, shadowOf(coupons).getResultIntent());

        final TextView total = (TextView) preview.findViewById(R.id.total);
        // 159.0 − 10.00 = 149.0元. The total changes once the preview applies the coupon, and the
        // server's order records coupAmt 10.
        AppTest.waitFor(() -> "149.0元".equals(total.getText().toString()));
        assertEquals("149.0元", total.getText().toString());
        assertEquals("-10.0元(新人立减券)", ((TextView) preview.findViewById(R.id.coupon_and_discount)).getText().toString());
        assertEquals(10.0, order(orderId).getDoubleValue("coupAmt"), 0);
    }
}
