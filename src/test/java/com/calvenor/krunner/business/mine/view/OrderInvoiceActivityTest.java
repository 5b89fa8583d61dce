package com.calvenor.krunner.business.mine.view;

import static com.calvenor.krunner.AppTest.text;
import static com.calvenor.krunner.business.mine.view.TripKit.click;
import static com.calvenor.krunner.business.mine.view.TripKit.row;
import static com.calvenor.krunner.business.mine.view.TripKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Invoices: trips ticked in the to-invoice list, the form with its region picker, the invoice with
 * the summed amount and its postage (a billing service, so unpaid); the history and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private State state;

    @Before
    public void logIn() throws Exception {
        state = AppTest.server().state;
        TripKit.seedTables(state, "orders", "invoices", "invoiceBills");
        // The options are read and converted under the state's lock, and serverId is set to 871 so
        // the row can be found by that id.
        synchronized (state) {
            SettingDb setting = JSON.toJavaObject(state.options("871"), SettingDb.class);
            setting.serverId = 871;
            SettingDbUtil.insert(setting);
        }
        // The log-in waits until the setting can be read back from the local database.
        AppTest.waitFor(() -> SettingDbUtil.queryByServerId(871) != null);
        AppTest.logIn("10001");
    }

    private JSONObject stored(String table, String key, Object value) {
        // Reads a row under the state's lock; the tests treat null as no such row.
        synchronized (state) {
            return state.find(table, key, value);
        }
    }

    /** Picks the region's default entries (the first province, city and district) and confirms. */
    private static void pickRegion(MineInvoiceEditActivity form) throws Exception {
        click(form.findViewById(R.id.region));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView region = (TextView) form.findViewById(R.id.region);
        // The picker fills the region field with its default entries as it loads, so a non-empty
        // field means the choice is ready to confirm.
        AppTest.waitFor(() -> region.getText().length() > 0);
        dialog.findViewById(R.id.tv_select).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInvoiceForTwoTripsCarriesTheirSumAndLeavesTheToInvoiceList() throws Exception {
        MineOrderCenterActivity trips = Robolectric.buildActivity(MineOrderCenterActivity.class).setup().get();
        click(trips.findViewById(R.id.title_btn_right));
        Intent open = AppTest.nextScreen(trips);
        assertEquals(OrderInvoiceActivity.class.getName(), open.getComponent().getClassName());
        OrderInvoiceActivity pick = Robolectric.buildActivity(OrderInvoiceActivity.class, open).setup().get();
        final ListView bills = (ListView) pick.findViewById(R.id.bill_list);
        // Three trips await an invoice: 7003, 7002 and 7001, newest first.
        AppTest.waitFor(() -> rows(bills) == 3);
        assertEquals("订单编号:7003", text(row(bills, 0), R.id.order_no));
        assertEquals("53.0元", text(row(bills, 0), R.id.pay_amt));
        // Postage is free from 200 yuan.
        assertEquals("满200元包邮", text(pick, R.id.express_delivery_free));

        click(pick.findViewById(R.id.take_invoice));
        // With nothing ticked, the button only shows a toast asking for orders.
        assertEquals(pick.getString(R.string.please_select_order), ShadowToast.getTextOfLatestToast());
        click(row(bills, 0).findViewById(R.id.select_item));
        click(row(bills, 1).findViewById(R.id.select_item));
        // Ticking 7003 at 53.0 and then 7002 gives 81.10, so 7002 accounts for 28.10.
        assertEquals("81.10", text(pick, R.id.total_bill));
        assertTrue(pick.findViewById(R.id.total_bill).isShown());
        click(pick.findViewById(R.id.take_invoice));
        Intent edit = AppTest.nextScreen(pick);
        // The order ids pass on as ticked, newest first, joined by commas.
        assertEquals("7003,7002", edit.getStringExtra("orderIds"));

        final MineInvoiceEditActivity form = Robolectric.buildActivity(MineInvoiceEditActivity.class, edit).setup().get();
        assertEquals("81.10元", text(form, R.id.invoice_amt));
        // At 81.10, below the 200 for free postage, the form shows the courier part and its fee.
        assertEquals(View.VISIBLE, form.findViewById(R.id.courier_view).getVisibility());
        assertTrue(form.findViewById(R.id.courier_fee).isShown());
        // The phone number is filled in from the member.
        assertEquals("13800000000", text(form, R.id.phone_no));
        ((EditText) form.findViewById(R.id.addressee)).setText("张三");
        ((EditText) form.findViewById(R.id.address)).setText("翠湖路1号");
        pickRegion(form);
        assertEquals("云南省昆明市五华区", text(form, R.id.region));
        click(form.findViewById(R.id.submit));
        // Submitting has succeeded once the button turns into the pay-postage action.
        AppTest.waitFor(() -> form.getString(R.string.pay_express).equals(text(form, R.id.submit)));

        JSONObject invoice = stored("invoices", "memberId", "10001");
        // The stored invoice holds the summed amount, both order ids and the picked region, with
        // mailType 1.
        assertEquals(81.10, invoice.getDoubleValue("invoiceAmt"), 0.001);
        assertEquals("7003,7002", invoice.getString("orderIds"));
        assertEquals("云南省", invoice.getString("provinceName"));
        assertEquals("五华区", invoice.getString("countyName"));
        assertEquals(1, invoice.getIntValue("mailType"));
        // Both ticked orders carry the new invoice's id, while 7001 carries none.
        assertEquals(invoice.getString("invoiceId"), stored("orders", "orderId", 7002).getString("invoiceId"));
        assertEquals(invoice.getString("invoiceId"), stored("orders", "orderId", 7003).getString("invoiceId"));
        assertNull(stored("orders", "orderId", 7001).get("invoiceId"));

        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.wechat_pay_view).performClick();
        pay.findViewById(R.id.conform_pay).performClick();
        // The wait needs both the bill on the server and the pay dialog closed, so the checks
        // below run after the reply is handled.
        AppTest.waitFor(() -> stored("invoiceBills", "invoiceId", invoice.getString("invoiceId")) != null && !pay.isShowing());
        // The postage bill stays at status 0 while the invoice's payStatus reads 1, and the form
        // stays open.
        assertEquals(0, stored("invoiceBills", "invoiceId", invoice.getString("invoiceId")).getIntValue("status"));
        assertEquals(1, stored("invoices", "invoiceId", invoice.getString("invoiceId")).getIntValue("payStatus"));
        assertFalse(form.isFinishing());

        // A fresh list shows only 7001, since invoiced trips leave it.
        OrderInvoiceActivity again = Robolectric.buildActivity(OrderInvoiceActivity.class).setup().get();
        final ListView left = (ListView) again.findViewById(R.id.bill_list);
        AppTest.waitFor(() -> rows(left) == 1);
        assertEquals("订单编号:7001", text(row(left, 0), R.id.order_no));
    }

    @Test
    public void theFormOpensOnAPersonalInvoiceWithoutTheCompanyFields() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MineInvoiceEditActivity.class)
                .putExtra("invoiceAmt", "49.50").putExtra("orderIds", "7001");
        MineInvoiceEditActivity form = Robolectric.buildActivity(MineInvoiceEditActivity.class, edit).setup().get();
        // A personal invoice is the default, so the taxpayer field is hidden.
        assertTrue(((CheckBox) form.findViewById(R.id.personal)).isChecked());
        assertFalse(((CheckBox) form.findViewById(R.id.office)).isChecked());
        assertFalse(form.findViewById(R.id.taxpayer_no).isShown());
    }

    @Test
    public void anInvoicesDetailShowsItsStatus() throws Exception {
        JSONObject params = JSON.parseObject("{orderIds:'7001', serverId:'871', contact:'张三', phoneNo:'13800000000',"
                + " provinceName:'云南省', regionName:'昆明市', countyName:'五华区', mailAddr:'翠湖路1号'}");
        // The invoice is added straight through the API, with the value that AppTest.logIn returns
        // for 10001 passed to AppTest.post; code 0 is success.
        assertEquals(0, AppTest.post("rent/invoice/addInvoice", params, AppTest.logIn("10001")).getIntValue("code"));

        InvoiceListActivity history = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.invoice_list);
        AppTest.waitFor(() -> rows(list) == 1);
        // Position 1 is the first invoice in the history.
        list.performItemClick(null, 1, 1);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, AppTest.nextScreen(history)).setup().get();
        // An invoice whose postage is unpaid reads 待支付邮费.
        assertEquals("待支付邮费", text(detail, R.id.invoice_status));
    }

    @Test
    public void theFormAsksForEachFieldAndTheHistoryShowsTheInvoiceAndItsTrips() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MineInvoiceEditActivity.class)
                .putExtra("invoiceAmt", "49.50").putExtra("orderIds", "7001");
        final MineInvoiceEditActivity form = Robolectric.buildActivity(MineInvoiceEditActivity.class, edit).setup().get();
        // Ticking office shows the company fields, which adds the invoice head to the fields the
        // form asks for.
        click(form.findViewById(R.id.office));
        assertEquals(View.VISIBLE, form.findViewById(R.id.invoice_view).getVisibility());
        ((EditText) form.findViewById(R.id.phone_no)).setText("");
        // Each pair is the prompt expected on submit and the field then filled, in the form's
        // order: head, contact, phone, region, address.
        int[][] steps = {{R.string.please_input_invoice_head, R.id.invoice_head}, {R.string.please_input_contact, R.id.addressee},
                {R.string.please_input_phoneNo, R.id.phone_no}, {R.string.please_select_PCD, R.id.region},
                {R.string.please_input_address, R.id.address}};
        // The null entry is the region, which is set through the picker rather than typed.
        String[] values = {"云岭科技有限公司", "张三", "13800000000", null, "翠湖路1号"};
        for (int i = 0; i < steps.length; i++) {
            // Each submit stops at the first empty field, so its toast names that field and
            // nothing is sent.
            click(form.findViewById(R.id.submit));
            assertEquals(form.getString(steps[i][0]), ShadowToast.getTextOfLatestToast());
            if (values[i] == null) {
                pickRegion(form);
            } else {
                ((TextView) form.findViewById(steps[i][1])).setText(values[i]);
            }
        }
        // None of the failed submits reached the server.
        assertNull(stored("invoices", "memberId", "10001"));
        click(form.findViewById(R.id.submit));
        AppTest.waitFor(() -> stored("invoices", "memberId", "10001") != null);
        assertEquals("云岭科技有限公司", stored("invoices", "memberId", "10001").getString("invoiceTo"));
        // The invoice keeps the 49.50 the form was opened with.
        assertEquals(49.50, stored("invoices", "memberId", "10001").getDoubleValue("invoiceAmt"), 0.001);

        // The history is reached from the settings screen's bill entry.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.member_bill));
        Intent open = AppTest.nextScreen(settings);
        assertEquals(InvoiceListActivity.class.getName(), open.getComponent().getClassName());
        InvoiceListActivity history = Robolectric.buildActivity(InvoiceListActivity.class, open).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.invoice_list);
        AppTest.waitFor(() -> rows(list) == 1);
        // The list shows 49.50 as 49.5.
        assertEquals("金额49.5元", text(row(list, 0), R.id.sum));
        assertEquals("待支付邮费", text(row(list, 0), R.id.status));

        list.performItemClick(null, 1, 1);
        Intent detailOpen = AppTest.nextScreen(history);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, detailOpen).setup().get();
        assertEquals("云岭科技有限公司", text(detail, R.id.invoice_head));
        assertEquals("49.5元", text(detail, R.id.invoice_amt));
        assertEquals("翠湖路1号", text(detail, R.id.address));
        // The detail's title button opens the trips on this invoice, here only 7001.
        click(detail.findViewById(R.id.title_btn_right));
        Intent tripsOpen = AppTest.nextScreen(detail);
        MineOrderCenterActivity trips = Robolectric.buildActivity(MineOrderCenterActivity.class, tripsOpen).setup().get();
        final ListView tripList = (ListView) trips.findViewById(R.id.order_list);
        AppTest.waitFor(() -> rows(tripList) == 1);
        assertEquals("7001", text(row(tripList, 0), R.id.order_no));
    }
}
