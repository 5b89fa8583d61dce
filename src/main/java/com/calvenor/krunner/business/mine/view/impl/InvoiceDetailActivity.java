/*
 * Displays one invoice request read-only. onCreate binds the views, gives the title bar a back
 * action that finishes the screen, then init reads the invoice object passed in the launching
 * Intent. It copies that object's fields into the text views. Nothing is fetched, edited or sent
 * back, so whatever starts this screen must supply the "invoiceOrder" extra.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 发票详情
 */

public class InvoiceDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.express)
    TextView express;
    @Bind(R.id.tracking_number)
    TextView trackingNumber;
    @Bind(R.id.courier_fee)
    TextView courierFee;
    @Bind(R.id.submit_time)
    TextView submitTime;
    @Bind(R.id.invoice_head)
    TextView invoiceHead;
    @Bind(R.id.invoice_content)
    TextView invoiceContent;
    @Bind(R.id.invoice_amount)
    TextView invoiceAmount;
    @Bind(R.id.addressee)
    TextView addressee;
    @Bind(R.id.contact_number)
    TextView contactNumber;
    @Bind(R.id.address)
    TextView address;

    private Context mContext;
    private Intent intent;

    /**
     * Set once in init from the launching Intent and read only there.
     */
    private InvoiceOrderBean.Content.Invoices rentInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invoice_detail);
        // Views must be bound before init, which writes to all of them.
        ButterKnife.bind(this);

        mContext = this;
        initTitle();

        init();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.invoice_detail);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDetailActivity.this.finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        // The extra must be present and must be an Invoices instance; any other serializable type
        // fails this cast.
        rentInvoice = (InvoiceOrderBean.Content.Invoices) intent.getSerializableExtra("invoiceOrder");

        express.setText(rentInvoice.getExpressName());
        trackingNumber.setText(rentInvoice.getDeliverNo());
        courierFee.setText(rentInvoice.getMailAmt());
        submitTime.setText(rentInvoice.getRequestTime());
        invoiceHead.setText(rentInvoice.getInvoiceTo());
        // The content line is a fixed literal, not a value from the invoice object.
        invoiceContent.setText("车辆租赁费");
        invoiceAmount.setText(rentInvoice.getInvoiceAmt());
        addressee.setText(rentInvoice.getContact());
        contactNumber.setText(rentInvoice.getPhoneNo());
        address.setText(rentInvoice.getMailAddr());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
