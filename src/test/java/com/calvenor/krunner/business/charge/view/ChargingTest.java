/*
 * Exercises charging during a running hourly order from end to end. The flow covers typing or
 * scanning a pile number, the pile info screen, and starting and stopping a charge over
 * ChargeWebSocket. It also covers reopening the running charge from the order and from a push, and
 * returning the car at a charging station. setUp logs in, places an order for car 1001 and marks
 * it as running, while tearDown clears the stood-at station and restores the saved server state,
 * so every test starts from the same data. Assertions read server state through helpers that lock
 * it and clone rows, since the server changes that state while the app runs.
 */
package com.calvenor.krunner.business.charge.view;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.CanNotChargeActivity;
import com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity;
import com.calvenor.krunner.business.beans.NotificationBean;
import com.calvenor.krunner.business.charge.ChargeWebSocket;
import com.calvenor.krunner.business.charge.beans.PileChargeStatusMessage;
import com.calvenor.krunner.business.charge.beans.PileChargeUpdateMessage;
import com.calvenor.krunner.business.charge.beans.WSBaseMessage;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import stubserver.StandInServer;

/**
 * Charging during an hourly order: a typed pile number, start, status and stop over the charging
 * socket, the charge seen from the order and from a push, and the return at a charging station.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    private StandInServer server;
    /**
     * Snapshot taken in setUp and restored in tearDown, so one test's orders, charges and counts
     * do not leak into the next.
     */
    private JSONObject saved;
    /**
     * This test's order row. It is the live object in the server state, so reads and writes to it
     * are done under the state's lock.
     */
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        saved = AppTest.copyState();
        Renting.splashCache(server.state);
        AppTest.skipGuides();
        // Empties the static list of charge screens, which would otherwise carry entries from an
        // earlier test in the same JVM.
        AllActivitys.chargeActivityList.clear();
        String jssid = AppTest.logIn(Renting.MEMBER);
        // Places the order for car 1001 with the session id returned by the login just above.
        order = Renting.placeOrder(server.state, jssid, 1001);
        // The order must look like a running rent with a start time, so that MainActivity offers
        // charging and returning for it.
        synchronized (server.state) {
            // the door's first opening starts the rent
            order.put("orderStatus", 4);
            order.put("orderStartTime", System.currentTimeMillis());
        }
    }

    @After
    public void tearDown() throws Exception {
        // Clears the location the app is told the user stands at, which returnAtAChargingStation
        // sets to station 101.
        Renting.standAt(null);
        AppTest.restoreState(saved);
    }

    @Test
    public void typedPileNumberStartsAChargeThatIsWatchedAndStopped() throws Exception {
        // With a running order, the home charge button leads to typing a pile number, and 101011
        // resolves to a pile at station 101.
        MainActivity main = home();
        main.findViewById(R.id.charge).performClick();
        ChargeByCodeActivity byCode = open(ChargeByCodeActivity.class, AppTest.nextScreen(main));
        ChargingPileInfoActivity pile = open(ChargingPileInfoActivity.class, typeNumber(byCode, "101011"));
        assertEquals("翠湖站", text(pile, R.id.site_name));
        assertEquals("1号桩A枪", text(pile, R.id.terminal_name));
        assertEquals("750V 125A60KW", text(pile, R.id.terminal_type));
        // Collects every text on the pile screen to check that neither charging-state label is
        // shown before any charge starts.
        List<String> shown = new ArrayList<String>();
        collect(pile.getWindow().getDecorView(), shown);
        assertFalse(shown.contains("充电中") || shown.contains("立即充电"));

        // Starting the charge opens ChargingInfoActivity with a chargeId extra. On the server that
        // charge has chargeStatus 1, and station 101's free count drops from 4 to 3.
        pile.findViewById(R.id.charging).performClick();
        Intent watching = AppTest.nextScreen(pile);
        int chargeId = watching.getIntExtra("chargeId", 0);
        assertEquals(1, charge(chargeId).getIntValue("chargeStatus"));
        assertEquals("3", station101().getString("terminalFreeCount"));

        // The info screen fills from the socket's status messages. Waiting for the voltage text
        // makes sure the first status has arrived before the other fields are read.
        final ChargingInfoActivity info = open(ChargingInfoActivity.class, watching);
        AppTest.waitFor(() -> "750V".equals(text(info, R.id.voltage)));
        assertEquals("60KW", text(info, R.id.power));
        assertEquals("80A", text(info, R.id.current));
        assertTrue(text(info, R.id.qty_count).startsWith("86"));
        // The charged amount is captured first, then the test waits for a later update to change
        // it. This shows the screen keeps receiving updates rather than holding one snapshot.
        final String first = text(info, R.id.charged_amount);
        AppTest.waitFor(() -> !first.equals(text(info, R.id.charged_amount)));
        assertNotEquals(first, text(info, R.id.charged_amount));
        assertFalse(info.isFinishing());

        // the order's charge button now opens the running charge
        main.findViewById(R.id.charge).performClick();
        // With a charge running, the same button must now target ChargingInfoActivity with the
        // same chargeId instead of the number screen.
        Intent again = AppTest.nextScreen(main);
        assertEquals(ChargingInfoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(chargeId, again.getIntExtra("chargeId", 0));

        // Stopping closes the screen. The server then records chargeStatus 2, and the free count
        // is back from 3 to 4.
        info.findViewById(R.id.stop_charging).performClick();
        AppTest.waitFor(info::isFinishing);
        assertTrue(info.isFinishing());
        assertEquals(2, charge(chargeId).getIntValue("chargeStatus"));
        assertEquals("4", station101().getString("terminalFreeCount"));
    }

    @Test
    public void aScannedPileCodeOpensThePileInfoAndAForeignCodeClosesTheScanner() throws Exception {
        // Starts the scan screen directly with the extras the home screen passes: the order id,
        // car 1001 and isReturn false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeByUrlActivity.class);
        intent.putExtra("orderId", order.getIntValue("orderId"));
        intent.putExtra("carId", 1001);
        intent.putExtra("isReturn", false);
        ChargeByUrlActivity scan = open(ChargeByUrlActivity.class, intent);
        // Without camera permission the scan screen starts another screen at once. That Intent is
        // drained here so the later nextScreen call returns the pile info screen.
        AppTest.nextScreen(scan);
        assertEquals(View.GONE, scan.findViewById(R.id.not_charge).getVisibility());
        assertEquals("输入充电桩编号", text(scan, R.id.code_btn));

        // handleResult is fed a decoded QR result as the camera would deliver it. The code ends in
        // pile number 103031, whose station, number and type are then checked.
        scan.handleResult(new Result("https://pile.calvenor.com/t/103031", null, null, BarcodeFormat.QR_CODE));
        ChargingPileInfoActivity pile = open(ChargingPileInfoActivity.class, AppTest.nextScreen(scan));
        assertEquals("世纪城站", text(pile, R.id.site_name));
        assertEquals("103031", text(pile, R.id.terminal_no));
        assertEquals("220V 32A7KW", text(pile, R.id.terminal_type));

        // A code from another host is refused with a toast, and the scan screen finishes itself.
        scan.handleResult(new Result("https://example.com/pile/1", null, null, BarcodeFormat.QR_CODE));
        assertEquals("暂不支持扫描本系统之外的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());

        // with the camera allowed the scanner opens, though storage stays refused
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built again with the same Intent after CAMERA is granted, the content frame's first
        // child is now the ZXing scanner view.
        ChargeByUrlActivity camera = open(ChargeByUrlActivity.class, intent);
        assertTrue(((ViewGroup) camera.findViewById(R.id.content_frame)).getChildAt(0) instanceof ZXingScannerView);
    }

    @Test
    public void anEmptyNumberIsRefusedAndAnUnknownOneGivesTheServersError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeByCodeActivity.class);
        intent.putExtra("orderId", order.getIntValue("orderId"));
        intent.putExtra("carId", 1001);
        intent.putExtra("isReturn", false);
        ChargeByCodeActivity byCode = open(ChargeByCodeActivity.class, intent);
        // Confirming with an empty field gives a toast asking for the number. The always-true wait
        // lets pending work run before the next input.
        byCode.findViewById(R.id.confirm_code).performClick();
        assertEquals("请输入充电桩编号", ShadowToast.getTextOfLatestToast());
        AppTest.waitFor(() -> true);

        ((EditText) byCode.findViewById(R.id.code_input)).setText("999999");
        byCode.findViewById(R.id.confirm_code).performClick();
        AppTest.waitFor(() -> "充电桩编号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充电桩编号不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(byCode).getNextStartedActivity());
    }

    @Test
    public void aChargePushOpensTheRunningChargeAndAStartOnABusyGunIsRefused() throws Exception {
        // Two sockets start on the same terminal 5 and pile. The first start succeeds and records
        // its update message, and the second receives the server's busy error.
        Recorder first = new Recorder();
        ChargeWebSocket one = new ChargeWebSocket(RuntimeEnvironment.getApplication(), first, "test");
        one.startCharge(5, 1001, order.getIntValue("orderId"), "P10301");
        AppTest.waitFor(() -> first.started != null);

        Recorder second = new Recorder();
        ChargeWebSocket two = new ChargeWebSocket(RuntimeEnvironment.getApplication(), second, "test");
        two.startCharge(5, 1001, order.getIntValue("orderId"), "P10301");
        AppTest.waitFor(() -> second.error != null);
        assertEquals("该充电枪正在使用中，请选择其他充电枪", second.error);
        // Pauses both sockets once the two replies have been recorded, before the push part of the
        // test.
        one.onPause();
        two.onPause();

        // The push carries the first start's operateId as its chargeId, and ActivityUtils turns it
        // into the Intent that builds ChargingInfoActivity.
        NotificationBean push = new NotificationBean();
        push.cmdId = 10024;
        push.terminalId = "5";
        push.chargeId = String.valueOf(first.started.operateId);
        push.orderId = order.getString("orderId");
        ActivityController<ChargingInfoActivity> watching = Robolectric.buildActivity(ChargingInfoActivity.class,
                ActivityUtils.startActivityByNotificationId(RuntimeEnvironment.getApplication(), push)).setup();
        final ChargingInfoActivity info = watching.get();
        AppTest.waitFor(() -> "750V".equals(text(info, R.id.voltage)));
        assertEquals("60KW", text(info, R.id.power));
        // Pauses the info screen once the pushed charge's status has been shown.
        watching.pause();
    }

    @Test
    public void returnAtAChargingStationStartsTheChargeAndEndsTheRental() throws Exception {
        // Standing at station 101 sets up a return at a charging station. The test then waits
        // until the return screen's private order field is filled, reading it by reflection.
        Renting.standAt(server.state.station(101));
        MainActivity main = home();
        main.findViewById(R.id.return_car).performClick();
        final ReturnAndChargeActivity ret = open(ReturnAndChargeActivity.class, AppTest.nextScreen(main));
        final java.lang.reflect.Field loaded = ReturnAndChargeActivity.class.getDeclaredField("order");
        loaded.setAccessible(true);
        AppTest.waitFor(() -> loaded.get(ret) != null);
        // With the order loaded, the coupon row is not shown.
        assertFalse(ret.findViewById(R.id.coupon_view).isShown());

        // Charge-and-return opens the scan screen with the cannot-charge option visible, because
        // isReturn is true here.
        ret.findViewById(R.id.charge_and_return).performClick();
        ChargeByUrlActivity scan = open(ChargeByUrlActivity.class, AppTest.nextScreen(ret));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.not_charge).getVisibility());
        // no camera here: the scan screen hands over to typing the number
        ChargeByCodeActivity byCode = open(ChargeByCodeActivity.class, AppTest.nextScreen(scan));
        // The cannot-charge option starts CanNotChargeActivity and carries isReturn true.
        scan.findViewById(R.id.not_charge).performClick();
        Intent report = AppTest.nextScreen(scan);
        assertEquals(CanNotChargeActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("isReturn", false));
        // Starting pile 101012 during a return must both start the charge and end the rental.
        ChargingPileInfoActivity pile = open(ChargingPileInfoActivity.class, typeNumber(byCode, "101012"));
        pile.findViewById(R.id.charging).performClick();

        // The return completes asynchronously. The order reaches status 8 or 9 while the charge
        // stays running at status 1, and a dialog with the success text appears.
        AppTest.waitFor(this::returned);
        assertTrue(returned());
        assertEquals(1, running().getIntValue("chargeStatus"));
        AppTest.waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("还车成功"));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("还车成功"));
    }

    // ---- helpers ----

    private MainActivity home() throws Exception {
        // Waits until the rented car's number is shown, which signals that the running order has
        // been loaded into the home screen.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitFor(() -> main.findViewById(R.id.rent_car_no) != null && text(main, R.id.rent_car_no).length() > 0);
        return main;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // buildActivity uses the given class whatever the Intent names, so this assertion is what
        // catches a hand-off to the wrong screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the pile number and confirms it; returns the pile info screen's Intent. */
    private static Intent typeNumber(ChargeByCodeActivity byCode, String number) throws Exception {
        ((EditText) byCode.findViewById(R.id.code_input)).setText(number);
        byCode.findViewById(R.id.confirm_code).performClick();
        return AppTest.nextScreen(byCode);
    }

    /**
     * Returns an empty list when there is no dialog or window, so a wait on it simply keeps
     * polling.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> all = new ArrayList<String>();
        if (dialog != null && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), all);
        }
        return all;
    }

    /**
     * Walks the view tree depth-first and adds each TextView's text. Buttons and EditTexts are
     * TextViews too, so their labels count, while other leaf views add nothing.
     */
    private static void collect(View view, List<String> all) {
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Each read takes the state's lock and returns a clone, so assertions see a consistent copy
     * that the server cannot change afterwards.
     */
    private JSONObject charge(int chargeId) {
        synchronized (server.state) {
            return server.state.find("charges", "chargeId", chargeId).clone();
        }
    }

    /**
     * Finds the charge by this order's id, which is the charge started during the return.
     */
    private JSONObject running() {
        synchronized (server.state) {
            return server.state.find("charges", "orderId", order.getString("orderId")).clone();
        }
    }

    /**
     * Station 101's row, whose terminalFreeCount string counts its free piles.
     */
    private JSONObject station101() {
        synchronized (server.state) {
            return server.state.station(101).clone();
        }
    }

    /** The rent has ended: fee due (8) or nothing due (9). */
    private boolean returned() {
        // Reads the live order under the lock, since the server updates its status while the app
        // returns the car.
        synchronized (server.state) {
            int status = order.getIntValue("orderStatus");
            return status == 8 || status == 9;
        }
    }

    /** What the charging socket reported to a caller. */
    private static final class Recorder implements ChargeWebSocket.ChargeCallback {
        /**
         * Written by socket callbacks and polled by waitFor. started holds the start update whose
         * operateId later becomes the push's chargeId.
         */
        PileChargeUpdateMessage started;
        String error;

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void chargeStarted(PileChargeUpdateMessage msg) {
            started = msg;
        }

        /**
         * The tests need neither end nor status messages, so these callbacks do nothing.
         */
        @Override
        public void chargeEnded(WSBaseMessage msg) {
        }

        @Override
        public void updateChargeInfo(PileChargeStatusMessage msg) {
        }
    }
}
