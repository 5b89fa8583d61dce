/*
 * Shows one invoice passed in through the Intent extra "invoiceOrder", which InvoiceListActivity
 * sets from the tapped row. initView sets up the title bar first, then init reads the invoice, may
 * re-apply the title layout, and fills the text views; the right title button opens
 * MineOrderCenterActivity with that invoice's invoiceId.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.widget.TitleBarView;

//发票详情
public class InvoiceDetailActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.add_time)
    TextView addTime;
    @Bind(R.id.invoice_status)
    TextView invoiceStatus;
    @Bind(R.id.invoice_head)
    TextView invoiceHead;
    @Bind(R.id.invoice_content)
    TextView invoiceContent;
    @Bind(R.id.invoice_amt)
    TextView invoiceAmt;
    @Bind(R.id.phone_no)
    TextView phoneNo;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.express_company)
    TextView expressCompany;
    @Bind(R.id.express_no)
    TextView expressNo;
    @Bind(R.id.addressee)
    TextView addressee;
    private Intent intent;
    private Invoice rentInvoice;


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_invoice_detail;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.invoice_detail);
        titleBar.setBtnRight(R.string.look_orders);
        // The listener reads rentInvoice only when clicked, by which point init has already
        // assigned it, even though this method runs before init.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MineOrderCenterActivity.class);
                intent.putExtra("invoiceId",rentInvoice.invoiceId);
                startActivity(intent);

            }
        });
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        rentInvoice = (Invoice) intent.getSerializableExtra("invoiceOrder");
        // Status 5 re-applies the title layout with the fifth slot GONE rather than the VISIBLE
        // that initTitle set, and wins because init runs second.
        if( rentInvoice.invoiceStatus == 5){
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        expressCompany.setText(rentInvoice.expressName);
        // requestTime is a long timestamp, shown as year-month-day followed by 24-hour hours and
        // minutes.
        addTime.setText(DateUtil.formatLongDate(rentInvoice.requestTime,"yyyy-MM-dd HH:mm"));
        invoiceStatus.setText(rentInvoice.invoiceStatus_Text);
        invoiceHead.setText(rentInvoice.invoiceTo);
        // When invoiceTo is empty per CommonUtils.isEmpty, the contact name replaces it as the
        // invoice header.
        if (CommonUtils.isEmpty(rentInvoice.invoiceTo)) {
            invoiceHead.setText(rentInvoice.contact);
        }
        invoiceContent.setText("车辆租赁费");
        // The amount is concatenated with a fixed unit suffix, so 12.5 shows as 12.5 followed by
        // that suffix.
        invoiceAmt.setText(rentInvoice.invoiceAmt+"元");
        addressee.setText(rentInvoice.contact);
        phoneNo.setText(rentInvoice.phoneNo);
        address.setText(rentInvoice.mailAddr);
        expressNo.setText(rentInvoice.deliverNo);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
