package com.calvenor.krunner.business.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.home.view.HomeChildActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;
import stubserver.WalletApi;

/**
 * The wallet: balance, deposit and trades by month; recharge by card or amount, which WeChat leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWalletActivityTest {
    private StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTest.server();
    }

    /** The wallet's groups and trades as the list shows them: a month, then "type amount descr" rows. */
    private static List<String> rows(MineWalletActivity wallet) throws Exception {
        final ExpandableListView bill = (ExpandableListView) wallet.findViewById(R.id.mine_bill);
        // The adapter is set only once the trades arrive, so it is awaited before reading.
        AppTest.waitFor(() -> bill.getExpandableListAdapter() != null);
        ExpandableListAdapter a = bill.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++) {
            // Every month group must be open without a tap.
            assertTrue(bill.isGroupExpanded(g));
            // Views are made fresh from the adapter with no view to reuse, so the text read is
            // what the adapter binds for that position.
            rows.add(((TextView) a.getGroupView(g, true, null, bill).findViewById(R.id.month)).getText().toString());
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                View v = a.getChildView(g, c, false, null, bill);
                // Each child is joined as type, amount and description with single spaces, e.g.
                // "充值 +100.00 微信充值100.00元".
                rows.add(((TextView) v.findViewById(R.id.trade_type)).getText() + " " + ((TextView) v.findViewById(R.id.trade_amt)).getText()
                        + " " + ((TextView) v.findViewById(R.id.descr)).getText());
            }
        }
        return rows;
    }

    @Test
    public void theWalletShowsTheSeededBalanceDepositAndTradesByMonth() throws Exception {
        AppTest.logIn("10001");
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        Members.click(mine.findViewById(R.id.member_wallet));
        Intent open = AppTest.nextScreen(mine);
        assertEquals(MineWalletActivity.class.getName(), open.getComponent().getClassName());

        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class, open).setup().get();
        String rows = rows(wallet).toString();
        // Only the end of the list is compared, so rows newer than the seeded trades may come
        // first; the closing bracket of the joined list anchors the match to the oldest month.
        assertTrue(rows, rows.endsWith("2024年02月, 订单支付 -10.00 订单余额支付, 充值 +110.00 支付宝充值100.00元，赠送10.00元, "
                + "2024年01月, 充值 +100.00 微信充值100.00元]"));
        // The balance is compared with the server's own cashBalance for 10001 instead of a fixed
        // figure.
        assertEquals(Members.member(server, "10001").getString("cashBalance"), ((TextView) wallet.findViewById(R.id.balances)).getText().toString());
        assertEquals("2000.0元", ((TextView) wallet.findViewById(R.id.have_pay_pledge)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.invoice_view).getVisibility());
    }

    /**
     * Opens the wallet without an intent, taps recharge and builds the recharge screen from the
     * intent that the tap started; the member must already be logged in.
     */
    private RechargeActivity openRecharge() throws Exception {
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        Members.click(wallet.findViewById(R.id.recharge));
        Intent open = AppTest.nextScreen(wallet);
        return Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
    }

    @Test
    public void aWechatRechargeStaysUnpaidUntilThePaymentServiceReportsIt() throws Exception {
        final String id = Members.logInNew(server, "cashBalance", "0.00");
        final RechargeActivity recharge = openRecharge();
        // a recharge is paid by WeChat or Alipay, never from the balance
        assertFalse(recharge.findViewById(R.id.balances_pay_view).isShown());
        assertFalse(recharge.findViewById(R.id.lack_of_balance).isShown());
        assertFalse(recharge.findViewById(R.id.balances_img).isShown());
        assertTrue(recharge.findViewById(R.id.wechat_img).isShown());
        final GridView cards = (GridView) recharge.findViewById(R.id.recharge_card_grid);
        AppTest.waitFor(() -> cards.getAdapter() != null);
        // The server offers four cards; the one at position 1 is 100 yuan with a 10 yuan gift.
        assertEquals(4, cards.getAdapter().getCount());
        View card = cards.getAdapter().getView(1, null, cards);
        assertEquals("100元", ((TextView) card.findViewById(R.id.recharge_num)).getText().toString());
        assertEquals("赠送10元", ((TextView) card.findViewById(R.id.present_sum)).getText().toString());

        // The card is selected before confirming, so the recharge carries its amount and gift.
        cards.performItemClick(card, 1, 0);
        Members.click(recharge.findViewById(R.id.conform_recharge));
        // The wait covers both the row on the server and the progress dialog closing, so the
        // checks below run after the app has handled the reply.
        AppTest.waitFor(() -> !server.state.where("recharges", "memberId", id).isEmpty() && !recharge.progressDialog.isShowing());
        JSONObject bill = server.state.where("recharges", "memberId", id).get(0);
        // Status 0 with payType 1 is the unpaid WeChat recharge; the screen stays open and the
        // balance stays 0.00 until payment is reported.
        assertEquals(0, bill.getIntValue("status"));
        assertEquals(100.0, bill.getDoubleValue("payAmount"), 0);
        assertEquals(10.0, bill.getDoubleValue("gitAmout"), 0);
        assertEquals(1, bill.getIntValue("payType"));
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", Members.member(server, id).getString("cashBalance"));

        // Acting as the payment service, completeRecharge credits the 100 paid plus the 10 gift,
        // so 0.00 becomes 110.00.
        WalletApi.completeRecharge(server.state, id);
        assertEquals("110.00", Members.member(server, id).getString("cashBalance"));
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        List<String> rows = rows(wallet);
        // Index 1 is the first trade under the newest month, since index 0 is that month's
        // heading.
        assertEquals("充值 +110.00 微信充值100.00元，赠送10.00元", rows.get(1));
        assertEquals("110.00", ((TextView) wallet.findViewById(R.id.balances)).getText().toString());
        // The invoiceable amount is 100.0, the money paid, without the 10 gift that the balance
        // includes.
        assertEquals("100.0元", ((TextView) wallet.findViewById(R.id.invoice_amt)).getText().toString());
    }

    @Test
    public void aCustomAmountGetsTheGiftOfTheLargestCardItReaches() throws Exception {
        final String id = Members.logInNew(server, "cashBalance", "0.00");
        final RechargeActivity recharge = openRecharge();
        AppTest.waitFor(() -> ((GridView) recharge.findViewById(R.id.recharge_card_grid)).getAdapter() != null);
        EditText amount = (EditText) recharge.findViewById(R.id.custom_recharge);
        // The field keeps digits only: 1 and 2 go in, while the period and the letter are dropped,
        // leaving "12".
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_A}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("12", amount.getText().toString());

        // Zero is below the one-yuan minimum for a custom amount, so confirming only shows a
        // toast.
        amount.setText("0");
        Members.click(recharge.findViewById(R.id.conform_recharge));
        assertEquals("自定义充值最小金额为1元", ShadowToast.getTextOfLatestToast());

        amount.setText("250");
        // 250 gets a 30 yuan gift, the gift of the largest card it reaches, shown as soon as the
        // text is set.
        assertEquals("赠送30元", ((TextView) recharge.findViewById(R.id.git_amt)).getText().toString());
        Members.click(recharge.findViewById(R.id.conform_recharge));
        AppTest.waitFor(() -> !server.state.where("recharges", "memberId", id).isEmpty() && !recharge.progressDialog.isShowing());
        JSONObject bill = server.state.where("recharges", "memberId", id).get(0);
        assertEquals(250.0, bill.getDoubleValue("payAmount"), 0);
        assertEquals(30.0, bill.getDoubleValue("gitAmout"), 0);
        assertEquals(0, bill.getIntValue("status"));
    }

    @Test
    public void aCardTheServerDoesNotKnowIsRefused() throws Exception {
        final String id = Members.logInNew(server);
        // The deep link names policy 99, which the server does not know, with payType 1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("krunner://recharge?policyId=99&payType=1"));
        Robolectric.buildActivity(RechargeActivity.class, link).setup();
        AppTest.waitFor(() -> "充值卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值卡不存在", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no recharge row for the member.
        assertTrue(server.state.where("recharges", "memberId", id).isEmpty());
    }
}
