/*
 * Robolectric tests of CreditDeposit, opened from MineWalletActivity for a member that
 * Members.logInNew makes with the given fields. open waits for the screen's three loaded fields.
 * The tests check footer buttons, toasts and the member's pledgeStatus on the StandInServer as the
 * base deposit goes from 1 to 2 on a refund request and back to 1 on cancellation. Other tests
 * cover a refund blocked by an ongoing order, a footer-row tap, a pending refund cleared from
 * home, and a long-rent WeChat payment that leaves an unpaid bill.
 */
package com.calvenor.krunner.business.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Deposits from the wallet: the base deposit's refund and its cancellation, the long-rent levels and their
 * (unpaid) payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditDepositTest {
    private StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTest.server();
    }

    private CreditDeposit openFromWallet() throws Exception {
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        Members.click(wallet.findViewById(R.id.pledge_lead_click));
        return open(AppTest.nextScreen(wallet));
    }

    /** The deposit screen for intent, once both lists are loaded. */
    private static CreditDeposit open(Intent intent) throws Exception {
        assertEquals(CreditDeposit.class.getName(), intent.getComponent().getClassName());
        final CreditDeposit deposit = Robolectric.buildActivity(CreditDeposit.class, intent).setup().get();
        // The data arrives after setup() returns, so this waits until basePledgeListData,
        // longPledgeData and pledgeInfo are all set.
        AppTest.waitFor(() -> deposit.basePledgeListData != null && deposit.longPledgeData != null && deposit.pledgeInfo != null);
        return deposit;
    }

    private int pledgeStatus(String id) {
        // Reads the member's current pledgeStatus straight from the server's state, not from the
        // screen.
        return Members.member(server, id).getIntValue("pledgeStatus");
    }

    @Test
    public void refundTheBaseDepositThenCancelTheRefund() throws Exception {
        String id = Members.logInNew(server, "pledgeStatus", 1);
        CreditDeposit deposit = openFromWallet();
        // At status 1 the base list has one footer, holding the refund button.
        assertEquals(1, deposit.basePledgeList.getFooterViewsCount());
        assertEquals(View.VISIBLE, deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).getVisibility());
        assertEquals("申请退押金", ((TextView) deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge)).getText().toString());
        View held = deposit.basePledgeList.getAdapter().getView(0, null, deposit.basePledgeList);
        // With the deposit held, the first row hides its pay button.
        assertEquals(View.GONE, held.findViewById(R.id.pay_base_pledge).getVisibility());

        deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).performClick();
        Members.tap(ShadowDialog.getLatestDialog(), "确定");
        // The refund leads to a new start of the screen, which the test reopens with open to see
        // the new state.
        Intent reopened = AppTest.nextScreen(deposit);
        assertEquals(deposit.getString(R.string.refound_success_prompt), ShadowToast.getTextOfLatestToast());
        // A refund request moves pledgeStatus from 1 to 2.
        assertEquals(2, pledgeStatus(id));

        deposit = open(reopened);
        // At status 2 the footer swaps the refund button for the cancel button.
        assertEquals(View.GONE, deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).getVisibility());
        assertEquals(View.VISIBLE, deposit.basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).getVisibility());
        assertEquals("取消退押金", ((TextView) deposit.basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge)).getText().toString());
        deposit.basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).performClick();
        reopened = AppTest.nextScreen(deposit);
        assertEquals(deposit.getString(R.string.cancel_refound_pledge_info), ShadowToast.getTextOfLatestToast());
        // Cancelling brings pledgeStatus back to 1, and the next reopen shows the refund button
        // again.
        assertEquals(1, pledgeStatus(id));

        deposit = open(reopened);
        assertEquals(View.VISIBLE, deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).getVisibility());
        assertEquals(View.GONE, deposit.basePledgeFooter.findViewById(R.id.base_pledge_cancel_refound_pledge).getVisibility());
    }

    @Test
    public void rentingFromHomeCancelsAPendingRefundOnlyWhenTheServerDoes() throws Exception {
        AppTest.skipGuides();
        // The member starts with a refund pending (pledgeStatus 2) and authorizeStatus 2.
        final String id = Members.logInNew(server, "pledgeStatus", 2, "authorizeStatus", 2);
        final MainActivity main = AppTest.home();
        // Waits until the home screen has stored the member's pledgeStatus 2 locally.
        AppTest.waitFor(() -> Integer.valueOf(2).equals(SPUtils.get(main, "pledgeStatus", 0)));
        // the refund is paid out before the member rents again
        synchronized (server.state) {
            // Only the server's copy changes to 3, so the app still believes a refund is pending
            // when the member rents.
            server.state.member(id).put("pledgeStatus", 3);
        }
        Members.click(main.findViewById(R.id.immediate));
        Members.tap(ShadowDialog.getLatestDialog(), "确定");
        AppTest.waitFor(() -> "没有待处理的押金退款申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有待处理的押金退款申请", ShadowToast.getTextOfLatestToast());
        // After the server's answer, the app's isHavePledge flag ends false.
        assertFalse(CommonUtils.isHavePledge);
    }

    @Test
    public void noRefundDuringAnOngoingOrder() throws Exception {
        String id = Members.logInNew(server, "pledgeStatus", 1);
        JSONObject order = new JSONObject();
        synchronized (server.state) {
            // Adds an order for this member with orderStatus 2 and orderType 1 while holding the
            // server state's lock.
            order.put("orderId", server.state.nextId("orders", "orderId"));
            order.put("memberId", id);
            order.put("orderStatus", 2);
            order.put("orderType", 1);
            server.state.table("orders").add(order);
        }
        try {
            CreditDeposit deposit = openFromWallet();
            deposit.basePledgeFooter.findViewById(R.id.base_pledge_return_credit_pledge).performClick();
            Members.tap(ShadowDialog.getLatestDialog(), "确定");
            AppTest.waitFor(() -> "您有进行中的订单，暂不能申请退押金".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("您有进行中的订单，暂不能申请退押金", ShadowToast.getTextOfLatestToast());
            assertFalse(deposit.isFinishing());
            // The blocked request leaves pledgeStatus at 1.
            assertEquals(1, pledgeStatus(id));
        } finally {
            synchronized (server.state) {
                server.state.table("orders").remove(order);
            }
        }
    }

    @Test
    public void aTapOnTheFooterRowOpensNothing() throws Exception {
        Members.logInNew(server, "pledgeStatus", 1);
        CreditDeposit deposit = openFromWallet();
        Dialog before = ShadowDialog.getLatestDialog();
        // The footer sits right after the data rows, so its position equals the row count: with 3
        // infos it is position 3.
        int footer = deposit.basePledgeListData.infos.size();
        deposit.basePledgeList.performItemClick(deposit.basePledgeFooter, footer, footer);
        // No new dialog opened and the screen stays, so the footer tap was ignored.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(deposit.isFinishing());
    }

    @Test
    public void theLongRentLevelsArePaidByWechatAndStayUnpaid() throws Exception {
        final String id = Members.logInNew(server, "pledgeStatus", 1);
        CreditDeposit deposit = openFromWallet();
        // The long-rent list starts hidden and without footers; tapping long_pledge_ll swaps it in
        // for the base list.
        assertEquals(View.GONE, deposit.creditPldedgeList.getVisibility());
        assertEquals(0, deposit.creditPldedgeList.getFooterViewsCount());
        deposit.findViewById(R.id.long_pledge_ll).performClick();
        assertEquals(View.VISIBLE, deposit.creditPldedgeList.getVisibility());
        assertEquals(View.GONE, deposit.basePledgeList.getVisibility());

        View level = deposit.creditPldedgeList.getAdapter().getView(1, null, deposit.creditPldedgeList);
        assertEquals("3个月内长租押金", ((TextView) level.findViewById(R.id.credit_title)).getText().toString());
        assertEquals("缴纳", ((TextView) level.findViewById(R.id.credit_pledge_status)).getText().toString());
        assertEquals(View.GONE, level.findViewById(R.id.need_pay_view).getVisibility());
        // Position 1 is the second level, the three-month one by its title; its bill below carries
        // sortIndex 2.
        deposit.creditPldedgeList.performItemClick(level, 1, 1);
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.wechat_pay_view).performClick();
        payWay.findViewById(R.id.conform_pay).performClick();
        // The bill appears on the server once payment is requested, so the wait is on a row for
        // this member.
        AppTest.waitFor(() -> !server.state.where("pledgeBills", "memberId", id).isEmpty());
        JSONObject bill = server.state.where("pledgeBills", "memberId", id).get(0);
        assertEquals(8, bill.getIntValue("pledgeType"));
        assertEquals(2, bill.getIntValue("sortIndex"));
        assertEquals(5000.0, bill.getDoubleValue("payAmt"), 0);
        // The WeChat payment never completes here: the bill stays at status 0 and the member gets
        // no longPledgeStatus.
        assertEquals(0, bill.getIntValue("status"));
        assertNull(Members.member(server, id).get("longPledgeStatus"));
    }
}
