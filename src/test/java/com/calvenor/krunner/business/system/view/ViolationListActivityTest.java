package com.calvenor.krunner.business.system.view;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ServiceApi;
import stubserver.StandInServer;

/**
 * "Other services": the counts, the seeded violations (501 open, 502 done) and the other charges.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationListActivityTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // Fetched before every test so that each test can inspect server.state under its lock.
        server = AppTest.server();
        AppTest.logInFlags("10001");
    }

    /** The list's loaded rows (its header row excluded) once n are there. */
    private static ListAdapter rows(final XListView list, final int n) throws Exception {
        // Rows load asynchronously, so this polls until the adapter exists and its item count
        // minus header and footer rows equals n; with one header and no footer, 3 adapter items
        // give n = 2.
        AppTest.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
        // Repeats the count check so that a waitFor timeout fails here showing expected and actual
        // counts, instead of going on with a short list.
        assertEquals(n, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        return list.getAdapter();
    }

    private static Intent tapRow(Activity activity, XListView list, int row) throws Exception {
        // Callers pass data-row indexes, so the header count is added: with one header, row 0 is
        // adapter position 1.
        int position = list.getHeaderViewsCount() + row;
        // A fresh view is built from the adapter, with no convertView, and handed to
        // performItemClick so the list's item-click handler runs as on a real tap, with id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        // Returns the Intent the activity started in response, for the caller to check or to build
        // the next screen from.
        return AppTest.nextScreen(activity);
    }

    @Test
    public void theViolationListShowsTheSeededItems() throws Exception {
        final OtherServiceActivity other = Robolectric.buildActivity(OtherServiceActivity.class).setup().get();
        // The count fields fill in only after the server replies, so the test waits for the num
        // text before reading either field.
        AppTest.waitFor(() -> text(other.getWindow().getDecorView(), R.id.num).length() > 0);
        assertEquals("1", text(other.getWindow().getDecorView(), R.id.count));
        assertEquals("1", text(other.getWindow().getDecorView(), R.id.num));
        assertTrue(other.findViewById(R.id.count).isShown());
        assertTrue(other.findViewById(R.id.num).isShown());

        other.findViewById(R.id.violation_view).performClick();
        Intent next = AppTest.nextScreen(other);
        assertEquals(ViolationListActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured Intent keeps whatever extras OtherServiceActivity put on it.
        ViolationListActivity activity = Robolectric.buildActivity(ViolationListActivity.class, next).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.violation_list);
        ListAdapter rows = rows(list, 2);
        assertFalse(activity.findViewById(R.id.no_violation_view).isShown());
        // Rows come newest first: the handled violation 502 is row 0 and the open violation 501 is
        // row 1.
        View newest = rows.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("502", text(newest, R.id.violation_no));
        assertEquals("机动车违反规定停放", text(newest, R.id.violation_content));
        assertEquals("已处理", text(newest, R.id.status));
        View open = rows.getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("501", text(open, R.id.violation_no));
        assertEquals("罚200.0元；", text(open, R.id.fine));
        assertEquals("待处理", text(open, R.id.status));

        // a handled one opens the finished detail, which leads to its trip
        Intent done = tapRow(activity, list, 0);
        assertEquals(ViolationDetailActivity1.class.getName(), done.getComponent().getClassName());
        ViolationDetailActivity1 finished = Robolectric.buildActivity(ViolationDetailActivity1.class, done).setup().get();
        // The finished detail shows the handled violation's amount of 165.0元, and its right title
        // button opens the order detail with orderId 7001.
        assertEquals("165.0元", text(finished.getWindow().getDecorView(), R.id.pay_amt));
        finished.findViewById(R.id.title_btn_right).performClick();
        Intent trip = AppTest.nextScreen(finished);
        assertEquals(OrderDetailActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("7001", trip.getStringExtra("orderId"));

        // an open one opens the detail to pay, with the days allowed for handling it oneself
        Intent toPay = tapRow(activity, list, 1);
        assertEquals(ViolationDetailActivity.class.getName(), toPay.getComponent().getClassName());
        // The detail to pay gets the violation itself as a Serializable extra, plus an int days
        // extra of 7; if the extra were absent, getIntExtra would return its default of 0.
        assertEquals(7, toPay.getIntExtra("days", 0));
        assertEquals(501, ((Violation) toPay.getSerializableExtra("violation")).violationId);
    }

    @Test
    public void payingAViolationByWechatLeavesItUnpaid() throws Exception {
        // Built without an Intent, so the list loads from the logged-in session alone.
        final ViolationListActivity activity = Robolectric.buildActivity(ViolationListActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.violation_list);
        rows(list, 2);
        // Row 1 is the open violation 501; its detail shows a 10.0 service fee for having the
        // service handle it.
        final ViolationDetailActivity detail = Robolectric.buildActivity(ViolationDetailActivity.class, tapRow(activity, list, 1)).setup().get();
        assertEquals("服务费10.0元", text(detail.getWindow().getDecorView(), R.id.service_fee));

        // The do_by_server button opens a payment-method dialog, and ShadowAlertDialog hands back
        // the latest dialog shown so that its views can be clicked.
        detail.findViewById(R.id.do_by_server).performClick();
        final AlertDialog payWay = ShadowAlertDialog.getLatestAlertDialog();
        payWay.findViewById(R.id.wechat_pay_view).performClick();
        payWay.findViewById(R.id.conform_pay).performClick();
        // The dialog closes asynchronously, so the test waits for that. Afterwards the detail is
        // still open and violation 501 still has status 4.
        AppTest.waitFor(() -> !payWay.isShowing());
        assertFalse(payWay.isShowing());
        assertFalse(detail.isFinishing());
        synchronized (server.state) {
            assertEquals(4, server.state.find("violations", "violationId", "501").getIntValue("violationStatus"));
        }
    }

    @Test
    public void theOtherChargesListShowsTheSeededCharges() throws Exception {
        // PaymentActivity lists the other charges; its summary shows one payment of 30.0, and its
        // first row is the unpaid cleaning charge.
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.list);
        ListAdapter rows = rows(list, 2);
        assertEquals("缴费次数:   1", text(activity.getWindow().getDecorView(), R.id.pay_count));
        assertEquals("缴费金额:   30.0", text(activity.getWindow().getDecorView(), R.id.pay_amt));
        View unpaid = rows.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("车辆清洁费", text(unpaid, R.id.descr));
        assertEquals("待缴费", text(unpaid, R.id.pay_status));

        // Tapping row 0 passes chargeId 601 as an int extra. The detail then loads that charge, so
        // the test waits for the amt text before checking that the payment view is shown and the
        // paid-info view is gone.
        Intent next = tapRow(activity, list, 0);
        assertEquals(601, next.getIntExtra("chargeId", 0));
        final PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, next).setup().get();
        AppTest.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.amt).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_info).getVisibility());
        assertTrue(detail.findViewById(R.id.pay_now).isShown());
        assertEquals("50.0", text(detail.getWindow().getDecorView(), R.id.charge_amt));
        assertEquals("50.0元", text(detail.getWindow().getDecorView(), R.id.amt));

        // a paid one shows how it was paid, and offers no payment
        final PaymentDetailActivity paid = Robolectric.buildActivity(PaymentDetailActivity.class, tapRow(activity, list, 1)).setup().get();
        // The paid charge at row 1 loads the same way; it shows its paid amount and hides pay_now.
        AppTest.waitFor(() -> text(paid.getWindow().getDecorView(), R.id.amt).length() > 0);
        assertTrue(paid.findViewById(R.id.pay_amt).isShown());
        assertFalse(paid.findViewById(R.id.pay_now).isShown());
    }

    @Test
    public void aChargePaidByWechatShowsPaidOnceTheServiceSettlesIt() throws Exception {
        // Paying changes server state, so a copy is taken first and restored in finally, even when
        // an assertion fails.
        JSONObject saved = AppTest.copyState();
        try {
            // Opens the detail for chargeId 601, the unpaid charge, straight from an Intent
            // without going through the list.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PaymentDetailActivity.class).putExtra("chargeId", 601);
            final PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, open).setup().get();
            AppTest.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.amt).length() > 0);
            detail.findViewById(R.id.pay_now).performClick();
            final AlertDialog payWay = ShadowAlertDialog.getLatestAlertDialog();
            payWay.findViewById(R.id.wechat_pay_view).performClick();
            payWay.findViewById(R.id.conform_pay).performClick();
            AppTest.waitFor(() -> !payWay.isShowing());
            synchronized (server.state) {
                // Right after a WeChat payment is confirmed, the charge's payStatus on the server
                // is 1; the screen is checked only after the service settles it.
                assertEquals(1, server.state.find("otherCharges", "chargeId", 601).getIntValue("payStatus"));
            }

            ServiceApi.completeCharge(server.state, 601);
            final PaymentDetailActivity paid = Robolectric.buildActivity(PaymentDetailActivity.class, open).setup().get();
            AppTest.waitFor(() -> text(paid.getWindow().getDecorView(), R.id.amt).length() > 0);
            assertEquals("已缴费", text(paid.getWindow().getDecorView(), R.id.pay_status));
            assertEquals("50.0", text(paid.getWindow().getDecorView(), R.id.pay_amt));
            assertEquals("(微信支付)", text(paid.getWindow().getDecorView(), R.id.pay_method));
            assertFalse(paid.findViewById(R.id.pay_now).isShown());
        } finally {
            AppTest.restoreState(saved);
        }
    }
}
