/*
 * Shows the member's trip summary and a paged list of orders, and opens the order-edit screen from
 * the title bar's right button. Each onResume rebuilds the presenter and request map, asks for
 * page 1 and shows a loading dialog. The presenter answers through onOrderListSuccess, which fills
 * the summary text views and replaces or appends list rows. Pull-to-refresh and load-more reuse
 * the same map with a new page index, and a row tap hands the chosen order to
 * ActivityUtils.checkOrderStatusAndIntentActivity.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.mine.adapter.MineOrderAdapter;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.impl.MemberCenterPre;
import com.calvenor.krunner.business.mine.view.IMineOrderCenterActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的行程
 */
public class MineOrderCenterActivity extends BaseActivity implements IMineOrderCenterActivity, XListView.IXListViewListener {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;//头部
    @Bind(R.id.time_total)
    TextView timeTotal;//总时长
    @Bind(R.id.mileage_total)
    TextView mileageTotal;//总里程
    @Bind(R.id.num_total)
    TextView numTotal;//总笔数
    @Bind(R.id.untreated_stroke)
    TextView untreatedStroke;//未处理订单
    @Bind(R.id.order_list)
    XListView orderList;//订单列表
    @Bind(R.id.no_data)
    NoDataView noData;//无数据

    private Context mContext;
    private LoadingDialog loadingDialog;
    private Intent intent;
    private List<MineOrder.ContentBean.OrdersBean> orderListBeen;
    private MineOrderAdapter adapter;
    /**
     * Request parameters: init sets all four keys, and onRefresh and onLoadMore change only
     * pageindex.
     */
    private   Map<String, String> map = new ArrayMap<>();
    private IMemberCenterPre pre;
    private int pageindex = 1;//当前页码
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_mine_stroke);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume rather than once in onCreate. The summary and list
        // therefore reload from page 1 each time the screen returns, such as after the edit screen
        // closes.
        init();
    }

    private void init(){
        // A new presenter is made on every resume and replaces the one that earlier refresh and
        // load-more calls used.
        pre = new MemberCenterPre(this);
        pageindex = 1;
        map.put("memberId",(String)SPUtils.get(mContext,"memberid","memberid"));
        map.put("pageindex",pageindex + "");
        map.put("pagesize", pageSize + "");
        map.put("type","1");
        pre.onOrderList(map);
        // The listener id 0 is not read by onRefresh or onLoadMore.
        orderList.setXListViewListener(this,0);
        initLoading();
    }

    /**
     * 初始化头部文本
     */
    private void initText(MineOrder.ContentBean.CountInfoBean order){
        mileageTotal.setText(order.getMileages() + "公里");
        // The minute and count values go through intValue, so any fraction is dropped before
        // display; for example, 95.7 minutes reaches formatHours as "95".
        timeTotal.setText(CommonUtils.formatHours(String.valueOf(order.getMinutes().intValue())));
        numTotal.setText(order.getFinishNum().intValue() + "");
        untreatedStroke.setText(order.getToDealNum().intValue() + "");
    }

    //初始化头部
    private void  initTitle(){
        titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE);
        titleBar.setTitleText(R.string.member_journey);
        titleBar.setBtnRight(R.string.delete);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                intent = new Intent(mContext,MineOrderEditActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initLoading(){
        // Since init runs on every resume, the dialog is created once and reused afterwards.
        // Tapping outside it cancels it.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(mContext,R.style.loadingDialog);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }

    @Override
    public void onOrderListSuccess(MineOrder order) {
        orderList.setRefreshTime();
        loadingDialog.cancel();
        // The summary text is refreshed for every page, including empty ones.
        initText(order.getContent().getCountInfo());
        // An empty page shows the no-data view, clears the list on page 1, disables load-more
        // and stops the refresh/load-more indicators.
        if(order.getContent().getOrders().size() <= 0){
            noData.setVisibility(View.VISIBLE);
            // An empty refresh clears rows already on screen. The null check covers a first load
            // that returns nothing, when no list or adapter exists yet.
            if(pageindex == 1 && orderListBeen != null){
                orderListBeen.clear();
                adapter.notifyDataSetChanged();
            }
            orderList.setPullLoadEnable(false);
            orderList.stopRefresh();
            orderList.stopLoadMore();
        }else{
            noData.setVisibility(View.GONE);
            // Page 1 replaces the list and adapter; later pages append and notify.
            if(pageindex == 1){
                orderListBeen = new ArrayList<>();
                orderListBeen.addAll(order.getContent().getOrders());
                adapter = new MineOrderAdapter(mContext,orderListBeen);
                orderList.setAdapter(adapter);
            }else{
                orderListBeen.addAll(order.getContent().getOrders());
                adapter.notifyDataSetChanged();
            }
            // Load-more turns off once the rows held reach the server total, for example after the
            // third page when the total is 25 and 10 rows come per page.
            if(orderListBeen.size() >= order.getContent().getTotal()){
                orderList.setPullLoadEnable(false);
            }else{
                orderList.setPullLoadEnable(true);
            }
            orderList.stopRefresh();
            orderList.stopLoadMore();
        }

    }

    @Override
    public void onRefresh(int id) {
        pageindex = 1;
        map.put("pageindex",pageindex + "");
        pre.onOrderList(map);
    }

    @Override
    public void onLoadMore(int id) {
        // pageindex is raised before the request. Neither refresh nor load-more shows the loading
        // dialog.
        pageindex++;
        map.put("pageindex",pageindex + "");
        pre.onOrderList(map);
    }

    @OnItemClick(R.id.order_list)
    public void onItemClick(int position){
        // position - 1 turns the list-view position into an index into orderListBeen, so position
        // 1 is the first order.
        MineOrder.ContentBean.OrdersBean order = orderListBeen.get(position - 1);
        ActivityUtils.checkOrderStatusAndIntentActivity(mContext,order);
        L.i("orderId",order.getOrderId());
    }
}
