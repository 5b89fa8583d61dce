package com.calvenor.krunner.business.rent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.utils.CustomSPUtil;

import org.robolectric.RuntimeEnvironment;

import stubserver.State;

/**
 * What the rent tests share: the seeded member logged in as the login screen leaves it, the cache
 * the splash screen fills, orders placed through the server's API, and the server's data
 * put back as found.
 */
public final class Renting {
    /**
     * Member id of the seeded member the rent tests log in as.
     */
    public static final String MEMBER = "10001";

    private Renting() {
    }

    /** What the splash screen leaves: the cache of cities, car types and 871's settings, and the location permission. */
    public static void splashCache(State state) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        synchronized (state) {
            // Server rows go through a JSON round trip to become the app's own db classes, field
            // by field.
            ServerDbUtil.insertAll(JSON.parseArray(state.table("servers").toJSONString(), ServerDb.class));
            CarTypeDbUtil.insertAll(JSON.parseArray(state.table("carTypes").toJSONString(), CarTypeDb.class));
            SettingDb setting = JSON.toJavaObject(state.options("871"), SettingDb.class);
            // The converted options do not carry this id, so the setting is tied to server 871 by
            // hand before insert.
            setting.serverId = 871;
            SettingDbUtil.insert(setting);
        }
    }

    /** Where the phone is, as the location client last stored it. */
    public static void standAt(double latitude, double longitude) {
        // Stored as floats, so each coordinate keeps about seven significant digits.
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLatitude", (float) latitude);
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLongitude", (float) longitude);
    }

    /** Puts the phone at a station, also for the location client's next reports (null: back to its default point). */
    public static void standAt(JSONObject station) {
        if (station == null) {
            // A null station clears both properties and leaves the stored preferences untouched.
            System.clearProperty("krunner.location.lat");
            System.clearProperty("krunner.location.lng");
            return;
        }
        System.setProperty("krunner.location.lat", station.getString("latitude"));
        System.setProperty("krunner.location.lng", station.getString("longitude"));
        // Both the properties and the preferences get the station's coordinates, so present and
        // future location reports agree.
        standAt(station.getDoubleValue("latitude"), station.getDoubleValue("longitude"));
    }

    /** Places an hourly order for the car as CarPreviewActivity does (basic cover); returns the order row. */
    public static JSONObject placeOrder(State state, String jssid, int carId) throws Exception {
        JSONObject params = new JSONObject();
        params.put("carId", String.valueOf(carId));
        // isConfirm 0 and premiumType 1 are the values sent for the basic-cover order.
        params.put("isConfirm", 0);
        params.put("premiumType", 1);
        JSONObject reply = AppTest.post("rent/order/unifiedOrderHourly", params, jssid);
        // Any nonzero code fails the calling test with the server's msg.
        if (reply.getIntValue("code") != 0) {
            throw new AssertionError(reply.getString("msg"));
        }
        synchronized (state) {
            // The order row is looked up by the orderId in the reply, under the lock; tests then
            // treat it as the server's own row.
            return state.find("orders", "orderId", reply.getJSONObject("data").getJSONObject("order").getString("orderId"));
        }
    }

}
