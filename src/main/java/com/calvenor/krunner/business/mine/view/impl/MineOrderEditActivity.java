/*
 * Shows the member's orders in a pull-to-refresh list where rows can be ticked and then deleted in
 * one batch. Each load goes through MemberCenterPre with a shared parameter map, and pageindex is
 * rewritten in that map before every call. The presenter answers through onOrderListSuccess or
 * onDeleteOrderSuccess. Row toggles arrive as IntEvent posts on the EventBus, and idMaps keeps the
 * ticked positions mapped to order ids until the next first-page load clears it.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.MineOrderEditAdapter;
import com.calvenor.krunner.business.mine.presenter.impl.MemberCenterPre;
import com.calvenor.krunner.business.mine.view.IMineOrderEditActivity;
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

public class MineOrderEditActivity extends BaseActivity implements IMineOrderEditActivity, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.order_list)
    XListView orderList;
    private Context mContext;
    /**
     * Request parameters reused for every list call; after init only pageindex changes.
     */
    private Map<String, String> map = new ArrayMap<>();
    private MineOrderEditAdapter adapter;
    private LoadingDialog loadingDialog;
    private MemberCenterPre pre;
    private int pageindex = 1;
    private int pageSize = 10;
    /**
     * Ticked rows, keyed by list position and holding order ids; because keys are positions,
     * onOrderListSuccess clears it whenever page 1 rebuilds the list.
     */
    private Map<Integer, String> idMaps = new ArrayMap<>();
    /**
     * Backing list shared with the adapter; it stays null until the first successful load.
     */
    private List<MineOrder.ContentBean.OrdersBean> orderListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_order_edit);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        // Without this registration helloEventBus never receives row toggles; onDestroy undoes it.
        EventBus.getDefault().register(this);
        pre = new MemberCenterPre(this);
        pageindex = 1;
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        map.put("pageindex", pageindex + "");
        map.put("pagesize", pageSize + "");
        pre.onOrderEditList(map);
        orderList.setXListViewListener(this, 0);
        // The dialog opens after the first request is sent and is cancelled in onOrderListSuccess.
        initLoading();
    }


    private void initLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.mContext, R.style.loadingDialog);
            this.loadingDialog.setCanceledOnTouchOutside(true);
        }
        this.loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent position) {
        // The event's result code is used directly as an index into orderListBeen.
        toggleRow(position.getResultCode());
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.order_edit);
        titleBar.setBtnRight(R.string.delete);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (idMaps.isEmpty()) {
                    T.showShort(mContext, "请选择需要删除的行程");
                } else {
                    // Joins the ticked ids with commas, e.g. ids A and B build "A,B," and
                    // substring drops the trailing comma to send "A,B"; the empty check above
                    // guarantees there is a comma to drop.
                    String ids = "";
                    Map<String, String> orderParams = new ArrayMap<>();
                    for (Integer item : idMaps.keySet()) {
                        ids += idMaps.get(item) + ",";
                    }
                    orderParams.put("orderIds", ids.substring(0, ids.length() - 1));
                    pre.onDeleteOrder(orderParams);
                }
            }
        });
    }

    private void toggleRow(int position) {
        // A second toggle on the same position undoes the first and removes its id;
        // notifyDataSetChanged redraws the clicked flags.
        if (orderListBeen.get(position).getClicked()) {
            orderListBeen.get(position).setClicked(false);
            idMaps.remove(position);
        } else {
            orderListBeen.get(position).setClicked(true);
            idMaps.put(position, orderListBeen.get(position).getOrderId());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderListSuccess(MineOrder order) {
        orderList.setRefreshTime();
        loadingDialog.cancel();
        // Page 1 replaces the list and adapter and drops all selections; later pages append to the
        // same list.
        if (pageindex == 1) {
            idMaps.clear();
            orderListBeen = new ArrayList<>();
            orderListBeen.addAll(order.getContent().getOrders());
            adapter = new MineOrderEditAdapter(mContext, orderListBeen);
            orderList.setAdapter(adapter);
        } else {
            orderListBeen.addAll(order.getContent().getOrders());
            adapter.notifyDataSetChanged();
        }
        // Load-more turns off once the gathered rows reach the server total, e.g. 20 rows of a
        // total of 20 after two pages of 10.
        if (orderListBeen.size() >= order.getContent().getTotal()) {
            orderList.setPullLoadEnable(false);
        } else {
            orderList.setPullLoadEnable(true);
        }
        // Both stop calls run whichever gesture started the request.
        orderList.stopRefresh();
        orderList.stopLoadMore();
    }

    @Override
    public void onDeleteOrderSuccess(ErrorBean bean) {
        // Only a zero code reloads from page 1, and that reload clears idMaps and replaces the
        // list; other codes leave the selection as it is.
        if (bean.getCode() == 0) {
            pageindex = 1;
            map.put("pageindex", pageindex + "");
            pre.onOrderEditList(map);
        }
    }

    @Override
    public void onRefresh(int id) {
        pageindex = 1;
        map.put("pageindex", pageindex + "");
        pre.onOrderEditList(map);
    }

    @Override
    public void onLoadMore(int id) {
        // pageindex advances before the response arrives, so onOrderListSuccess sees a value other
        // than 1 and appends.
        ++pageindex;
        map.put("pageindex", pageindex + "");
        pre.onOrderEditList(map);
    }
}
