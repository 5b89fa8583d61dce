/*
 * Drives a two-day reservation from MainActivity through ReserveCarActivity, SelectSitesActivity
 * and the insurance dialog to OrderPreviewActivity, then checks the order the server computed.
 * reserveTwoDays does the shared steps and runs a hook just before the insurance is confirmed, so
 * a test can change the server's state at that moment. The deposit test uses the hook to clear the
 * member's deposit and then follows the payment path. Each screen is rebuilt from the intent the
 * previous one started, and results are handed back with receiveResult.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.mine.view.CreditManageActivity;
import com.calvenor.krunner.business.mine.view.PledgePayFragment;
import com.calvenor.krunner.business.reserve.Reserving;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;
import stubserver.WalletApi;

/**
 * Reserving by the day from home: the reserve button, a station from the list, the days, the
 * insurance, and the order's preview with its amount computed by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveCarActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTest.server();
        // Called in setUp, before any test opens the home screen.
        AppTest.skipGuides();
    }

    /**
     * From home: the reserve button, 翠湖站 from the station list, two days of the first car type
     * (北汽EU5) and the default cover, submitted; returns the reservation screen.
     */
    private ReserveCarActivity reserveTwoDays(Runnable beforeSubmit) throws Exception {
        // Home is used only once three things are present: the server id, the setting row for
        // server 871, and a pledgeStatus of 1 in the preferences.
        Reserving.logIn(Reserving.MEMBER);
        MainActivity main = AppTest.home();
        AppTest.waitFor(() -> KRunnerApp.getServerId() != null && SettingDbUtil.queryByServerId(871) != null
                && Integer.valueOf(1).equals(SPUtils.get(main, "pledgeStatus", 0)));
        main.findViewById(R.id.reserve).performClick();
        Intent reserveIntent = AppTest.nextScreen(main);
        assertEquals(ReserveCarActivity.class.getName(), reserveIntent.getComponent().getClassName());

        final ReserveCarActivity reserve = Robolectric.buildActivity(ReserveCarActivity.class, reserveIntent).setup().get();
        final UltraViewPager cars = (UltraViewPager) reserve.findViewById(R.id.ultra_viewpager);
        // Two car types fill the pager; the daily views show, while the no-car and long-reserve
        // views are gone.
        AppTest.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 2);
        assertTrue(reserve.findViewById(R.id.pick_days).isShown());
        assertEquals(View.GONE, reserve.findViewById(R.id.no_car_show).getVisibility());
        assertEquals(View.GONE, reserve.findViewById(R.id.long_reserve_view).getVisibility());

        reserve.findViewById(R.id.pick_site).performClick();
        Intent sitesIntent = AppTest.nextScreen(reserve);
        SelectSitesActivity sites = Robolectric.buildActivity(SelectSitesActivity.class, sitesIntent).setup().get();
        final ListView list = (ListView) sites.findViewById(R.id.site_list);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every row is scanned and the last one showing the station text is kept. If no row
        // matches, cuihu stays -1 and getView fails.
        int cuihu = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Reserving.find(list.getAdapter().getView(i, null, list), "翠湖站") != null) {
                cuihu = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(cuihu, null, list), cuihu, cuihu);
        // Tapping a station sets result code 1, which receiveResult hands back to the reservation
        // screen along with the sites intent.
        assertEquals(1, shadowOf(sites).getResultCode());
        shadowOf(reserve).receiveResult(sitesIntent, 1, shadowOf(sites).getResultIntent());
        assertEquals("翠湖站", ((TextView) reserve.findViewById(R.id.pick_site)).getText().toString());

        // One tap of add takes the days from 1 to 2.
        reserve.findViewById(R.id.add).performClick();
        assertEquals("2天", ((TextView) reserve.findViewById(R.id.pick_days)).getText().toString());
        AppTest.waitFor(() -> true);
        reserve.findViewById(R.id.submit).performClick();
        final Dialog insurance = ShadowDialog.getLatestDialog();
        final ListView premiums = (ListView) insurance.findViewById(R.id.premium_list);
        // Each premium row's view is built once before confirming, as drawing the list would do.
        AppTest.waitFor(() -> premiums.getAdapter() != null && premiums.getAdapter().getCount() == 3);
        ListAdapter rows = premiums.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.getView(i, null, premiums);
        }
        // The hook runs after the dialog is ready and before confirm, so the order placed on
        // confirm sees its change.
        beforeSubmit.run();
        insurance.findViewById(R.id.confirm).performClick();
        return reserve;
    }

    @Test
    public void aDailyReservationReachesThePreviewWithItsAmount() throws Exception {
        // An empty hook leaves the member's deposit in place.
        ReserveCarActivity reserve = reserveTwoDays(() -> { });
        Intent previewIntent = AppTest.nextScreen(reserve);
        assertEquals(OrderPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        final OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class, previewIntent).setup().get();
        final TextView total = (TextView) preview.findViewById(R.id.total);
        AppTest.waitFor(() -> total.getText().length() > 0);
        // 北汽EU5 at 199 a day and the basic cover at 30 a day, for two days
        assertEquals("458.0元", total.getText().toString());
        assertEquals("2", ((TextView) preview.findViewById(R.id.reserve_days)).getText().toString());
        assertEquals("翠湖站", ((TextView) preview.findViewById(R.id.pick_up_site)).getText().toString());
        assertEquals("199.0元/天", ((TextView) preview.findViewById(R.id.daily_price)).getText().toString());
        synchronized (server.state) {
            JSONObject order = server.state.find("orders", "orderId", previewIntent.getStringExtra("orderId"));
            // The new order is at status -1, and its end is 2 × 86,400,000 ms after its start.
            assertEquals(-1, order.getIntValue("orderStatus"));
            assertEquals(458.0, order.getDoubleValue("orderAmt"), 0);
            assertEquals(2 * 86400000L, order.getLongValue("orderEndTime") - order.getLongValue("orderStartTime"));
        }
    }

    @Test
    public void withoutADepositOnTheServerTheMemberIsSentToPayIt() throws Exception {
        final ReserveCarActivity reserve = reserveTwoDays(() -> {
            synchronized (server.state) {
                // pledgeStatus 3 is set on the server after home has read 1, just before
                // confirming.
                server.state.member(Reserving.MEMBER).put("pledgeStatus", 3);
            }
        });
        AppTest.waitFor(() -> Reserving.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "缴付押金") != null);
        // The dialog's button with that text leads to CreditManageActivity, which shows
        // PledgePayFragment.
        Reserving.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "缴付押金").performClick();
        Intent credit = AppTest.nextScreen(reserve);
        assertEquals(CreditManageActivity.class.getName(), credit.getComponent().getClassName());
        CreditManageActivity manage = Robolectric.buildActivity(CreditManageActivity.class, credit).setup().get();
        assertTrue(manage.getSupportFragmentManager().findFragmentById(R.id.credit_frame) instanceof PledgePayFragment);
        final TextView pledge = (TextView) manage.findViewById(R.id.pledge_btn);
        AppTest.waitFor(() -> "缴付押金".equals(pledge.getText().toString()));
        assertEquals("缴付押金", pledge.getText().toString());
        pledge.performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.wechat_pay_view).performClick();
        payWay.findViewById(R.id.conform_pay).performClick();
        // Paying the deposit by WeChat creates a pledge bill, but no order of type 2 exists yet
        // and pledgeStatus stays 3 until completePledge.
        AppTest.waitFor(() -> !server.state.where("pledgeBills", "memberId", Reserving.MEMBER).isEmpty());
        synchronized (server.state) {
            assertTrue(server.state.where("orders", "memberId", Reserving.MEMBER).stream()
                    .noneMatch(o -> o.getIntValue("orderType") == 2));
            assertEquals(3, server.state.member(Reserving.MEMBER).getIntValue("pledgeStatus"));
        }

        // the payment service's notice settles the deposit, and the same reservation goes on
        WalletApi.completePledge(server.state, Reserving.MEMBER);
        // The same screen is submitted again, and the premium rows are built and confirmed as
        // before. This time the preview follows, with the deposit settled at status 1.
        reserve.findViewById(R.id.submit).performClick();
        final ListView premiums = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.premium_list);
        AppTest.waitFor(() -> premiums.getAdapter() != null && premiums.getAdapter().getCount() == 3);
        for (int i = 0; i < premiums.getAdapter().getCount(); i++) {
            premiums.getAdapter().getView(i, null, premiums);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(OrderPreviewActivity.class.getName(), AppTest.nextScreen(reserve).getComponent().getClassName());
        synchronized (server.state) {
            assertEquals(1, server.state.member(Reserving.MEMBER).getIntValue("pledgeStatus"));
        }
    }
}
