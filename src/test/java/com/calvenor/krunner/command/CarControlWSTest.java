package com.calvenor.krunner.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.utils.CustomSPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The car-control websocket as the app speaks it: AES auth, the command, its ack and its result.
 */
@RunWith(RobolectricTestRunner.class)
public class CarControlWSTest {
    private StandInServer server;
    private JSONObject saved;
    /**
     * Holds callbacks and messages in arrival order: success and failure callbacks add a short
     * tag, and onShowMsg adds the message text itself.
     */
    private final List<String> heard = new ArrayList<>();
    private CarControlWS ws;

    private final CarControlWSResult recorder = new CarControlWSResult() {
        public void onHonkSuccess() {
            heard.add("honk");
        }

        public void onOpenSuccess() {
            heard.add("open");
        }

        public void onCloseSuccess() {
            heard.add("close");
        }

        public void onStopRentSuccess() {
            heard.add("stop");
        }

        public void onShowMsg(String msg) {
            heard.add(msg);
        }

        public void onCarIsLineDown() {
            heard.add("offline");
        }

        public void onOrderFailed() {
            heard.add("orderFailed");
        }

        public void onControlError() {
            heard.add("error");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        saved = AppTest.copyState();
        // A new client for each test, reporting to the recorder.
        ws = new CarControlWS(recorder);
    }

    @After
    public void tearDown() throws Exception {
        // Closes the client before the server state is put back.
        ws.onDestroy();
        AppTest.restoreState(saved);
    }

    private OrderDb order(JSONObject row) {
        // The row lives in server.state, which server threads also change, so it is converted
        // under the same lock.
        synchronized (server.state) {
            return JSON.toJavaObject(row, OrderDb.class);
        }
    }

    @Test
    public void theHornAnswersWithTheCarsTimestampAndAnOrderOfSomeoneElseFails() throws Exception {
        // This order is placed under a session logged in as "10003". The log-in as Renting.MEMBER
        // then makes that member's session current, so the first honk is for someone else's order.
        JSONObject others = Renting.placeOrder(server.state, AppTest.logIn("10003"), 1002);
        String jssid = AppTest.logIn(Renting.MEMBER);

        ws.honkingCar(order(others));
        AppTest.waitFor(() -> heard.contains("orderFailed"));
        // A rejected order yields the connecting notice, then the invalid-order message, then
        // onOrderFailed, and no honk.
        assertEquals("[正在连接车辆，请稍等, 订单无效, orderFailed]", heard.toString());

        heard.clear();
        JSONObject own = Renting.placeOrder(server.state, jssid, 1001);
        ws.honkingCar(order(own));
        AppTest.waitFor(() -> heard.contains("honk"));
        assertEquals("[指令已发送, 鸣笛成功, honk]", heard.toString());
        // After a successful honk, the carTimeStamp preference holds exactly 14 digits.
        assertTrue(((String) CustomSPUtil.get(RuntimeEnvironment.getApplication(), "carTimeStamp", "")).matches("\\d{14}"));
    }

    @Test
    public void theRentEndsOnlyAtAStation() throws Exception {
        JSONObject row = Renting.placeOrder(server.state, AppTest.logIn(Renting.MEMBER), 1001);
        synchronized (server.state) {
            // Status 4 with a start time of now, so the rent has run less than a minute when it
            // ends.
            row.put("orderStatus", 4);
            row.put("orderStartTime", System.currentTimeMillis());
        }
        // A user position away from every station.
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLatitude", 25.0f);
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLongitude", 102.6f);
        ws.stopRent(order(row));
        AppTest.waitFor(() -> heard.contains("error"));
        // The message heard just before the error callback is the not-at-a-station text, and the
        // order keeps status 4.
        assertEquals("您不在还车站点内，请将车辆停放到站点后还车", heard.get(heard.size() - 2));
        synchronized (server.state) {
            assertEquals(4, row.getIntValue("orderStatus"));
        }

        heard.clear();
        JSONObject station = server.state.station(101);
        // Moving the user position onto station 101's coordinates lets the same stop request
        // succeed; the order then reaches status 8 with its charged amount.
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLatitude", station.getFloatValue("latitude"));
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLongitude", station.getFloatValue("longitude"));
        ws.stopRent(order(row));
        AppTest.waitFor(() -> heard.contains("stop"));
        synchronized (server.state) {
            // one started minute, and the basic cover
            assertEquals(5.3, row.getDoubleValue("orderAmt"), 0);
            assertEquals(8, row.getIntValue("orderStatus"));
        }
    }
}
