/*
 * Helpers shared by the older-screen tests, all working on the State held by AppTest's server.
 * call builds a body with CommonUtils.requestParams, posts it to /kr-is/app/<servlet> with the
 * session id in the __sk query parameter, and parses the reply. data adds the rule that a nonzero
 * code fails the test. hourlyOrder creates its order through the server and then reads the row
 * back. dailyOrder writes its row into State itself and returns that same object, so later edits
 * to it reach the server's table. Callers lock the State object around reads and writes, as row
 * and the order helpers do.
 */
package com.calvenor.krunner.business;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/**
 * What the tests of the older screens share: the seeded member logged in, the old
 * /kr-is/app requests as the old models send them, the car-type cache the old home screen fills,
 * their dialogs confirmed, and the server's data put back as found.
 */
public final class OldApp {
    /**
     * Member id every helper acts for; logIn logs it in and dailyOrder writes it as the order's
     * memberId.
     */
    public static final String MEMBER = "10001";

    private OldApp() {
    }

    /**
     * The server's State; tests synchronize on this same object before touching its tables.
     */
    public static State state() throws Exception {
        return AppTest.server().state;
    }

    /** Logs the member in as the login screen leaves it; returns the session's JSSID. */
    public static String logIn() throws Exception {
        return AppTest.logIn(MEMBER);
    }

    /** One old request: CommonUtils.requestParams' body to kr-is/app/servlet; the reply. */
    public static JSONObject call(String jssid, String servlet, String method, Map<String, String> params) throws Exception {
        // The session id travels in the query string, not the body. The body is sent as
        // text/plain, exactly as CommonUtils.requestParams formats the method and params.
        Request request = new Request.Builder().url(API.HOST_SERVER + "/kr-is/app/" + servlet + "?__sk=" + jssid)
                .post(RequestBody.create(MediaType.parse("text/plain"), CommonUtils.requestParams(method, params))).build();
        // try-with-resources closes the response once its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The data of an old request that must succeed. */
    public static JSONObject data(String jssid, String servlet, String method, Map<String, String> params) throws Exception {
        JSONObject reply = call(jssid, servlet, method, params);
        // Any code other than 0 fails the calling test with the server's msg, so callers only ever
        // receive data from successful replies.
        if (reply.getIntValue("code") != 0) {
            throw new AssertionError(reply.getString("msg"));
        }
        return reply.getJSONObject("data");
    }

    /**
     * Builds a params map from alternating key and value arguments, keeping their order. For
     * example, params("orderId", "5", "method", "x") gives {orderId=5, method=x}. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key, a repeated key keeps its last value,
     * and no arguments give an empty map.
     */
    public static Map<String, String> params(String... pairs) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** An hourly order for the car, placed as the old home screen does; its order row. */
    public static JSONObject hourlyOrder(String jssid, int carId) throws Exception {
        // The reply carries only the order summary, so the id taken from it is used to fetch the
        // full row from State.
        String orderId = data(jssid, "hourlyRentOrder", "unifiedOrder", params("carId", String.valueOf(carId)))
                .getJSONObject("order").getString("orderId");
        State st = state();
        synchronized (st) {
            return st.find("orders", "orderId", orderId);
        }
    }

    /** A daily order of the member for the car, paid and reserved (status 3) from now for days. */
    public static JSONObject dailyOrder(int carId, int days) throws Exception {
        State st = state();
        synchronized (st) {
            JSONObject car = st.find("cars", "carId", carId);
            JSONObject station = st.station(car.getString("stationId"));
            long now = System.currentTimeMillis();
            // The true argument makes fastjson keep the keys in insertion order.
            JSONObject order = new JSONObject(true);
            order.put("orderId", st.nextId("orders", "orderId"));
            order.put("memberId", MEMBER);
            order.put("orderType", 2);
            order.put("orderStatus", 3);
            order.put("serverId", station.getString("serverId"));
            order.put("carId", carId);
            order.put("carNo", car.getString("carNo"));
            order.put("carTypeId", car.getString("carTypeId"));
            order.put("carTypeName", st.carType(car.getString("carTypeId")).getString("carTypeName"));
            order.put("fetchStationId", station.getIntValue("stationId"));
            order.put("fetchStationName", station.getString("stationName"));
            order.put("addTime", now);
            order.put("orderStartTime", now);
            // The long literal keeps days × 86400000 from overflowing int; 30 days is already
            // 2592000000 ms, past Integer.MAX_VALUE.
            order.put("orderEndTime", now + days * 86400000L);
            order.put("orderDays", days);
            // The day price is fixed at 199, so one day gives an orderAmt and payAmt of 199.0, and
            // three days give 597.0.
            order.put("dayPrice", 199);
            order.put("orderAmt", 199.0 * days);
            order.put("payAmt", 199.0 * days);
            st.table("orders").add(order);
            // The car is marked rented to match the reserved order added just above.
            car.put("status", "rented");
            return order;
        }
    }

    /** The car types as the old home screen caches them for the trip screens. */
    public static void carTypes(String jssid) throws Exception {
        // The reply is re-serialised by fastjson and parsed by Gson into the CarType bean. Its
        // car-type list is what CarTypeCommand stores for the trip screens.
        new CarTypeCommand(RuntimeEnvironment.getApplication()).insertCarTypes(new Gson().fromJson(
                call(jssid, "car", "listCarType", params()).toJSONString(), CarType.class).getContent().getCartypes());
    }

    /** Confirms the old screens' dialog once it shows its sure button. */
    public static void sure() throws Exception {
        // The latest dialog is checked for null first, since none may have been shown yet. The
        // click happens only once that dialog is showing and has its sure button.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
    }

    /**
     * Looks up one row while holding the State lock. Callers that change the row wrap the change
     * in their own synchronized block on the same State.
     */
    public static JSONObject row(String table, String key, Object value) throws Exception {
        State st = state();
        synchronized (st) {
            return st.find(table, key, value);
        }
    }
}
