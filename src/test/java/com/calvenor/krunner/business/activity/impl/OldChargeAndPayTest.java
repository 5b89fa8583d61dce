/*
 * Exercises the older charging-station and payment screens, each built from the intent Android
 * would deliver, answered through OldApp's /kr-is/app calls. The charging tests read the map
 * markers and the pile list of station 101. The payment tests first make an order that owes money:
 * returnedOrder drives an hourly rental of car 1001 through opening, closing and return. They then
 * pay it by balance or WeChat and check the order, the coupon and the member balance in the
 * server's tables.
 */
package com.calvenor.krunner.business.activity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.OldApp;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.charge.view.ChargingPileInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReserveApi;

/**
 * The older charging-station screens and the older payment screens, started as Android starts
 * them and answered by the old /kr-is/app requests.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChargeAndPayTest {
    /**
     * The balance checks below, such as 200.00 − 14.45 = 185.55, assume every test starts from the
     * same balance of 200.00.
     */
    @Rule
    public final TestRule kept = AppTest.keepState();
    /**
     * Session id of OldApp.MEMBER, set before each test and passed to every old request.
     */
    private String jssid;

    @Before
    public void logIn() throws Exception {
        jssid = OldApp.logIn();
    }

    private static List<String> titles(ChargingPileActivity screen) throws Exception {
        final MapView map = (MapView) screen.findViewById(R.id.mapview);
        // Markers appear only after the station request answers, so the map is polled first. The
        // titles are then sorted so the check does not depend on marker order.
        AppTest.waitFor(() -> map.getMap().getMapScreenMarkers().size() > 0);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void theStationMapShowsTheChargingOrTheReturnStations() throws Exception {
        // flag 0 asks for the charging stations, three of them here; flag 1 below asks for the
        // return stations, six of them.
        Intent charging = new Intent(RuntimeEnvironment.getApplication(), ChargingPileActivity.class).putExtra("flag", 0);
        ChargingPileActivity screen = Robolectric.buildActivity(ChargingPileActivity.class, charging).setup().get();
        assertEquals("[世纪城站, 大理古城站, 翠湖站]", titles(screen).toString());
        // a station's marker opens its panel, which lists the station's piles
        View panel = screen.findViewById(R.id.charging_pile_info);
        assertEquals(View.GONE, panel.getVisibility());
        // onMarkerClick is called directly with the marker whose title matches, and it opens that
        // station's panel.
        screen.onMarkerClick(((MapView) screen.findViewById(R.id.mapview)).getMap().getMapScreenMarkers().stream()
                .filter(m -> "翠湖站".equals(m.getTitle())).findFirst().get());
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        Intent piles = AppTest.nextScreen(screen);
        assertEquals(ChargingPileListActivity.class.getName(), piles.getComponent().getClassName());
        assertEquals("101", piles.getStringExtra("stationId"));

        Intent parking = new Intent(RuntimeEnvironment.getApplication(), ChargingPileActivity.class).putExtra("flag", 1);
        assertEquals(6, titles(Robolectric.buildActivity(ChargingPileActivity.class, parking).setup().get()).size());
    }

    @Test
    public void theStationsPilesAreListedAndOneOpensTheChargeScreen() throws Exception {
        // orderId and carId go in as string extras; the pile screen passes orderId on as an int,
        // which is read below with getIntExtra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChargingPileListActivity.class)
                .putExtra("stationId", "101").putExtra("orderId", "7001").putExtra("carId", "1001");
        final ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class, start).setup().get();
        final ListView piles = (ListView) list.findViewById(R.id.charging_piles);
        AppTest.waitFor(() -> piles.getAdapter() != null && piles.getAdapter().getCount() > 0);
        assertEquals("翠湖站", ((TextView) list.findViewById(R.id.site_name)).getText().toString());
        assertEquals(4, piles.getAdapter().getCount());
        assertEquals("", ((TextView) piles.getAdapter().getView(0, null, piles).findViewById(R.id.charging_view)).getText().toString());

        // Position 1 is the second of the four piles, and it opens terminal 101012.
        piles.performItemClick(piles.getAdapter().getView(1, null, piles), 1, 1);
        Intent next = AppTest.nextScreen(list);
        assertEquals(ChargingPileInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101012", ((TerminalBean) next.getSerializableExtra("terminal")).terminalNo);
        assertEquals(7001, next.getIntExtra("orderId", 0));
    }

    /** An hourly order of car 1001 driven 30 minutes and km and returned; what it owes is due. */
    private JSONObject returnedOrder(int km) throws Exception {
        String orderId = OldApp.hourlyOrder(jssid, 1001).getString("orderId");
        OldApp.data(jssid, "memberOrder", "openDoor", OldApp.params("orderId", orderId));
        synchronized (OldApp.state()) {
            JSONObject order = OldApp.row("orders", "orderId", orderId);
            // The start is set 29.5 minutes back rather than 30, so the seconds the test itself
            // takes still leave a 30-minute trip.
            order.put("orderStartTime", System.currentTimeMillis() - 30 * 60000L + 30000);
            JSONObject car = OldApp.row("cars", "carId", 1001);
            // The distance driven is produced by raising the car's mileage by km before the door
            // is closed.
            car.put("mileage", car.getDoubleValue("mileage") + km);
        }
        // Closing the door and then confirming the return at station 101 leaves the order returned
        // and owing.
        OldApp.data(jssid, "car", "controlCar", OldApp.params("orderId", orderId, "method", "closedoor"));
        OldApp.data(jssid, "hourlyRentOrder", "confirmBackCarStation", OldApp.params("orderId", orderId, "stationId", "101"));
        // Read again after the return, so the row carries the amounts the server computed.
        return OldApp.row("orders", "orderId", orderId);
    }

    /** The coupon of the code redeemed and chosen for the order, as the order preview does; its id. */
    private String withCoupon(String orderId, String memberCode) throws Exception {
        // Redeeming the member code creates a coupon record, found by its code. countOrderAmt then
        // ties that coupon to the order, as the order preview would.
        JSONObject code = new JSONObject();
        code.put("memberCode", memberCode);
        assertEquals(0, AppTest.post("mkt/coupon/addCouponRec", code, jssid).getIntValue("code"));
        String couponRecId = OldApp.row("coupons", "code", memberCode).getString("couponRecId");
        JSONObject choice = new JSONObject();
        choice.put("orderId", orderId);
        choice.put("couponRecId", couponRecId);
        assertEquals(0, AppTest.post("rent/order/countOrderAmt", choice, jssid).getIntValue("code"));
        return couponRecId;
    }

    @Test
    public void payingByBalanceSettlesTheOrderWithItsCouponCountedOnce() throws Exception {
        JSONObject order = returnedOrder(10);
        final String orderId = order.getString("orderId");
        // 8 is the returned but unpaid status. The 17.0 is 30 minutes at 0.30 plus 10 km at 0.80,
        // that is 9 + 8.
        assertEquals(8, order.getIntValue("orderStatus"));
        assertEquals(17.0, order.getDoubleValue("orderAmt"), 0.001);
        String couponRecId = withCoupon(orderId, "KR85OFF");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", orderId).putExtra("flag", 1);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        final TextView due = (TextView) pay.findViewById(R.id.need_pay_num);
        AppTest.waitFor(() -> due.getText().length() > 0);
        assertEquals("￥17.00", ((TextView) pay.findViewById(R.id.total_cost)).getText().toString());
        // KR85OFF takes 15 percent: 17.00 × 0.15 = 2.55, leaving 17.00 − 2.55 = 14.45 due.
        assertEquals("-￥2.55", ((TextView) pay.findViewById(R.id.coupon_size)).getText().toString());
        assertEquals("￥14.45", due.getText().toString());
        assertEquals("里程（10.0公里）", ((TextView) pay.findViewById(R.id.mileage)).getText().toString());
        assertTrue(pay.findViewById(R.id.mileage).isShown());
        // An hourly trip shows its mileage line and no reserve fee; the daily test below expects
        // the reserve fee shown.
        assertFalse(pay.findViewById(R.id.reserve_fee).isShown());

        Intent next = payByBalance(pay);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // Paid by balance, the order moves to 9 at once and the coupon record to 2. The balance
        // drops 200.00 − 14.45 = 185.55, so the coupon was taken off once and not again at
        // payment.
        assertEquals(9, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
        assertEquals("185.55", OldApp.row("members", "memberId", OldApp.MEMBER).getString("cashBalance"));
        assertEquals(2, OldApp.row("coupons", "couponRecId", couponRecId).getIntValue("status"));

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        assertEquals("14.45", ((TextView) done.findViewById(R.id.total_cost)).getText().toString());
        assertTrue(done.findViewById(R.id.look_info).isShown());
        assertFalse(done.findViewById(R.id.prompt).isShown());
    }

    @Test
    public void payingByWechatLeavesTheOrderDueUntilTheServiceSettlesIt() throws Exception {
        // 30 minutes and 30 km make 9 + 24 = 33.00; KRNEW10 takes a flat 10.00, leaving 23.00 due.
        final String orderId = returnedOrder(30).getString("orderId");
        String couponRecId = withCoupon(orderId, "KRNEW10");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", orderId).putExtra("flag", 1);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        final TextView due = (TextView) pay.findViewById(R.id.need_pay_num);
        AppTest.waitFor(() -> due.getText().length() > 0);
        pay.findViewById(R.id.wechat_pay_view).performClick();
        pay.findViewById(R.id.conform_pay).performClick();
        // The wait ends once the server has written the bill row for this order.
        AppTest.waitFor(() -> OldApp.row("orderBills", "orderId", orderId) != null);
        assertEquals("￥33.00", ((TextView) pay.findViewById(R.id.total_cost)).getText().toString());
        assertEquals("-￥10.00", ((TextView) pay.findViewById(R.id.coupon_size)).getText().toString());
        assertEquals("￥23.00", due.getText().toString());
        assertEquals(23.0, OldApp.row("orderBills", "orderId", orderId).getDoubleValue("payAmt"), 0.001);
        // a plain trip's rent, not an overdue fee
        assertEquals(2, OldApp.row("orderBills", "orderId", orderId).getIntValue("chargeType"));
        // Until the payment is reported, the order stays at 8 and the member's balance is
        // untouched.
        assertEquals(8, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));

        // ReserveApi.markPaid reports the payment. Only then does the order reach 9 with payAmt
        // 23.0 and the coupon become used. The balance stays at 200.00 because the money did not
        // come from it.
        ReserveApi.markPaid(OldApp.state(), orderId);
        assertEquals(9, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
        assertEquals(23.0, OldApp.row("orders", "orderId", orderId).getDoubleValue("payAmt"), 0.001);
        assertEquals(2, OldApp.row("coupons", "couponRecId", couponRecId).getIntValue("status"));
        assertEquals("200.00", OldApp.row("members", "memberId", OldApp.MEMBER).getString("cashBalance"));
    }

    /** Pays the shown amount by balance with the member's pay password; the screen that follows. */
    private static Intent payByBalance(final PayActivity pay) throws Exception {
        pay.findViewById(R.id.conform_pay).performClick();
        // popEnterPassword is private and is set once the confirm click opens the password keypad.
        // The test waits on it by reflection, then calls inputFinish as the keypad would once six
        // digits are typed.
        final java.lang.reflect.Field keypad = PayActivity.class.getDeclaredField("popEnterPassword");
        keypad.setAccessible(true);
        AppTest.waitFor(() -> keypad.get(pay) != null);
        pay.inputFinish("123456");
        return AppTest.nextScreen(pay);
    }

    @Test
    public void payingADailyOrderByBalanceSendsItToDispatch() throws Exception {
        // A one-day order of car 1002 at 199, reset to status 1 with no payAmt so that it is
        // unpaid.
        JSONObject order = OldApp.dailyOrder(1002, 1);
        synchronized (OldApp.state()) {
            order.put("orderStatus", 1);
            order.remove("payAmt");
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", order.getString("orderId")).putExtra("flag", 2);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        final TextView due = (TextView) pay.findViewById(R.id.need_pay_num);
        AppTest.waitFor(() -> due.getText().length() > 0);
        assertEquals("￥199.00", due.getText().toString());
        assertTrue(pay.findViewById(R.id.reserve_fee).isShown());

        assertEquals(PaySuccessActivity.class.getName(), payByBalance(pay).getComponent().getClassName());
        // Paying moves the daily order from 1 to 2, and the balance from 200.00 to 200.00 − 199.00
        // = 1.00.
        assertEquals(2, OldApp.row("orders", "orderId", order.getString("orderId")).getIntValue("orderStatus"));
        assertEquals("1.00", OldApp.row("members", "memberId", OldApp.MEMBER).getString("cashBalance"));
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderDue() throws Exception {
        String orderId = returnedOrder(10).getString("orderId");
        // A balance payment is created directly with an empty couponRecId, then answered with a
        // pay password the server rejects.
        String payOrderNo = OldApp.data(jssid, "balancePay", "balanceUnifiedorder", OldApp.params("orderId", orderId, "couponRecId", ""))
                .getJSONObject("orderPay").getString("payOrderNo");
        JSONObject reply = OldApp.call(jssid, "balancePay", "callBalanceBack",
                OldApp.params("payOrderNo", payOrderNo, "payPassword", "e128ad21e312686f82f7e6b83ee49cb9"));
        // The rejection comes back as code -1 with its message, and neither the order status nor
        // the 200.00 balance changes.
        assertEquals(-1, reply.getIntValue("code"));
        assertEquals("支付密码错误", reply.getString("msg"));
        assertEquals(8, OldApp.row("orders", "orderId", orderId).getIntValue("orderStatus"));
        assertEquals("200.00", OldApp.row("members", "memberId", OldApp.MEMBER).getString("cashBalance"));
    }
}
