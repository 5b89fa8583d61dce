/*
 * Shows the member's invoiceable orders as a paged, multi-select list. The title bar's right
 * button switches the same XListView to a paged list of past invoice requests. The invoiceFlag
 * field picks the mode: loadData, onRefresh and onLoadMore send the shared request map to the
 * presenter's list call or its history call, and the presenter answers through onInvoiceListData
 * or onInvoiceOrderData. Row ticks arrive as IntEvent posts on the EventBus, select-all sets every
 * row, and each change recomputes the total in the bottom bar. Next passes the ticked order ids
 * and that total to the edit screen.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.InvoiceListAdapter;
import com.calvenor.krunner.business.mine.adapter.InvoiceOrderAdapter;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.presenter.impl.InvoicePresenter;
import com.calvenor.krunner.business.mine.view.IInvoiceActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开发票支持分批选择
 */
public class MineInvoiceListActivity extends BaseActivity implements IInvoiceActivity ,
                                                                    XListView.IXListViewListener{

    @Bind(R.id.title_bar) TitleBarView titleBar;//头部
    @Bind(R.id.bill_list) XListView billList;//账单列表
    @Bind(R.id.select_all) ImageView selectAll;//全选
    @Bind(R.id.text_all) TextView textAll;//文本全选
    @Bind(R.id.total_bill) TextView totalBill;//合计
    @Bind(R.id.next) TextView next;//负责下一个Activity
    @Bind(R.id.total_view) RelativeLayout totalView;//合计栏

    private Intent intent;
    private InvoiceListAdapter adapter;
    private List<InvoiceBean.Content.Invoices> invoices;
    private List<InvoiceOrderBean.Content.Invoices> invoiceOrders;
    private InvoiceOrderAdapter orderAdapter;
    private Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * Request parameters shared by loadData, onRefresh and onLoadMore. The refresh and load-more
     * paths overwrite only pageindex, so they reuse the sort order and member id that loadData put
     * in last.
     */
    private   Map<String, Object> map = new ArrayMap<>();
    private IInvoicePresenter presenter;
    private int pageIndex = 1;//当前页码
    private boolean isChecked = false;//记录是否全选
    /**
     * Set by calculateTotalAmt and read only when Next opens the edit screen. It stays null until
     * a row tick or select-all changes the selection.
     */
    private String invoiceTotal;//合计金额
    /**
     * false means invoiceable orders (invoices, adapter); true means invoice history
     * (invoiceOrders, orderAdapter). It decides both which request is sent and whether row taps do
     * anything.
     */
    private boolean invoiceFlag = false;//是否显示开票历史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_member_invoice);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy. helloEventBus receives IntEvent posts only while
        // the activity is registered.
        EventBus.getDefault().register(this);
        mContext = this;
        initTitle();
        init();
    }

    /**
     * 初始化头部
     */
    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE);
        titleBar.setTitleText(R.string.invoice_tool);
        titleBar.setBtnRight(R.string.invoice_history);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishView();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Differs from the initTitle setup only in the fifth visibility argument.
                // finishView puts back the initTitle values when leaving history mode.
                titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE);
                invoiceFlag = true;
                // Hides the select-all and total bar, since history rows are not ticked.
                totalView.setVisibility(View.GONE);
                // pageIndex is reset here, so history starts on its first page.
                pageIndex = 1;
                loadData();
                titleBar.setTitleText(R.string.invoice_history);
            }
        });
    }

    private void init(){
        loadingDialog = new LoadingDialog(mContext,R.style.loadingDialog);
        // Registers this activity for refresh and load-more callbacks with id 0; neither callback
        // reads the id.
        billList.setXListViewListener(this, 0);
        presenter = new InvoicePresenter(this);
        loadData();
    }

    /**
     * Rebuilds the whole request: sort by addTime descending for invoiceable orders or by
     * requestTime descending for history, page size 10, the current pageIndex and the stored
     * member id. It then shows the loading dialog, which both data callbacks cancel.
     */
    private void loadData(){
        Map<String, String> sortMap = new ArrayMap<>();
        if(!invoiceFlag){
            sortMap.put("field", "addTime");
        }else{
            sortMap.put("field", "requestTime");
        }
        sortMap.put("value", "DESC");
        // Gson turns the sort map into a JSON object with field and value keys, wrapped in a
        // one-element array sent under "order".
        JsonElement[] order = {new Gson().toJsonTree(sortMap)};
        map.put("pagesize",10+"");
        map.put("pageindex",pageIndex+"");
        map.put("memberId", SPUtils.get(mContext,"memberid",""));
        map.put("order",order);
        if(!invoiceFlag){
            presenter.onLoadInvoiceList(map);
        }else{
            presenter.onLoadInvoiceOrder(map);
        }
        loadingDialog.show();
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

    @OnClick({R.id.select_all,R.id.next})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.select_all://全选
                // isChecked holds the last select-all state, so each tap inverts it: when it is
                // true every row is cleared and the default icon shown, otherwise every row is
                // ticked.
                if(isChecked){
                    selectAll.setImageResource(R.drawable.bill_list_default);
                    updateData(false);
                }else{
                    selectAll.setImageResource(R.drawable.bill_list_select);
                    updateData(true);
                }
                break;
            case R.id.next://下一步开发票信息填写
                // invoices is filled by onInvoiceListData. An empty list shows a message instead
                // of opening the edit screen.
                if(invoices.size() > 0){
                    String orderIds = "";
                    // Builds a comma-separated id string from the ticked rows. For example, ticked
                    // orders A and C give "A,C,", and the substring below cuts that to "A,C".
                    for (InvoiceBean.Content.Invoices invoice : invoices) {
                        if(invoice.getClicked()){
                            orderIds += invoice.getOrderId() + ",";
                        }
                    }
                    if(!orderIds.isEmpty()){
                        intent = new Intent(mContext,MineInvoiceEditActivity.class);
                        intent.putExtra("invoice",invoiceTotal);
                        intent.putExtra("orderIds",orderIds.substring(0,orderIds.length() - 1));
                        startActivity(intent);
                        // This screen finishes once the edit screen starts, so leaving the edit
                        // screen does not return here.
                        finish();
                    }else{
                        T.showShort(mContext,R.string.please_select_order);
                    }
                }else{
                    T.showShort(mContext,"您还没有可以开发票的订单");
                }
                break;
        }
    }

    @OnItemClick(R.id.bill_list)
    public void onItemClick(int position){
        // Taps do nothing in invoiceable-order mode, where selection goes through toggleRow. In
        // history mode a tap opens the detail screen for the tapped request.
        if(invoiceFlag){
            intent = new Intent(mContext,InvoiceDetailActivity.class);
            // The list position is one higher than the index into invoiceOrders, so position 1
            // maps to invoiceOrders.get(0).
            InvoiceOrderBean.Content.Invoices invoiceOrder = invoiceOrders.get(position - 1);
            intent.putExtra("invoiceOrder",invoiceOrder);
            startActivity(intent);
        }
    }

    @Override
    public void onInvoiceListData(InvoiceBean invoiceBean) {
        billList.setRefreshTime();
        loadingDialog.cancel();
        // Page 1 (first load, refresh or mode switch) builds a new list and adapter, dropping the
        // old rows and their ticks. Later pages append rows and notify the existing adapter.
        if(pageIndex == 1){
            invoices = new ArrayList<>();
            invoices.addAll(invoiceBean.getContent().getInvoices());
            adapter = new InvoiceListAdapter(mContext,invoices);
            billList.setAdapter(adapter);
        }else{
            invoices.addAll(invoiceBean.getContent().getInvoices());
            adapter.notifyDataSetChanged();
        }

        // Load-more stays enabled until the rows held reach the server total. With a total of 23
        // and 10 rows per page, it turns off once the third page brings the count to 23.
        if (invoices.size() >= invoiceBean.getContent().getTotal()){
            billList.setPullLoadEnable(false);
        }else{
            billList.setPullLoadEnable(true);
        }
        billList.stopRefresh();
        billList.stopLoadMore();
    }

    @Override
    public void onInvoiceOrderData(InvoiceOrderBean invoiceBean) {
        billList.setRefreshTime();
        loadingDialog.cancel();
        // Uses the same paging scheme as onInvoiceListData, but for history rows and orderAdapter.
        if(pageIndex == 1){
            invoiceOrders = new ArrayList<>();
            invoiceOrders.addAll(invoiceBean.getContent().getInvoices());
            orderAdapter = new InvoiceOrderAdapter(mContext,invoiceOrders);
            billList.setAdapter(orderAdapter);
        }else{
            invoiceOrders.addAll(invoiceBean.getContent().getInvoices());
            orderAdapter.notifyDataSetChanged();
        }

        if (invoiceOrders.size() >= invoiceBean.getContent().getTotal()){
            billList.setPullLoadEnable(false);
        }else{
            billList.setPullLoadEnable(true);
        }
        billList.stopRefresh();
        billList.stopLoadMore();
    }

    /**
     * These interface callbacks have no effect on this screen.
     */
    @Override
    public void onInvoiceInfoData(InvoiceDetail invoiceDetail) {

    }

    @Override
    public void onLastInvoiceData(InvoiceDetail invoiceDetail) {

    }

    @Override
    public void submitInvoiceSuccess() {

    }

    @Override
    public void onRefresh(int id) {
        // Only pageindex is rewritten; the sort order and member id stay as loadData last set
        // them.
        pageIndex = 1;
        map.put("pageindex",pageIndex+"");
        if(!invoiceFlag){
            presenter.onLoadInvoiceList(map);
        }else{
            presenter.onLoadInvoiceOrder(map);
        }
    }

    @Override
    public void onLoadMore(int id) {
        // pageIndex is raised before the request, so at 10 per page the second call asks for rows
        // 11 to 20.
        pageIndex++;
        map.put("pageindex",pageIndex+"");
        if(!invoiceFlag){
            presenter.onLoadInvoiceList(map);
        }else{
            presenter.onLoadInvoiceOrder(map);
        }
    }

    /**
     * 全选或取消全选
     */
    private void updateData(boolean clickable){
        // Sets every loaded row and then recomputes the total shown in the bottom bar.
        isChecked = clickable;
        for(int i = 0;i < invoices.size(); i++){
            invoices.get(i).setClicked(clickable);
        }
        adapter.notifyDataSetChanged();
        calculateTotalAmt();
    }

    /**
     * Flips one row's tick, updates the select-all icon to match, and recomputes the total.
     */
    private void toggleRow(int position){
        int leadingTickedCount = 0;
        if(invoices.get(position).getClicked()){
            invoices.get(position).setClicked(false);
        }else{
            invoices.get(position).setClicked(true);
        }
        // Counts selected rows from the start and stops at the first unselected one, so
        // leadingTickedCount equals the size only when all are selected.
        for(InvoiceBean.Content.Invoices invoice : invoices){
            if(invoice.getClicked()){
                leadingTickedCount++;
            }else{
                break;
            }
        }
        // With 3 rows all ticked the count reaches 3 and the selected icon is shown. If row 1 is
        // unticked, the loop stops at 1 and the default icon is shown.
        if(leadingTickedCount == invoices.size()){
            selectAll.setImageResource(R.drawable.bill_list_select);
        }else{
            selectAll.setImageResource(R.drawable.bill_list_default);
        }
        calculateTotalAmt();
    }

    /**
     * 计算合计费用
     */
    private void calculateTotalAmt(){
        // Counts the ticked rows and sums their payAmt strings parsed as doubles. A payAmt that is
        // not a number makes Double.valueOf throw NumberFormatException.
        int sum = 0;
        Double totalAmt = 0d;
        for(InvoiceBean.Content.Invoices invoice : invoices){
            if(invoice.getClicked()){
                sum++;
                totalAmt += Double.valueOf(invoice.getPayAmt());
            }
        }
        // len is the number of digits in the order count; it is used to place the colour spans.
        int len = String.valueOf(sum).length();
        invoiceTotal = CommonUtils.formatTwoLen(totalAmt.toString());
        String text = sum + "笔订单 共" + invoiceTotal + "元";
        SpannableString orderText = new SpannableString(text);
        ForegroundColorSpan goldSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold_text));//金色
        orderText.setSpan(goldSpan,1,len,0);
        // For 3 orders and an invoiceTotal of "12.50", text is "3笔订单 共12.50元" and len is 1. Then
        // len + 5 = 6 is where the amount starts, and the end text.length() - 1 leaves out the
        // final 元.
        orderText.setSpan(goldSpan,len + 5,text.length() - 1,0);
        totalBill.setText(orderText);
    }

    //重写后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly, even in history mode. The title-bar back
        // button instead goes through finishView.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * In history mode, switches back to the invoiceable-order list from page 1 and restores the
     * total bar and title. Otherwise it closes the screen.
     */
    private void finishView(){
        if(invoiceFlag){
            invoiceFlag = false;
            pageIndex = 1;
            loadData();
            totalView.setVisibility(View.VISIBLE);
            titleBar.setTitleText(R.string.invoice_tool);
            titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE);
        }else{
            finish();
        }
    }
}
