/*
 * Helpers the reservation tests call in order: logIn for a session, then placeDaily for an order,
 * then payByBalance to settle it. find and type drive views by the text they show. placeDaily and
 * payByBalance fail the calling test with an AssertionError carrying the server's reply when that
 * reply is not a success.
 */
package com.calvenor.krunner.business.reserve;

import com.calvenor.krunner.AppTest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.utils.MD5Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.State;

/**
 * What the reservation tests share: the seeded member logged in as the login screen leaves it,
 * daily orders placed through the server's API as ReserveCarActivity places them, taps on views
 * found by their text, and the server's data put back as found.
 */
public final class Reserving {
    /**
     * The member id every reservation test logs in as and reads back from the server's state.
     */
    public static final String MEMBER = "10001";

    private Reserving() {
    }

    /** Logs the member in as LoginActivity does after login; returns the session's JSSID. */
    public static String logIn(String memberId) throws Exception {
        String jssid = AppTest.logIn(memberId);
        State state = AppTest.server().state;
        // The carTypes table is copied into the local database while the state's monitor is held;
        // it goes to JSON text and is parsed back as CarTypeDb rows.
        synchronized (state) {
            CarTypeDbUtil.insertAll(JSON.parseArray(state.table("carTypes").toJSONString(), CarTypeDb.class));
        }
        return jssid;
    }

    /** A daily order of a car type at station 101 from three hours on, as ReserveCarActivity sends it; returns its id. */
    public static String placeDaily(String jssid, String carTypeId, int days, int premiumType) throws Exception {
        // Start is now plus 3 × 3,600,000 ms. The end adds days × 86,400,000 ms in long
        // arithmetic, so days = 2 ends 172,800,000 ms later. Both times use the default time zone.
        long start = System.currentTimeMillis() + 3 * 3600000L;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject params = new JSONObject();
        params.put("fetchStationId", "101");
        params.put("orderStartTime", f.format(new Date(start)));
        params.put("orderEndTime", f.format(new Date(start + days * 86400000L)));
        params.put("carTypeId", carTypeId);
        params.put("isConfirm", 0);
        params.put("premiumType", premiumType);
        JSONObject reply = AppTest.post("rent/order/unifiedOrderDaily", params, jssid);
        // The order counts as placed only when code is 0 and exData.success is true; the new id is
        // read from data.order.orderId.
        if (reply.getIntValue("code") != 0 || !reply.getJSONObject("exData").getBooleanValue("success")) {
            throw new AssertionError(reply.toJSONString());
        }
        return reply.getJSONObject("data").getJSONObject("order").getString("orderId");
    }

    /** Submits the order and pays it by balance with the pay password, as OrderPreviewActivity does. */
    public static void payByBalance(String jssid, String orderId) throws Exception {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // The reply to addRentOrder is not checked. The same params then gain payMethod and
        // chargeType for pay, whose payOrderNo must be read before callBalanceBack.
        AppTest.post("rent/order/addRentOrder", params, jssid);
        params.put("payMethod", "9");
        params.put("chargeType", "2");
        JSONObject pay = AppTest.post("rent/orderPay/pay", params, jssid);
        JSONObject callBack = new JSONObject();
        callBack.put("orderId", orderId);
        callBack.put("payPassword", MD5Util.MD5("123456"));
        callBack.put("payOrderNo", pay.getJSONObject("data").getString("payOrderNo"));
        JSONObject reply = AppTest.post("rent/orderPay/callBalanceBack", callBack, jssid);
        if (reply.getIntValue("code") != 0) {
            throw new AssertionError(reply.toJSONString());
        }
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        // The search is depth-first, parent before children, so the first match in layout order
        // wins; text must not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types digits on the pay password keyboard under root. */
    public static void type(View root, String digits) {
        // A digit with no matching key makes find return null, and performClick then throws
        // NullPointerException.
        for (char c : digits.toCharArray()) {
            find(root, String.valueOf(c)).performClick();
        }
    }

}
