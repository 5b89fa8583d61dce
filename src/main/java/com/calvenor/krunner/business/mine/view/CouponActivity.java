/*
 * Lists the member's coupons page by page, redeems a typed code and links to expired coupons and
 * the usage rules. init fixes the request params (couponState "1", ten per page, page 1) and asks
 * the presenter for the first page. Pull-to-refresh resets pageIndex to 1 and load-more advances
 * it, and both reuse the same params. The presenter answers through initCouponList, which reads
 * pageIndex to choose between rebuilding and extending the list, so pageIndex must match the page
 * last requested.
 */
package com.calvenor.krunner.business.mine.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.business.mine.adapter.CouponAdapter;
import com.calvenor.krunner.business.mine.contracts.CouponContracts;
import com.calvenor.krunner.business.mine.model.CouponModel;
import com.calvenor.krunner.business.mine.presenter.CouponPresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XCustomListView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends CustomActivity<CouponPresenter, CouponModel> implements CouponContracts.View, XCustomListView.IXCustomListViewListener {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_list)
    XCustomListView couponListView;
    @Bind(R.id.coupon_code_input)
    EditText couponCodeInput;
    @Bind(R.id.exchange_coupon)
    TextView exchangeCoupon;
    @Bind(R.id.due_time_coupon_view)
    LinearLayout dueTimeCouponView;
    @Bind(R.id.no_data)
    NoDataView noDataView;

    private Intent intent;
    private CouponAdapter adapter;
    private List<Coupon> coupons;
    /**
     * Current page, counting from 1. It is set before every loadCouponList call and read back in
     * initCouponList.
     */
    private int pageIndex = 1;

    /**
     * Shared by every list request, so couponState and pagesize, set once in init, go out again
     * with each later page.
     */
    private HttpParams params = new HttpParams();

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_coupon;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        params.put("couponState", "1");
        params.put("pagesize", "10");
        params.put("pageindex", "1");
        mPresenter.loadCouponList(params);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.member_coupon);
        titleBar.setBtnRight(R.string.use_rule);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContentActivity.class);
                // ContentActivity receives the rule page's id and name from CommonContant.
                intent.putExtra("position", CommonContant.couponsUsage_id);
                intent.putExtra("name", CommonContant.couponsUsage_name);
                startActivity(intent);
            }
        });
        // Registers this screen for the list's refresh and load-more callbacks with id 0.
        // onRefresh and onLoadMore ignore the id.
        couponListView.setXCustomListViewListener(this, 0);
    }

    @Override
    public void onRefresh(int id) {
        pageIndex = 1;
        params.put("pageindex", pageIndex);
        mPresenter.loadCouponList(params);
    }

    @Override
    public void onLoadMore(int id) {
        // pageIndex advances before the request, so after page 1 the next pull asks for page 2. If
        // that page comes back empty, pageIndex still stays at 2.
        pageIndex++;
        params.put("pageindex", pageIndex);
        mPresenter.loadCouponList(params);
    }

    @OnClick({R.id.exchange_coupon, R.id.due_time_coupon_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_coupon:
                // Whitespace is trimmed before the length check, so "  " sends nothing, even
                // though codeTextChange has already given the button its active background for
                // that text.
                String code = couponCodeInput.getText().toString().trim();
                if (code.length() >= 1) {
                    HttpParams httpParams = new HttpParams();
                    // The typed code goes out under the memberCode key.
                    httpParams.put("memberCode", code);
                    mPresenter.exchangeCoupon(httpParams);
                }
                break;
            case R.id.due_time_coupon_view:
                intent = new Intent(mContext, OverdueCouponActivity.class);
                startActivity(intent);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnTextChanged(value = R.id.coupon_code_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void codeTextChange(CharSequence s) {
        // The background only signals whether there is text. The button stays clickable either
        // way, and onClick does its own check.
        if (s.length() >= 1) {
            exchangeCoupon.setBackgroundResource(R.drawable.shape_round_croci);
        } else {
            exchangeCoupon.setBackgroundResource(R.drawable.shape_round_gray_5);
        }
    }

    @Override
    public void initCouponList(List<Coupon> couponList, int total) {
        couponListView.setRefreshTime();
        // An empty first page shows the no-data view and clears the shown rows; an empty later
        // page keeps the rows already loaded.
        if (couponList.size() <= 0) {
            if (pageIndex == 1) {
                noDataView.setVisibility(View.VISIBLE);
                // coupons is null until a non-empty first page arrives, so an empty first load has
                // nothing to clear.
                if (coupons != null) {
                    coupons.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            // Both stop calls run whichever gesture started the request, so the active indicator
            // always ends.
            couponListView.stopRefresh();
            couponListView.stopLoadMore();
        } else {
            noDataView.setVisibility(View.GONE);
            if (pageIndex == 1) {
                // A first page builds a new list and adapter, dropping rows from earlier loads, as
                // happens on refresh.
                coupons = new ArrayList<>();
                coupons.addAll(couponList);
                adapter = new CouponAdapter(mContext, coupons, false);
                couponListView.setAdapter(adapter);
            } else {
                coupons.addAll(couponList);
                adapter.notifyDataSetChanged();
            }
            // Example with total 25 and ten per page: after pages 1, 2 and 3 the list holds 10, 20
            // and 25 rows. Load-more stays on twice and turns off after the third page.
            if (coupons.size() >= total) {
                couponListView.setPullLoadEnable(false);
            } else {
                couponListView.setPullLoadEnable(true);
            }
            couponListView.stopRefresh();
            couponListView.stopLoadMore();
        }

    }

    @Override
    public void exchangeSuccess() {
        couponCodeInput.setText("");
        com.calvenor.krunner.utils.T.showShort(mContext, "兑换成功");
        // Returning to page 1 rebuilds the whole list, so the newly exchanged coupon appears at
        // its place in the first page.
        pageIndex = 1;
        params.put("pageindex", pageIndex);
        mPresenter.loadCouponList(params);
    }
}
