/*
 * Shows a paged list of invoices loaded through the presenter, plus two buttons for a recharge
 * invoice or an order invoice. One HttpParams object carries pagesize and pageindex; initView,
 * onRefresh and onLoadMore set pageIndex before calling getInvoiceList, and initInvoiceList reads
 * pageIndex to choose between replacing and appending rows. That callback also stores the
 * invoiceable amount and updates the buttons and prompt from the extra data.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.InvoiceExData;
import com.calvenor.krunner.business.mine.adapter.InvoiceAdapter;
import com.calvenor.krunner.business.mine.contracts.InvoiceListContracts;
import com.calvenor.krunner.business.mine.model.InvoiceModel;
import com.calvenor.krunner.business.mine.presenter.InvoiceListPresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

//发票列表
public class InvoiceListActivity extends CustomActivity<InvoiceListPresenter, InvoiceModel> implements InvoiceListContracts.View, XListView.IXListViewListener {
    @Bind(R.id.bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.invoice_list)
    XListView invoiceList;
    @Bind(R.id.recharge_invoice)
    TextView rechargeInvoice;
    @Bind(R.id.order_invoice)
    TextView orderInvoice;
    @Bind(R.id.prompt_text)
    TextView promptText;
    /**
     * Reused for every screen this activity starts; each handler assigns a new Intent before using
     * it.
     */
    private Intent intent;

    private List<Invoice> invoiceArray;
    private InvoiceAdapter adapter;

    /**
     * Shared by every request, so the page size put in initView stays and only pageindex is
     * overwritten on refresh or load more.
     */
    private HttpParams params = new HttpParams();
    private int pageIndex = 1;
    private int pagesize = 10;
    /**
     * Filled from the latest initInvoiceList response and sent as text to MineInvoiceEditActivity;
     * it stays 0.0 until the first response arrives.
     */
    private double invoiceAmt;


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_invoice_list;
    }

    @Override
    public void initView() {
        params.put("pagesize", pagesize + "");
        params.put("pageindex", pageIndex + "");
        mPresenter.getInvoiceList(params);
        // Listener id 0 is passed, and onRefresh and onLoadMore ignore the id they receive.
        invoiceList.setXListViewListener(this, 0);
        initTitle();
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.invoice);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightColor(R.color.black);
        titleBar.setBtnRight(R.string.invoice_guide);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position", CommonContant.invoice_id);
                intent.putExtra("name", CommonContant.invoice_name);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.recharge_invoice, R.id.order_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_invoice:
                intent = new Intent(mContext, MineInvoiceEditActivity.class);
                intent.putExtra("isFromOrder", false);
                // The amount travels as a string, so 150.0 arrives as "150.0", alongside
                // isFromOrder set to false.
                intent.putExtra("invoiceAmt", invoiceAmt + "");
                startActivity(intent);
                break;
            case R.id.order_invoice:
                startActivity(new Intent(mContext, OrderInvoiceActivity.class));
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.invoice_list)
    public void onItemClick(int position) {
        intent= new Intent(mContext,InvoiceDetailActivity.class);
        // Row positions are offset by one from invoiceArray, so tapping position 1 opens the
        // invoice at index 0.
        Invoice invoiceOrder = invoiceArray.get(position - 1);
        intent.putExtra("invoiceOrder",invoiceOrder);
        startActivity(intent);
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        params.put("pageindex", pageIndex + "");
        mPresenter.getInvoiceList(params);
    }

    @Override
    public void onLoadMore(int id) {
        // Incremented before the request so initInvoiceList sees a value above 1 and appends; the
        // second load more asks for page 3.
        pageIndex = pageIndex + 1;
        params.put("pageindex", pageIndex + "");
        mPresenter.getInvoiceList(params);
    }

    @Override
    public void initInvoiceList(List<Invoice> invoice, InvoiceExData invoiceExData) {
        invoiceList.setRefreshTime();
        // Page 1 builds a fresh list and adapter, dropping rows from earlier loads; later pages
        // append to the existing list and only notify the adapter.
        if (pageIndex == 1) {
            invoiceArray = new ArrayList<>();
            invoiceArray.addAll(invoice);
            adapter = new InvoiceAdapter(mContext, invoiceArray);
            invoiceList.setAdapter(adapter);
        } else {
            invoiceArray.addAll(invoice);
            adapter.notifyDataSetChanged();
        }
        // A short page means no more data: with pagesize 10, a page of 7 turns pull to load more
        // off, while a full page of 10 keeps it on.
        if (invoice.size() < pagesize) {
            invoiceList.setPullLoadEnable(false);
        } else {
            invoiceList.setPullLoadEnable(true);
        }
        invoiceList.stopRefresh();
        invoiceList.stopLoadMore();
        invoiceAmt = invoiceExData.invoiceAmt;
        // The prompt is cleared or set here first so the order check below can append its message
        // after two spaces; with both flags false the prompt shows both messages.
        if (invoiceExData.isMemberInvoice) {
            rechargeInvoice.setEnabled(true);
            promptText.setText("");
        } else {
            rechargeInvoice.setBackgroundResource(R.drawable.shape_gray_e5_18);
            promptText.setText("无可开发票充值金额");
        }
        if (invoiceExData.isOrderInvoice) {
            orderInvoice.setEnabled(true);
        } else {
            orderInvoice.setBackgroundResource(R.drawable.shape_gray_e5_18);
            String aa = promptText.getText().toString();
            promptText.setText(aa + "  " + "无可开票订单");

        }
    }
}
