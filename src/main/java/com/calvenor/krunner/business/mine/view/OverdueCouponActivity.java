/*
 * Shows a paged pull-to-refresh coupon list filtered by one fixed coupon state, with a no-data
 * view for an empty first page. init sends the first request, and the presenter answers through
 * initCouponList, which replaces the list on page 1 or appends to it. onRefresh and onLoadMore
 * change pageIndex and resend the same shared params.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.Bind;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.business.mine.adapter.CouponAdapter;
import com.calvenor.krunner.business.mine.contracts.CouponContracts;
import com.calvenor.krunner.business.mine.model.CouponModel;
import com.calvenor.krunner.business.mine.presenter.CouponPresenter;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class OverdueCouponActivity extends CustomActivity<CouponPresenter, CouponModel> implements CouponContracts.View, XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_list)
    XListView couponListView;
    @Bind(R.id.no_data)
    NoDataView noData;
    private CouponAdapter adapter;
    /**
     * Stays null until a non-empty page 1 arrives, which is why the empty-page branch checks it
     * before clearing.
     */
    private List<Coupon> coupons;
    private HttpParams params = new HttpParams();
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_overdue_coupon;
    }

    @Override
    public void exchangeSuccess() {

    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    private void init() {
        // These three keys stay in params for every later request; refresh and load-more overwrite
        // only pageindex.
        params.put("couponState", "3");
        params.put("pagesize", "10");
        params.put("pageindex", "1");
        mPresenter.loadCouponList(params);
        couponListView.setXListViewListener(this, 0);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.overdue_coupon);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(int id) {
        // pageIndex is set before the request because initCouponList reads it to choose between
        // replacing and appending.
        pageIndex = 1;
        params.put("pageindex", pageIndex);
        mPresenter.loadCouponList(params);
    }

    @Override
    public void onLoadMore(int id) {
        pageIndex += 1;
        params.put("pageindex", pageIndex);
        mPresenter.loadCouponList(params);
    }

    @Override
    public void initCouponList(List<Coupon> couponList, int total) {
        couponListView.setRefreshTime();
        // An empty first page shows the no-data view and clears the shown rows. An empty later
        // page keeps the rows already loaded.
        if (couponList.size() <= 0) {
            if (pageIndex == 1) {
                noData.setVisibility(View.VISIBLE);
                if (coupons != null) {
                    coupons.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            couponListView.stopRefresh();
            couponListView.stopLoadMore();
        } else {
            noData.setVisibility(View.GONE);
            if (pageIndex == 1) {
                coupons = new ArrayList<>();
                coupons.addAll(couponList);
                adapter = new CouponAdapter(mContext, coupons, true);
                couponListView.setAdapter(adapter);
            } else {
                // Appending relies on the adapter built by an earlier page-1 response.
                coupons.addAll(couponList);
                adapter.notifyDataSetChanged();
            }
            // Load-more stays on until the loaded count reaches the server's total. For example,
            // with total 25 and pages of 10 it stays on at 10 and 20 and turns off at 25.
            if (coupons.size() >= total) {
                couponListView.setPullLoadEnable(false);
            } else {
                couponListView.setPullLoadEnable(true);
            }
            couponListView.stopRefresh();
            couponListView.stopLoadMore();
        }
    }
}
