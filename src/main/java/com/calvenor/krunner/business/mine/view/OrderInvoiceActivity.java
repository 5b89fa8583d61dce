/*
 * Shows the user's invoiceable orders as a paged pull-to-refresh list, with a running total of the
 * ticked orders' pay amounts. Rows can be ticked one at a time or all together, and take-invoice
 * opens the invoice edit screen with that total and the ticked order ids. Orders arrive from the
 * presenter through initOrderList, and paging state is pageIndex plus one shared HttpParams. Row
 * taps arrive as IntEvent posts on the EventBus and the select-all icon through onClick. Both
 * paths end in calculateTotalAmt, which writes invoiceTotal for the take-invoice branch to read.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.OrderInvoiceAdapter;
import com.calvenor.krunner.business.mine.contracts.InvoiceContracts;
import com.calvenor.krunner.business.mine.model.InvoiceModel;
import com.calvenor.krunner.business.mine.presenter.InvoicePresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceActivity extends CustomActivity<InvoicePresenter, InvoiceModel> implements InvoiceContracts.View, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.express_delivery_free)
    TextView expressDeliveryFree;
    @Bind(R.id.select_all)
    ImageView selectAll;
    @Bind(R.id.text_all)
    TextView textAll;
    @Bind(R.id.total_bill)
    TextView totalBill;
    @Bind(R.id.take_invoice)
    TextView takeInvoice;
    @Bind(R.id.total_view)
    LinearLayout totalView;
    @Bind(R.id.bill_list)
    XListView billList;
    private Intent intent;
    /**
     * One parameter set is shared by every list request, and pageindex and pagesize are
     * overwritten in place, so a key once put stays for later requests.
     */
    private HttpParams params = new HttpParams();
    private int pageIndex = 1;
    private int pagesize = 10;
    /**
     * The tick state lives on each Order's isClicked flag, and this list is handed to the adapter,
     * so it is both the shown data and the selection.
     */
    private List<Order> orders = new ArrayList<>();
    private OrderInvoiceAdapter adapter;
    /**
     * Decides the select_all branch of onClick: true after selecting all rows, false after
     * clearing them.
     */
    private boolean isChecked = false;
    /**
     * Formatted sum of the ticked orders' payAmt, set by calculateTotalAmt and sent as the
     * invoiceAmt extra.
     */
    private String invoiceTotal;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_member_invoice;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        // Every return to this screen restarts from page 1. pagesize is not put here and is
        // whatever params already holds.
        super.onResume();
        pageIndex = 1;
        params.put("pageindex", "" + pageIndex);
        mPresenter.getOrderList(params);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.invoice_tool);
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

    private void init() {
        // Registration happens here and is undone in onDestroy. Without it, row taps posted as
        // IntEvent would not reach toggleRow.
        EventBus.getDefault().register(this);
        billList.setXListViewListener(this, 0);
        // Reads the free-shipping minimum from a locally stored setting; when no row is found the
        // label uses a fixed fallback amount.
        SettingDb bean = SettingDbUtil.queryByServerId(871);
        if (bean != null) {
            expressDeliveryFree.setText("满" + bean.invoice_FreeMailAmt_MinAmt + "元包邮");
        } else {
            expressDeliveryFree.setText("满2000元包邮");
        }
        loadData();
    }

    private void loadData() {
        params.put("pagesize", "" + pagesize);
        params.put("pageindex", "" + pageIndex);
        mPresenter.getOrderList(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views; the event's result code is used as the row
     * index into orders.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent position) {
        toggleRow(position.getResultCode());
    }

    @OnClick({R.id.select_all, R.id.take_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                if (isChecked) {
                    selectAll.setImageResource(R.drawable.bill_list_default);
                    updateData(false);
                } else {
                    selectAll.setImageResource(R.drawable.bill_list_select);
                    updateData(true);
                }
                break;
            case R.id.take_invoice:
                // With no orders loaded a toast is shown instead of checking the selection.
                if (orders.size() > 0) {
                    String orderIds = "";
                    // Builds the ids with a trailing comma. For example, ticked ids 11 and 12 give
                    // "11,12,", and the substring below sends "11,12".
                    for (Order invoice : orders) {
                        if (invoice.isClicked) {
                            orderIds += invoice.orderId + ",";
                        }
                    }
                    if (orderIds.isEmpty()) {
                        T.showShort(mContext, R.string.please_select_order);
                    } else {
                        intent = new Intent(mContext, MineInvoiceEditActivity.class);
                        intent.putExtra("invoiceAmt", invoiceTotal);
                        intent.putExtra("orderIds", orderIds.substring(0, orderIds.length() - 1));
                        startActivity(intent);
                    }
                } else {
                    T.showShort(mContext, "您还没有可以开发票的订单");
                }
                break;
        }
    }


    @Override
    public void onRefresh(int id) {
        // Pull-down restarts at page 1, so initOrderList replaces the list and adapter instead of
        // appending.
        pageIndex = 1;
        params.put("pageindex", "" + pageIndex);
        mPresenter.getOrderList(params);
    }

    @Override
    public void onLoadMore(int id) {
        // Pull-up requests the next page, e.g. page 2 becomes 3, and initOrderList appends its
        // rows.
        pageIndex += 1;
        params.put("pageindex", "" + pageIndex);
        mPresenter.getOrderList(params);
    }

    /**
     * Gives every row the same tick state and recomputes the total; with no orders loaded only
     * isChecked changes.
     */
    private void updateData(boolean clickable) {
        isChecked = clickable;
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                orders.get(i).isClicked = clickable;
            }
            adapter.notifyDataSetChanged();
            calculateTotalAmt();
        }
    }

    private void toggleRow(int position) {
        if (orders.get(position).isClicked) {
            orders.get(position).isClicked = false;
        } else {
            orders.get(position).isClicked = true;
        }
        // Counts ticked rows from the top and stops at the first unticked one, so the count equals
        // the list size only when every row is ticked. For example, ticks [true, false, true] stop
        // at 1, not 3, and the icon shows unselected.
        int leadingTickedCount = 0;
        for (Order invoice : orders) {
            if (invoice.isClicked) {
                leadingTickedCount++;
            } else {
                break;
            }
        }
        if (leadingTickedCount == orders.size()) {
            selectAll.setImageResource(R.drawable.bill_list_select);
        } else {
            selectAll.setImageResource(R.drawable.bill_list_default);
        }
        calculateTotalAmt();
    }

    private void calculateTotalAmt() {
        // Adds payAmt over ticked rows only, e.g. ticked 12.5 and 30.0 give 42.5 before
        // formatting; with nothing ticked the total is 0.0.
        Double totalAmt = 0.0;
        for (Order invoice : orders) {
            if (invoice.isClicked) {
                totalAmt += invoice.payAmt;
            }
        }
        invoiceTotal = CommonUtils.formatTwoLen(totalAmt.toString());
        totalBill.setText(invoiceTotal);
    }

    @Override
    public void initOrderList(List<Order> orderList) {
        billList.setRefreshTime();
        selectAll.setImageResource(R.drawable.bill_list_default);
        // Page 1 replaces the list and builds a new adapter on it. Later pages append to the same
        // list and only notify the adapter, so a page-1 response must have built it first.
        if (pageIndex == 1) {
            orders = new ArrayList<>();
            orders.addAll(orderList);
            adapter = new OrderInvoiceAdapter(mContext, orders);
            billList.setAdapter(adapter);
        } else {
            orders.addAll(orderList);
            adapter.notifyDataSetChanged();
        }
        // A page shorter than pagesize is taken as the last one. For example, 7 rows with pagesize
        // 10 turns pull-up loading off, and a full page of 10 keeps it on.
        if (orderList.size() < pagesize) {
            billList.setPullLoadEnable(false);
        } else {
            billList.setPullLoadEnable(true);
        }
        //调用下拉列表停止加载更多和刷新
        billList.stopRefresh();
        billList.stopLoadMore();
    }

    @Override
    public void initAddResult(Invoice invoice) {

    }

    @Override
    public void initLastInvoice(Invoice detail) {

    }

    @Override
    public void initWechactPayInfo(WechatPay pay) {

    }

    @Override
    public void initAliPayInfo(String info) {

    }
}
