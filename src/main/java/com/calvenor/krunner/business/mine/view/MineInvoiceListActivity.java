/*
 * Lists the user's orders that can be invoiced, lets them tick orders with a running count and
 * total, and passes the ticked ids and amount to the invoice edit screen. The title-bar right
 * button switches the same list into invoice-history mode. In that mode invoiceFlag is true, the
 * totals bar is hidden, and tapping a row opens its detail. Both modes share one params object and
 * pageIndex, and reuse the XListView. The presenter answers through initInvoiceList or
 * initInvoiceOrderList. Row toggles arrive as IntEvents on the EventBus, which is registered in
 * init and unregistered in onDestroy.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.InvoiceListAdapter;
import com.calvenor.krunner.business.mine.adapter.InvoiceOrderAdapter;
import com.calvenor.krunner.business.mine.contracts.InvoiceContracts;
import com.calvenor.krunner.business.mine.model.InvoiceModel;
import com.calvenor.krunner.business.mine.presenter.InvoicePresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发票列表
 */

public class MineInvoiceListActivity extends CustomActivity<InvoicePresenter, InvoiceModel> implements InvoiceContracts.View, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.bill_list)
    XListView billList;
    @Bind(R.id.select_all)
    ImageView selectAll;
    @Bind(R.id.text_all)
    TextView textAll;
    @Bind(R.id.total_bill)
    TextView totalBill;
    @Bind(R.id.next)
    TextView next;
    private Intent intent;
    @Bind(R.id.total_view)
    RelativeLayout totalView;
    /**
     * Shared by every request. pagesize is written in loadData, and pageindex is overwritten
     * before each load, so each request sends the latest page number.
     */
    private HttpParams params = new HttpParams();
    /**
     * Page 1 makes the next response replace the list and adapter. Any higher page makes it
     * append.
     */
    private int pageIndex = 1;
    /**
     * Backs InvoiceListAdapter in order mode. Each Order's isClicked flag is the selection state
     * that the totals and the next step read.
     */
    private List<Order> orders = new ArrayList<>();
    private boolean isChecked = false;//是否全选
    private InvoiceListAdapter adapter;
    private InvoiceOrderAdapter orderAdapter;
    private boolean invoiceFlag = false;//是否是历史发票
    /**
     * Stays null until the first history page arrives. onItemClick indexes it only in history
     * mode.
     */
    private List<Invoice> invoiceOrders;
    @Bind(R.id.express_delivery_free)
    TextView expressDeliveryFree;
    /**
     * A page shorter than this count turns load-more off. For example, 7 rows with pagesize 10
     * means there is no further page.
     */
    private int pagesize=10;
    /**
     * Set by calculateTotalAmt and sent as "invoiceAmt" to the edit screen. It reflects the last
     * recalculation.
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
        super.onResume();
        // Only history mode reloads on resume, from page 1, so the list replaces its contents
        // rather than appending a repeat page.
        if (invoiceFlag) {//刷新开发票页
            pageIndex = 1;
            params.put("pageindex", pageIndex + "");
            mPresenter.loadInvoiceOrderList(params);
        }
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.invoice_tool);
        titleBar.setBtnRight(R.string.invoice_history);
        // The title-bar back button goes through finishView. In history mode it returns to order
        // mode instead of closing the activity.
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishView();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering history mode hides the right button and the totals bar, then reloads
                // page 1 from the history endpoint.
                titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                        View.GONE, View.GONE);
                invoiceFlag = true;
                pageIndex = 1;
                totalView.setVisibility(View.GONE);
                loadData();
                titleBar.setTitleText(R.string.invoice_history);
            }
        });

    }

    private void init() {
        EventBus.getDefault().register(this);
        billList.setXListViewListener(this, 0);
        // When no setting row exists for that server id, the free-shipping text falls back to a
        // fixed 2000 threshold.
        SettingDb bean = SettingDbUtil.queryByServerId(871);
        if (bean != null) {
            expressDeliveryFree.setText("满"+bean.invoice_FreeMailAmt_MinAmt+"元包邮");
        } else {
            expressDeliveryFree.setText("满2000元包邮");
        }
        loadData();
    }

    private void loadData() {
        // Writes both page params, then picks the endpoint from invoiceFlag. Its results come back
        // through initInvoiceList or initInvoiceOrderList.
        params.put("pagesize", pagesize+"");
        params.put("pageindex", pageIndex+"");
        if (!invoiceFlag) {
            mPresenter.loadInvoiceList(params);//加载发票页
        } else {//加载开发票页
            mPresenter.loadInvoiceOrderList(params);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent position) {
        toggleRow(position.getResultCode());
    }

    @OnClick({R.id.select_all, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all://全选
                // isChecked decides which way the button flips. updateData stores the new state
                // and applies it to every order.
                if (isChecked) {//取消全选
                    selectAll.setImageResource(R.drawable.bill_list_default);
                    updateData(false);
                } else {//全选
                    selectAll.setImageResource(R.drawable.bill_list_select);
                    updateData(true);
                }
                break;
            case R.id.next://下一步
                // The message here covers only an empty order list. Orders that exist but are all
                // unticked fall to the please_select_order branch below.
                if (orders.size() <= 0) {
                    T.showShort(mContext, "您还没有可以开发票的订单");
                } else {
                    // Collects the ticked ids with a trailing comma. For example, ticked ids 5 and
                    // 9 give "5,9,", which the substring below trims to "5,9".
                    String orderIds = "";
                    for (Order invoice : orders) {
                        if (invoice.isClicked) {
                            orderIds += invoice.orderId + ",";
                        }
                    }
                    if (orderIds.isEmpty()) {
                        T.showShort(mContext, R.string.please_select_order);
                    } else {
                        intent = new Intent(mContext, MineInvoiceEditActivity.class);
                        intent.putExtra("invoiceAmt",invoiceTotal);
                        intent.putExtra("orderIds",orderIds.substring(0, orderIds.length() - 1));
                        startActivity(intent);
                        // The list closes once the edit screen opens, so returning from it does
                        // not show this screen again.
                        finish();
                    }
                }
                break;
        }

    }

    @OnItemClick({R.id.bill_list})
    public void onItemClick(int position) {
        if (invoiceFlag) {
            intent = new Intent(mContext, InvoiceDetailActivity.class);
            // Subtracts 1 from the list position to get the invoiceOrders index, so list position
            // 1 opens the first invoice.
            Invoice invoiceOrder = invoiceOrders.get(position - 1);
            intent.putExtra("invoiceOrder", invoiceOrder);
            startActivity(intent);
        }

    }

    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh only rewrites pageindex. pagesize is still in params from the first
        // loadData.
        pageIndex = 1;
        params.put("pageindex", pageIndex + "");
        if (!invoiceFlag) {
            mPresenter.loadInvoiceList(params);
        } else {
            mPresenter.loadInvoiceOrderList(params);
        }
    }

    @Override
    public void onLoadMore(int id) {
        // The page number advances before the request, and the response appends because pageIndex
        // is no longer 1.
        pageIndex++;
        params.put("pageindex", pageIndex + "");
        if (!invoiceFlag) {
            mPresenter.loadInvoiceList(params);
        } else {
            mPresenter.loadInvoiceOrderList(params);
        }
    }

    /**
     * 选中所有订单
     *
     * @param clickable
     */
    private void updateData(boolean clickable) {
        // With no orders, only the flag changes. The adapter is not touched and the totals are not
        // recalculated.
        isChecked = clickable;
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                orders.get(i).isClicked = clickable;
            }
            adapter.notifyDataSetChanged();
            calculateTotalAmt();
        }

    }

    /**
     * 切换一条订单的勾选
     */
    private void toggleRow(int position) {
        // Counts ticked orders from the start until the first unticked one, so the count equals
        // the list size only when every order is ticked. For example, ticked, ticked, unticked
        // gives 2 of 3, which shows the unselected icon.
        int leadingTickedCount = 0;
        if (orders.get(position).isClicked) {
            orders.get(position).isClicked = false;
        } else {
            orders.get(position).isClicked = true;
        }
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
        // The totals are recalculated after every single toggle.
        calculateTotalAmt();

    }

    /**
     * 计算选中订单总金额
     */
    private void calculateTotalAmt() {
        // sum counts the ticked orders and totalAmt adds their payAmt. len is the number of digits
        // in sum, which locates the amount inside the label text.
        Double totalAmt = 0.0;
        int sum = 0;
        for (Order invoice : orders) {
            if (invoice.isClicked) {
                sum++;
                totalAmt = (totalAmt + invoice.payAmt);
            }
        }

        int len = String.valueOf(sum).length();
        invoiceTotal = CommonUtils.formatTwoLen(totalAmt+"");
        // For example, with 3 orders and an invoiceTotal of "150.00", the text is "3笔订单 共150.00元".
        String text = sum + "笔订单 共" + invoiceTotal + "元";
        SpannableString orderText = new SpannableString(text);
        ForegroundColorSpan goldSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold_text));//定义颜色
        orderText.setSpan(goldSpan, 1, len, 0);// 设置指定位置textView的字体颜色
        // The prefix before the amount is len + 5 characters long. In "3笔订单 共150.00元" that is 6,
        // so the gold colour runs from the amount's first digit up to, but not including, the
        // final 元.
        orderText.setSpan(goldSpan, len + 5, text.length() - 1, 0);// 设置指定位置textView的字体颜色
        totalBill.setText(orderText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key closes the activity directly even in history mode. Only the
        // title-bar back goes through finishView.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听返回键
     */
    private void finishView() {
        // Leaving history mode reloads page 1 of orders, shows the totals bar again, and restores
        // the title-bar layout that initTitle sets.
        if (invoiceFlag) {
            invoiceFlag = false;
            pageIndex = 1;
            loadData();
            totalView.setVisibility(View.VISIBLE);
            titleBar.setTitleText(R.string.invoice_tool);
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                    View.VISIBLE, View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void initInvoiceList(List<Order> orderList) {
        billList.setRefreshTime();
        // On page 1 a new list and a new adapter are created and set on the list view. This
        // replaces whichever adapter the other mode had installed.
        if (pageIndex == 1) {
            orders = new ArrayList<>();
            orders.addAll(orderList);
            adapter = new InvoiceListAdapter(mContext, orders);
            billList.setAdapter(adapter);
        } else {
            orders.addAll(orderList);
            adapter.notifyDataSetChanged();
        }
        // Load-more stays enabled only after a full page, so a source whose total is an exact
        // multiple of 10 gives one final empty load.
        if (orderList.size()<pagesize) {
            billList.setPullLoadEnable(false);
        } else {
            billList.setPullLoadEnable(true);
        }

        // Both indicators are stopped because the same handler serves refresh and load-more.
        billList.stopRefresh();
        billList.stopLoadMore();
    }

    @Override
    public void initInvoiceOrderList(List<Invoice> invoices) {
        billList.setRefreshTime();
        if (pageIndex == 1) {
            invoiceOrders = new ArrayList<>();
            invoiceOrders.addAll(invoices);
            orderAdapter = new InvoiceOrderAdapter(mContext, invoiceOrders);
            billList.setAdapter(orderAdapter);
        } else {
            invoiceOrders.addAll(invoices);
            orderAdapter.notifyDataSetChanged();
        }
        if (invoices.size()<pagesize) {
            billList.setPullLoadEnable(false);
        } else {
            billList.setPullLoadEnable(true);
        }
        billList.stopRefresh();
        billList.stopLoadMore();
    }

    /**
     * The remaining view callbacks of InvoiceContracts.View are left empty on this screen.
     */
    @Override
    public void insertInvoiceSuccess(Invoice invoice) {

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
