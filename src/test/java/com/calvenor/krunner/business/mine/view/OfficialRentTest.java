package com.calvenor.krunner.business.mine.view;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.XListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import stubserver.State;

/**
 * Company (official) rent: an approver lists the organisation's applications and agrees to or
 * refuses one; the applicant sees the decision.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialRentTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private State state;

    @Before
    public void keepState() throws Exception {
        state = AppTest.server().state;
    }

    @Test
    public void anApproverAssignsACarAndAgrees() throws Exception {
        AppTest.logIn("10003");
        OfficialRentActivity list = toApprove();
        final XListView orders = (XListView) list.findViewById(R.id.order_list);
        assertEquals("李四", ((TextView) row(orders, 0).findViewById(R.id.user_name)).getText().toString());
        // Positions count the list's header, so position 1 is row 0, the application with payId 1.
        orders.performItemClick(null, 1, 1);
        Intent open = AppTest.nextScreen(list);
        assertEquals(OrderAuditActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("payId", 0));

        final OrderAuditActivity audit = Robolectric.buildActivity(OrderAuditActivity.class, open).setup().get();
        // The audit buttons show once the application has loaded; after a decision they are
        // hidden.
        AppTest.waitFor(() -> audit.findViewById(R.id.audit_button).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(audit, R.id.applicant));
        assertEquals("市场部", text(audit, R.id.department));
        audit.findViewById(R.id.agree).performClick();
        final View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With no text given, find returns the first ListView in the dialog, the list of cars to
        // assign.
        final ListView cars = find(dialog, ListView.class, null);
        AppTest.waitFor(() -> cars.getAdapter().getCount() > 0);
        // Only one car is offered, so tapping row 0 assigns it.
        assertEquals(1, cars.getAdapter().getCount());
        cars.performItemClick(null, 0, 0);
        find(dialog, TextView.class, "确定分配").performClick();
        AppTest.waitFor(() -> audit.findViewById(R.id.audit_result).getVisibility() == View.VISIBLE);

        assertEquals("王五", text(audit, R.id.auditor));
        assertEquals(View.GONE, audit.findViewById(R.id.audit_button).getVisibility());
        // Agreeing sets the payment's auditStatus to 3 and order 5001's status to 3, puts car 1007
        // on the order and marks that car rented.
        assertEquals(3, state.find("orderPays", "payId", 1).getIntValue("auditStatus"));
        JSONObject order = state.find("orders", "orderId", 5001);
        assertEquals(1007, order.getIntValue("carId"));
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals("rented", state.find("cars", "carId", 1007).getString("status"));
    }

    @Test
    public void theApplicantSeesARefusal() throws Exception {
        AppTest.logIn("10003");
        // The audit screen is opened directly as an auditor for payment 1, without going through
        // the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderAuditActivity.class)
                .putExtra("payId", 1).putExtra("isAuditor", true);
        final OrderAuditActivity audit = Robolectric.buildActivity(OrderAuditActivity.class, open).setup().get();
        AppTest.waitFor(() -> audit.findViewById(R.id.audit_button).getVisibility() == View.VISIBLE);
        audit.findViewById(R.id.refuse).performClick();
        // The refusal takes effect only after the dialog's 确定 button.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        AppTest.waitFor(() -> audit.findViewById(R.id.audit_result).getVisibility() == View.VISIBLE);
        // Refusing sets auditStatus to 4 and order 5001's status to 7.
        assertEquals(4, state.find("orderPays", "payId", 1).getIntValue("auditStatus"));
        assertEquals(7, state.find("orders", "orderId", 5001).getIntValue("orderStatus"));

        AppTest.logIn("10002");
        final OfficialRentActivity mine = Robolectric.buildActivity(OfficialRentActivity.class).setup().get();
        final XListView orders = (XListView) mine.findViewById(R.id.order_list);
        AppTest.waitFor(() -> rows(orders) > 0);
        // The applicant has no approver menu, and the refused application shows as refused in the
        // applicant's own list.
        assertEquals(View.GONE, mine.findViewById(R.id.menu_view).getVisibility());
        assertEquals("已拒绝", ((TextView) row(orders, 0).findViewById(R.id.stroke_status)).getText().toString());
        orders.performItemClick(null, 1, 1);
        Intent mineOpen = AppTest.nextScreen(mine);
        // The default passed is true, so this passes only if the list put isAuditor false into the
        // intent for the applicant.
        assertFalse(mineOpen.getBooleanExtra("isAuditor", true));
    }

    @Test
    public void loadMoreAppendsTheNextPageOnce() throws Exception {
        // Eleven copies of payment 1 take payIds 2 to 12, each applied i minutes earlier, so they
        // sort after it and give twelve applications in all.
        JSONObject seeded = state.find("orderPays", "payId", 1);
        for (int i = 2; i <= 12; i++) {
            JSONObject pay = (JSONObject) seeded.clone();
            pay.put("payId", i);
            pay.put("applyTime", seeded.getLongValue("applyTime") - i * 60000L);
            state.table("orderPays").add(pay);
        }
        AppTest.logIn("10003");
        final OfficialRentActivity list = toApprove();
        final XListView orders = (XListView) list.findViewById(R.id.order_list);
        // The first page shows ten rows, and onLoadMore fetches the other two.
        list.onLoadMore(0);
        AppTest.waitFor(() -> rows(orders) >= 12);
        // Running the main looper for about 400 ms more lets any second load arrive, so a count of
        // exactly 12 shows the page was appended once.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(12, rows(orders));

        // back on the screen, the list starts again from its first page
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
        AppTest.waitFor(() -> rows(orders) == 10);
        assertEquals(10, rows(orders));
    }

    /** OfficialRentActivity as an approver opens it, switched to the applications to approve. */
    private static OfficialRentActivity toApprove() throws Exception {
        final OfficialRentActivity list = Robolectric.buildActivity(OfficialRentActivity.class).setup().get();
        // The approver menu shows, and the list shown first is empty, so the switch to
        // applications awaiting approval is what fills it.
        assertEquals(View.VISIBLE, list.findViewById(R.id.menu_view).getVisibility());
        AppTest.waitFor(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.audit_view).performClick();
        final XListView orders = (XListView) list.findViewById(R.id.order_list);
        AppTest.waitFor(() -> rows(orders) > 0);
        return list;
    }

    /** The rows of the list, without its header and footer. */
    private static int rows(ListView list) {
        // With no adapter there are no rows; otherwise the count is the adapter's count minus
        // header and footer views.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int index) {
        // The index is shifted past the header views, and a fresh view is made for that position.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** The first view of the type (and text, when given) in the tree. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given, the view is cast to TextView, so type must then be TextView or a
        // subclass; the search is depth-first and returns null when nothing matches.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
