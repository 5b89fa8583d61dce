/*
 * Shows the member's coupon list with pull-to-refresh and paging, and lets the member redeem a
 * coupon code. onCreate binds the views, sets up the title bar and list listener, then init builds
 * a shared request map and asks the presenter for page 1. The map holds member id, state "1", page
 * size 10, page index and a newest-first order. The presenter reports back through
 * onCouponListSuccess, exChangeSuccess and exChangeError. Refresh, load-more and a successful
 * exchange each rewrite "pageindex" in that same map and request again, so pageIndex and the map
 * must stay in step.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.CouponBean;
import com.calvenor.krunner.business.mine.adapter.CouponAdapter;
import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.presenter.impl.CouponPresenter;
import com.calvenor.krunner.business.mine.view.ICouponActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XCustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity implements ICouponActivity, XCustomListView.IXCustomListViewListener {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_list)
    XCustomListView couponList;
    @Bind(R.id.line_text_view)
    LineTextView lineTextView;
    @Bind(R.id.coupon_code_input)
    EditText couponCodeInput;
    @Bind(R.id.exchange_coupon)
    TextView exchangeCoupon;
    @Bind(R.id.due_time_coupon_view)
    LinearLayout dueTimeCouponView;

    private LoadingDialog loadingDialog;
    private Context mContext;
    private CouponAdapter adapter;
    /**
     * Rows shown by the adapter; a fresh list on page-1 results, appended to for later pages.
     */
    private List<CouponBean.ContentBean.CouponRecsBean> coupons;
    private LinearLayout overdueLayout;
    private Intent intent;

    /**
     * Request parameters reused by every list request; after init only "pageindex" is rewritten.
     */
    private Map<String, Object> map = new ArrayMap<>();
    private Map<String, String> orderMap = new ArrayMap<>();
    private ICouponPresenter presenter;
    /**
     * 1-based page number that onCouponListSuccess reads to decide between replacing and appending
     * rows.
     */
    private int pageIndex = 1;  //当前页面
    /**
     * Static, so it is shared by all instances; true only between onResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_coupon);
        // Binding has to come before initTitle and init, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;

        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    private void init() {
        // 菊花对话框初始化
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        presenter = new CouponPresenter(this);
        orderMap.put("field", "receiveTime");
        orderMap.put("value", "DESC");
        // Gson turns the two-entry map into a JSON object with field receiveTime and value DESC,
        // wrapped in a one-element array for the "order" parameter.
        JsonElement[] order = {new Gson().toJsonTree(orderMap)};
        map.put("memberId", SPUtils.get(mContext, "memberid", ""));
        map.put("couponState", "1");
        map.put("pagesize", "10");
        map.put("pageindex", "1");
        map.put("order", order);
        // The result arrives asynchronously through onCouponListSuccess, which cancels the dialog
        // shown just below.
        presenter.getCouponList(map);
        lineTextView.setText(R.string.coupon);
        loadingDialog.show();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.member_coupon);
        titleBar.setBtnRight(R.string.use_rule);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponActivity.this.finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //优惠券使用规则
                Intent intent = new Intent(mContext,ContentActivity.class);
                intent.putExtra("position", CommonContant.couponsUsage_id);
                intent.putExtra("name", CommonContant.couponsUsage_name);
                startActivity(intent);
            }
        });

        // Registers this activity so pull gestures call onRefresh and onLoadMore; the id those
        // callbacks receive is not read.
        couponList.setXCustomListViewListener(this,0);// 设置监听

    }

    /**
     * Inflates the footer once and caches it in overdueLayout; a tap on it opens
     * OverdueCouponActivity.
     */
    private LinearLayout getOverdueLayout() {
        if (overdueLayout == null) {
            overdueLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_foot_view, null);
            // 绑定点击事件
            overdueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //超过有效期的优惠券
                    intent = new Intent(mContext, OverdueCouponActivity.class);
                    startActivity(intent);
                }
            });
        }
        return overdueLayout;
    }

    /**
     * 获取优惠券列表成功
     *
     * @param couponBean
     */
    @Override
    public void onCouponListSuccess(CouponBean couponBean) {
        loadingDialog.cancel();
        // 设置更新时间
        couponList.setRefreshTime();
        // With an empty page only a page-1 request clears the list; the refresh indicators are
        // stopped either way.
        if (couponBean.getContent().getCouponRecs().size() > 0) {
            // A page-1 result builds a new list and adapter, so rows from earlier loads are
            // dropped on refresh.
            if (pageIndex == 1) {
                coupons = new ArrayList<>();
                coupons.addAll(couponBean.getContent().getCouponRecs());
                adapter = new CouponAdapter(mContext, coupons);
                couponList.setAdapter(adapter);
            } else {
                // Later pages append to the same list and only notify the existing adapter.
                coupons.addAll(couponBean.getContent().getCouponRecs());
                adapter.notifyDataSetChanged();
            }
            //当前总条数 大于 返回总条数 即加载完全部优惠券信息 隐藏加载更多按钮
            if (coupons.size() >= couponBean.getContent().getTotal()) {
                couponList.setPullLoadEnable(false);
            } else {
                couponList.setPullLoadEnable(true);
                couponList.removeFooterView(overdueLayout);
            }
            if (coupons.size() >= couponBean.getContent().getTotal()) {
            }
        } else if (pageIndex == 1) {
            coupons = new ArrayList<>();
            adapter = new CouponAdapter(mContext, coupons);
            couponList.setAdapter(adapter);
            couponList.setPullLoadEnable(false);
        }
        // Both indicators are stopped in every success case, whichever gesture started the
        // request.
        couponList.stopRefresh();
        couponList.stopLoadMore();
    }

    /**
     * 兑换优惠券成功
     */
    @Override
    public void exChangeSuccess() {
        loadingDialog.cancel();
        // Resetting to page 1 makes the reload replace the list from the top.
        pageIndex = 1;
        map.put("pageindex", "" + pageIndex);
        presenter.getCouponList(map);
    }

    /**
     * 兑换优惠券失败
     *
     * @param message
     */
    @Override
    public void exChangeError(String message) {
        loadingDialog.cancel();
        T.showShort(mContext, message);
    }

    @Override
    public void onRefresh(int id) {
        loadingDialog.show();
        pageIndex = 1;
        map.put("pageindex", "" + pageIndex);
        presenter.getCouponList(map);
    }

    @Override
    public void onLoadMore(int id) {
        loadingDialog.show();
        // Incremented before the request, so the call after page 1 asks for "2". The concatenation
        // keeps the value a string like the "1" set in init.
        pageIndex++;
        map.put("pageindex", "" + pageIndex);
        presenter.getCouponList(map);
    }

    @OnClick({R.id.exchange_coupon, R.id.due_time_coupon_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_coupon:
                //兑换优惠券
                String code = couponCodeInput.getText().toString().trim();
                // Codes shorter than 4 characters after trimming send nothing and show no message.
                if (code.length() >= 4) {
                    Map<String, String> exchangeParams = new ArrayMap<>();
                    exchangeParams.put("memberCode", code);
                    // The stored value comes back as Object and is cast to fit the String map.
                    exchangeParams.put("memberId", (String) SPUtils.get(mContext, "memberid", ""));
                    presenter.exChangeCoupon(exchangeParams);
                    loadingDialog.show();
                }
                break;
            case R.id.due_time_coupon_view:
                //跳转到过期优惠券界面
                intent = new Intent(mContext, OverdueCouponActivity.class);
                startActivity(intent);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnTextChanged(value = R.id.coupon_code_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void codeTextChange(CharSequence text) {
        // Uses the same 4-character threshold as onClick but on untrimmed text. For example, "ab"
        // plus two spaces colours the button, yet onClick trims it to 2 characters and sends
        // nothing.
        if (text.length() >= 4) {
            exchangeCoupon.setBackgroundResource(R.drawable.shape_round_croci);
        } else exchangeCoupon.setBackgroundResource(R.drawable.shape_round_gray_5);
    }

}
