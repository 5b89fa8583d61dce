/*
 * Lists the signed-in member's orders ten per page, either their own trips (type 2) or orders
 * waiting for their audit (type 3 from the audit tab). One shared request map carries pagesize,
 * pageindex, memberId and type to the presenter's loadOrder. onResume, the two tab clicks,
 * pull-to-refresh and load-more each edit that map and call loadOrder, and the result comes back
 * through initData. initData reads pageindex and comeFrom to choose between rebuilding the list,
 * appending to it and picking the empty-state text. Both fields must therefore be set before each
 * request is sent. Only auditors see the tab menu that switches between the two lists.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.mine.adapter.OfficialRentAdapter;
import com.calvenor.krunner.business.mine.contracts.OfficialRentContracts;
import com.calvenor.krunner.business.mine.model.OfficialRentModel;
import com.calvenor.krunner.business.mine.presenter.OfficialRentPresenter;
import com.calvenor.krunner.business.mine.view.OrderAuditActivity;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfficialRentActivity extends CustomActivity<OfficialRentPresenter,OfficialRentModel>
        implements OfficialRentContracts.View,XListView.IXListViewListener {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.rent_view)
    TextView rentView;
    @Bind(R.id.audit_view)
    TextView auditView;
    @Bind(R.id.menu_view)
    LinearLayout menuView;
    @Bind(R.id.order_list)
    XListView orderList;
    @Bind(R.id.no_data)
    NoDataView noData;

    private Intent intent;
    private OfficialRentAdapter adapter;
    private List<MineOrder.ContentBean.OrdersBean> orderListBeen;
    /**
     * List type sent as "type": 2 means trips, and any other value is treated as audits by
     * initData, setMenu and onItemClick.
     */
    private int comeFrom;
    /**
     * One-based page of the last request; initData treats 1 as "replace the list" and anything
     * higher as "append".
     */
    private int pageindex=1;
    private String pagesize="10";
    /**
     * Reused for every request, so refresh and load-more keep the memberId, pagesize and type set
     * earlier and only change pageindex.
     */
    private Map<String,String> map=new ArrayMap<>();

    /**
     * Reloads every time the screen comes back, so the list reflects changes made on a detail
     * screen. Paging restarts at page 1, so returning after paging replaces the list rather than
     * appending to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageindex=1;
        map.put("pagesize",pagesize);
        map.put("pageindex",pageindex+"");
        map.put("memberId", (String) SPUtils.get(mContext, "memberid",""));
        map.put("type",comeFrom+"");
        mPresenter.loadOrder(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_official_rent;
    }

    @Override
    public void initView() {
        initTitle();
        intent=getIntent();
        // Without a "comeFrom" extra the screen shows the trips list.
        comeFrom=intent.getIntExtra("comeFrom",2);
        // Non-auditors get no tab menu and stay on the list chosen by the intent extra.
        if(UserUtils.isAuditor(mContext)){
            setMenu();
        }
        // Routes pull-to-refresh and load-more to this activity; both callbacks ignore the id
        // passed here.
        orderList.setXListViewListener(this, 0);
        orderList.setRefreshTime();
    }

    //设置头部
    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,
                View.GONE,View.GONE,View.GONE);
        titleBar.setTitleText(R.string.official_rent);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(MineOrder listBean) {
        orderList.setRefreshTime();
        // An empty page shows the no-data view and stops the refresh and load-more spinners. An
        // empty page 1 also clears any earlier rows from the list.
        if(listBean.getContent().getOrders().size()<=0){
            noData.setVisibility(View.VISIBLE);
            if(pageindex==1&&orderListBeen!=null){
                orderListBeen.clear();
                adapter.notifyDataSetChanged();
            }
            orderList.stopRefresh();
            orderList.stopLoadMore();
            if(comeFrom==2){
                noData.setTextView("暂无出行");
                noData.setImageView(R.mipmap.icon_no_hava);
            }else {
                noData.setImageView(R.mipmap.icon_no_check);
                noData.setTextView("暂无审核");
            }
        }else {
            noData.setVisibility(View.GONE);
            // Page 1 builds a fresh list and adapter, dropping any earlier rows; later pages
            // append to the existing list and only notify the adapter.
            if(pageindex==1){
                orderListBeen=new ArrayList<>();
                orderListBeen.addAll(listBean.getContent().getOrders());
                adapter=new OfficialRentAdapter(mContext,orderListBeen,comeFrom);
                orderList.setAdapter(adapter);
            }else {
                orderListBeen.addAll(listBean.getContent().getOrders());
                adapter.notifyDataSetChanged();
            }
            // Load-more stays on until every order is shown: with a total of 23, pages 1 and 2
            // give 10 and 20 rows and keep it on, and page 3 reaches 23 and turns it off.
            if(orderListBeen.size()>=listBean.getContent().getTotal()){
                orderList.setPullLoadEnable(false);
            }else{
                orderList.setPullLoadEnable(true);
            }
            orderList.stopRefresh();
            orderList.stopLoadMore();
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    @OnClick({R.id.rent_view,R.id.audit_view})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rent_view://我的出行
                pageindex=1;
                comeFrom=2;
                map.put("type",comeFrom+"");
                map.put("pageindex",pageindex+"");
                mPresenter.loadOrder(map);
                // setMenu also makes the menu visible, then highlights the tab matching the new
                // comeFrom.
                setMenu();
                break;
            case R.id.audit_view://我的审核
                pageindex=1;
                comeFrom=3;
                map.put("type",comeFrom+"");
                map.put("pageindex",pageindex+"");
                mPresenter.loadOrder(map);
                setMenu();
                break;
        }

    }

    //设置菜单
    private void setMenu(){
        menuView.setVisibility(View.VISIBLE);
        // The selected tab gets a gold background with white text, and the other tab gets the
        // reverse.
        if(comeFrom==2){//我的出行
            rentView.setBackgroundResource(R.color.gold_text);
            rentView.setTextColor(getResources().getColor(R.color.white));
            auditView.setBackgroundResource(R.color.white);
            auditView.setTextColor(getResources().getColor(R.color.gold_text));
        }else {
            rentView.setBackgroundResource(R.color.white);
            rentView.setTextColor(getResources().getColor(R.color.gold_text));
            auditView.setBackgroundResource(R.color.gold_text);
            auditView.setTextColor(getResources().getColor(R.color.white));
        }
    }
    @Override
    public void onRefresh(int id) {
        // Only pageindex changes, so a refresh reloads the first page of whichever list type is
        // current.
        pageindex = 1;
        map.put("pageindex", pageindex + "");
        mPresenter.loadOrder(map);
    }

    @Override
    public void onLoadMore(int id) {
        // The increment happens before the request, so initData sees a page above 1 and appends;
        // after the first page the request asks for page 2.
        pageindex++;
        map.put("pageindex", pageindex + "");
        mPresenter.loadOrder(map);
    }

    @OnItemClick(R.id.order_list)
    public void onItemClick(int position){
        // The list position is shifted down by one, so position 1 selects the first order.
        MineOrder.ContentBean.OrdersBean order=orderListBeen.get(position-1);
        // Trip orders go to ActivityUtils, which decides the screen from the order's status; audit
        // orders open OrderAuditActivity with the order id.
        if(comeFrom==2){//我的出行 跳转到行程
           ActivityUtils.checkOrderStatusAndIntentActivity(mContext,order);
        }else {//我的审核 跳转到审核详情
            intent=new Intent(mContext, OrderAuditActivity.class);
            intent.putExtra("orderId",order.getOrderId());
            startActivity(intent);
        }
    }
}
