/*
 * Shows the member's expired coupons (couponState 3) ten per page, most recently received first.
 * init builds one request map with memberId, state, page size, page index and a sort array, then
 * asks the CouponPresenter for page 1. Refresh and load-more reuse that map and change only
 * pageindex. onCouponListSuccess rebuilds the list for page 1 or appends for later pages, and also
 * decides whether more pages can be loaded. pageIndex is the shared state that tells the callback
 * which case applies.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.CouponBean;
import com.calvenor.krunner.business.mine.adapter.CouponAdapter;
import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.presenter.impl.CouponPresenter;
import com.calvenor.krunner.business.mine.view.ICouponActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OverdueCouponActivity extends BaseActivity implements ICouponActivity,
        XListView.IXListViewListener {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_list)
    XListView couponList;

    /**
     * Set to this activity in onCreate before init runs, since init reads the member id through
     * it.
     */
    private Context mContext;
    private ICouponPresenter presenter;
    private CouponAdapter adapter;
    private List<CouponBean.ContentBean.CouponRecsBean> coupons;
    private Map<String, Object> map = new ArrayMap<>();
    private Map<String, String> map1 = new ArrayMap<>();
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_overdue_coupon);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        init();
    }

    private void init() {
        // The presenter receives this activity as its view, so results come back through
        // onCouponListSuccess.
        presenter = new CouponPresenter(this);
        map1.put("field", "receiveTime");
        map1.put("value", "DESC");
        // Gson turns the field/value sort map into a JSON tree, and the array wraps it, so the
        // request carries a list with one sort order: receiveTime descending.
        JsonElement[] order = new JsonElement[]{new Gson().toJsonTree(map1)};
        map.put("memberId", SPUtils.get(mContext, "memberid", ""));
        map.put("couponState", "3");//3:已过期
        map.put("pagesize", "10");
        // The first request asks for page 1 while pageIndex is still 1, so the callback builds a
        // fresh list for it.
        map.put("pageindex", "1");
        map.put("order", order);
        presenter.getCouponList(map);
        couponList.setXListViewListener(this, 0);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.overdue_coupon);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onCouponListSuccess(CouponBean couponBean) {
        couponList.setRefreshTime();
        // When a page comes back empty, the spinners stop, and an empty first page clears the
        // list.
        if (couponBean.getContent().getCouponRecs().size() > 0) {
            if (pageIndex == 1) {
                coupons = new ArrayList<>();
                coupons.addAll(couponBean.getContent().getCouponRecs());
                adapter = new CouponAdapter(mContext, coupons);
                couponList.setAdapter(adapter);
            } else {
                coupons.addAll(couponBean.getContent().getCouponRecs());
                adapter.notifyDataSetChanged();
            }
            // With a total of 15, page 1 leaves 10 rows and keeps load-more on, and page 2 reaches
            // 15 and turns it off.
            if (coupons.size() >= couponBean.getContent().getTotal()) {
                couponList.setPullLoadEnable(false);
            } else {
                couponList.setPullLoadEnable(true);
            }
        } else if (pageIndex == 1) {
            // Only an empty first page turns load-more off; an empty later page leaves both the
            // rows and the load-more setting unchanged.
            couponList.setPullLoadEnable(false);
            if (coupons != null) {
                coupons.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Both spinners stop on every result, whether or not it had rows.
        couponList.stopRefresh();
        couponList.stopLoadMore();
    }

    @Override
    public void exChangeSuccess() {
    }

    @Override
    public void exChangeError(String msg) {
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        map.put("pageindex", pageIndex + "");
        presenter.getCouponList(map);
    }

    @Override
    public void onLoadMore(int id) {
        // Incrementing first makes the callback see a page above 1 and append the new coupons.
        pageIndex++;
        map.put("pageindex", pageIndex + "");
        presenter.getCouponList(map);
    }
}
