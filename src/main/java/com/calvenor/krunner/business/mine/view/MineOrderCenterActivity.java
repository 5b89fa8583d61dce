/*
 * Shows the signed-in user's orders as a paged list of ten per request, with totals for mileage,
 * time and finished count, or, when started with a nonzero invoiceId extra, the orders tied to
 * that invoice. onResume calls init, which asks RentPresenter to load data; the presenter answers
 * through initOrderList, which fills or extends orderListBeen and its adapter. Pull-to-refresh and
 * load-more share the same request object and pageindex, and they only rewrite the page number.
 * Tapping a row opens the screen that ActivityUtils picks from that order's status, and the
 * title's right button opens OrderInvoiceActivity.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.mine.adapter.MineOrderAdapter;
import com.calvenor.krunner.business.mine.contracts.RentContracts;
import com.calvenor.krunner.business.mine.model.RentModel;
import com.calvenor.krunner.business.mine.presenter.RentPresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MineOrderCenterActivity extends CustomActivity<RentPresenter, RentModel> implements RentContracts.View, XListView.IXListViewListener {


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.time_total)
    TextView timeTotal;
    @Bind(R.id.mileage_total)
    TextView mileageTotal;
    @Bind(R.id.num_total)
    TextView numTotal;
    @Bind(R.id.order_list)
    XListView orderList;
    @Bind(R.id.no_data)
    NoDataView noData;
    @Bind(R.id.number_view)
    LinearLayout numberView;
    /**
     * This request body is reused for every list call: init sets pagesize and type once, and later
     * calls only overwrite pageindex.
     */
    private JSONObject object = new JSONObject();
    /**
     * Stays null until the first nonempty first page arrives, and the adapter is created together
     * with it.
     */
    private List<OrderDb> orderListBeen;
    private MineOrderAdapter adapter;
    private Intent intent;
    /**
     * A value of 0 is the default when the extra is absent, and it selects the plain paged-list
     * mode in init.
     */
    private int invoiceId;
    /**
     * Page numbers start at 1: they reset to 1 on refresh and on every resume, and go up by one
     * for each load-more.
     */
    private int pageindex = 1;
    private int pageSize = 10;

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume, so coming back from a detail or invoice screen reloads page 1
        // and rebuilds the list.
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_mine_stroke;
    }

    @Override
    public void initView() {
        initTitle();
        invoiceId = getIntent().getIntExtra("invoiceId", 0);
    }

    private void init() {
        if (invoiceId == 0) {
            pageindex = 1;
            object.put("pageindex", "" + pageindex);
            object.put("pagesize", "" + pageSize);
            object.put("type", "1");
            mPresenter.loadOrderList(object);
            orderList.setXListViewListener(this, 0);
        } else {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                    View.GONE, View.GONE);
            numberView.setVisibility(View.GONE);
            HttpParams params = new HttpParams();
            params.put("invoiceId", invoiceId);
            mPresenter.loadOrdersByInvoiceId(params);
        }
    }


    @Override
    public void initOrderList(MineOrder mineOrder) {
        orderList.setRefreshTime();
        // Totals are only rewritten when the response carries countInfo; otherwise the previous
        // values stay on screen.
        if (mineOrder.countInfo != null) {
            initText(mineOrder.countInfo);
        }
        // An empty first page clears the list and shows the no-data view; an empty later page
        // only turns off pull-to-load.
        if (mineOrder.orders.size() <= 0) {
            if (pageindex == 1) {
                noData.setVisibility(View.VISIBLE);
                // orderListBeen and adapter are both still null if no nonempty first page has
                // loaded, and this check keeps the code from calling the missing adapter.
                if (orderListBeen != null) {
                    orderListBeen.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                orderList.setPullLoadEnable(false);
            }
        } else {
            noData.setVisibility(View.GONE);
            if (pageindex == 1) {
                // A new list and adapter are built rather than the old list being cleared, so rows
                // from earlier pages are dropped on refresh.
                orderListBeen = new ArrayList<>();
                orderListBeen.addAll(mineOrder.orders);
                adapter = new MineOrderAdapter(mContext, orderListBeen);
                orderList.setAdapter(adapter);
            } else {
                orderListBeen.addAll(mineOrder.orders);
                adapter.notifyDataSetChanged();
            }
            // A page with fewer than 10 rows is treated as the last one: 7 rows turns load-more
            // off, while exactly 10 leaves it on, and the next empty page then turns it off in the
            // branch above.
            if (mineOrder.orders.size() < 10) {
                orderList.setPullLoadEnable(false);
            } else {
                orderList.setPullLoadEnable(true);
            }
        }
        // Both calls always run, so whichever indicator started the request is dismissed.
        orderList.stopRefresh();
        orderList.stopLoadMore();

    }

    @Override
    public void initOrderEditList(MineOrder mineOrder) {

    }

    @Override
    public void deleteSuccess() {

    }

    /**
     * 合计
     * @param countInfo
     */
    private void initText(MineOrder.CountInfo countInfo) {
        // Mileage is shown as received, and minutes go through CommonUtils.minute2Hour; finishNum
        // is read as a double and truncated, so 3.0 is shown as 3.
        mileageTotal.setText(String.valueOf(countInfo.mileages));
        timeTotal.setText(CommonUtils.minute2Hour(Double.valueOf(countInfo.minutes)));
        numTotal.setText("" + Double.valueOf(countInfo.finishNum).intValue());

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.member_journey);
        titleBar.setBtnRight(R.string.invoice);
        titleBar.setBtnRightColor(R.color.black);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice screen is opened with no extras.
                intent = new Intent(mContext, OrderInvoiceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(int id) {
        // Going back to page 1 makes initOrderList replace the list instead of appending to it.
        pageindex = 1;
        object.put("pageindex", "" + pageindex);
        mPresenter.loadOrderList(object);

    }

    @Override
    public void onLoadMore(int id) {
        // The page number goes up before the request is sent, so the response is treated as the
        // next page and appended.
        pageindex++;
        object.put("pageindex", "" + pageindex);
        mPresenter.loadOrderList(object);

    }

    @OnItemClick(R.id.order_list)
    public void onItemClick(int position) {
        // The list position is shifted down by one, so position 1 maps to the first order in
        // orderListBeen.
        OrderDb bean = orderListBeen.get(position - 1);
        // The order id is passed as a string together with its status; a null intent means no
        // screen is opened for that status.
        intent = ActivityUtils.checkOrderStatusAndIntentActivity(mContext, bean.orderId + "", bean.orderStatus);
        if (intent != null) {
            startActivity(intent);
        }
    }
}
