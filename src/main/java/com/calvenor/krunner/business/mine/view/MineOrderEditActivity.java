/*
 * Lets the user pick trips from a paged list and delete them in one request. initView runs init,
 * which registers with EventBus, shows a loading dialog and asks RentPresenter for page 1; the
 * presenter answers through initOrderEditList. Row selection arrives as an IntEvent whose result
 * code is a list position, and toggleRow flips that row's isClicked flag and records or removes
 * its orderId in idMaps. The delete button joins the selected ids into one comma-separated string
 * for deleteOrder, and deleteSuccess reloads page 1, which clears the selection. EventBus
 * registration in init is paired with unregistering in onDestroy.
 */
package com.calvenor.krunner.business.mine.view;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.mine.adapter.MineOrderEditAdapter;
import com.calvenor.krunner.business.mine.contracts.RentContracts;
import com.calvenor.krunner.business.mine.model.RentModel;
import com.calvenor.krunner.business.mine.presenter.RentPresenter;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineOrderEditActivity extends CustomActivity<RentPresenter, RentModel> implements RentContracts.View, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.order_list)
    XListView orderList;
    @Bind(R.id.delete)
    TextView delete;
    /**
     * Reused request body: pagesize is set once in init, and each later load only rewrites
     * pageindex.
     */
    private JSONObject map = new JSONObject();
    private List<OrderDb> orderListBeen;
    private MineOrderEditAdapter adapter;
    private int pageindex = 1;
    private int pageSize = 10;
    private LoadingDialog loadingDialog;
    /**
     * Maps list position to orderId for each selected row. The keys are positions, so they are
     * only valid for the current list, and a page-1 reload clears them.
     */
    private Map<Integer, Integer> idMaps = new ArrayMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_edit;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        // Registration here must be matched by the unregister in onDestroy; init is only called
        // once, from initView.
        EventBus.getDefault().register(this);
        pageindex = 1;
        map.put("pageindex", "" + pageindex);
        map.put("pagesize", "" + pageSize);
        mPresenter.loadOrderEditList(map);
        orderList.setXListViewListener(this, 0);
        initLoading();
    }

    private void initLoading() {
        // The dialog is created once and reused, and a touch outside it dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent position) {
        toggleRow(position.getResultCode());
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.order_edit);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initOrderList(MineOrder mineOrder) {

    }

    private void toggleRow(int position) {
        // A second selection of the same row removes its entry, so idMaps always holds exactly the
        // rows marked isClicked.
        if (orderListBeen.get(position).isClicked) {
            orderListBeen.get(position).isClicked = false;//两次点击取消选择
            idMaps.remove(position);
        } else {
            orderListBeen.get(position).isClicked = true;
            idMaps.put(position, orderListBeen.get(position).orderId);
        }
//      更新当前数据
        adapter.notifyDataSetChanged();
        // The button is orange with white text while at least one row is selected, and grey
        // otherwise.
        if (idMaps.size() > 0) {
            delete.setBackgroundResource(R.drawable.rectangle_orange);
            delete.setTextColor(getResources().getColor(R.color.white));
        } else {
            delete.setTextColor(getResources().getColor(R.color.gray_a0));
            delete.setBackgroundResource(R.color.gray_a0);
        }
    }


    @Override
    public void onRefresh(int id) {
        // Page 1 makes initOrderEditList rebuild the list and reset the selection.
        pageindex = 1;
        map.put("pageindex", "" + pageindex);
        mPresenter.loadOrderEditList(map);

    }

    @Override
    public void onLoadMore(int id) {
        // The page number goes up before the request, so the response is appended as the next
        // page.
        pageindex++;
        map.put("pageindex", "" + pageindex);
        mPresenter.loadOrderEditList(map);
    }

    @Override
    public void initOrderEditList(MineOrder mineOrder) {
        orderList.setRefreshTime();
        // Closes the dialog that init opened when the response arrives.
        loadingDialog.cancel();
        // Page 1 builds a new list and adapter and clears idMaps, since old selections were
        // keyed to positions in the previous list.
        if (pageindex == 1) {
            // The button is set back to its grey, nothing-selected look to match the cleared
            // idMaps.
            idMaps.clear();
            delete.setTextColor(getResources().getColor(R.color.gray_a0));
            delete.setBackgroundResource(R.color.gray_a0);
            orderListBeen = new ArrayList<>();
            orderListBeen.addAll(mineOrder.orders);
            adapter = new MineOrderEditAdapter(mContext, orderListBeen);
            orderList.setAdapter(adapter);
        } else {
            orderListBeen.addAll(mineOrder.orders);
            adapter.notifyDataSetChanged();
        }
        // A short page ends paging: an empty or 7-row page turns load-more off, and exactly 10
        // keeps it on.
        if (mineOrder.orders.size() < 10) {
            orderList.setPullLoadEnable(false);
        } else {
            orderList.setPullLoadEnable(true);
        }
        orderList.stopRefresh();
        orderList.stopLoadMore();
    }

    @Override
    public void deleteSuccess() {
        // Reloading page 1 rebuilds the list without the deleted orders and, through
        // initOrderEditList, clears idMaps and greys the button.
        pageindex = 1;
        map.put("pageindex", "" + pageindex);
        mPresenter.loadOrderEditList(map);
    }

    @OnClick(R.id.delete)
    public void onViewClicked() {
        // Clicking with nothing selected only shows a toast and sends no request.
        if (idMaps.isEmpty()) {
            T.showShort(mContext, "请选择需要删除的行程");
        } else {
            // For selected order ids 12 and 34 the loop builds "12,34,", and the substring drops
            // the last comma to give "12,34"; idMaps is nonempty here, so the string is never
            // empty.
            String ids = "";
            for (Integer item : idMaps.keySet()) {
                ids = ids + String.valueOf(idMaps.get(item)) + ",";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderIds", ids.substring(0, ids.length() - 1));
            mPresenter.deleteOrder(jsonObject);
        }
    }
}
