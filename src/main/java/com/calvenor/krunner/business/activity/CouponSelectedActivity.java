/*
 * Shows the coupons an order can use and returns the user's choice to the calling activity.
 * initView reads orderId and renewDays from the launching intent and requests one of two
 * coupon-list endpoints. callback then fills the shared coupons list and attaches it to the list
 * view. onClick and onItemClick put a couponRecId and couponName into a result intent and finish.
 * onDestroy cancels any requests still tagged with this activity.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.business.mine.adapter.CouponAdapter;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectedActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_name)
    TextView couponName;
    @Bind(R.id.coupon_list)
    ListView couponListView;
    private Intent intent;
    private String orderId;
    private int orderStatus;
    private int renewDays;
    private int orderType;
    /**
     * Backing store for the adapter. onItemClick indexes it by list position, so it must stay in
     * the order the adapter was given.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests that carry this activity as their tag, so they do not complete
        // after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_coupon_selected;
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.can_use_coupon);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Defaults to 0 when the extra is missing. 0 selects the plain per-order query below; any
        // other value, for example 7, is added to the params and picks the renewal endpoint
        // instead.
        renewDays = intent.getIntExtra("renewDays", 0);
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        if (renewDays != 0) {
            params.put("renewDays", renewDays);
            //查询n天可用优惠券
            OkHttpUtils.getHttpParams(this, "mkt/coupon/queryRightCouponListRenew", params, callback, AllEntity.CouponEntity.class);
        } else {
            //根据订单号查询可以使用的优惠券
            OkHttpUtils.getHttpParams(this, "mkt/coupon/queryRightCouponList", params, callback, AllEntity.CouponEntity.class);
        }
        initTitle();
        couponName.setText(R.string.not_use_coupon);
        couponName.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Receives the parsed coupon list. onBefore shows a progress dialog and onAfter cancels it.
     * onSuccess appends to coupons and attaches a new CouponAdapter, or changes the no-coupon
     * row's text when nothing came back.
     */
    OKHttpCallback callback = new OKHttpCallback() {
        @Override
        public void onSuccess(Object data, Object exData) {
            List<Coupon> couponList = (List<Coupon>) data;
            // This appends rather than replaces, so each successful response adds to what earlier
            // ones loaded.
            coupons.addAll(couponList);
            if (coupons != null && coupons.size() > 0) {
                CouponAdapter adapter = new CouponAdapter(mContext, coupons, false);
                couponListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                couponName.setText(R.string.not_coupon);
            }
        }

        @Override
        public void onError(String error) {
            super.onError(error);
            T.showShort(mContext, error);
        }

        @Override
        public void onBefore() {
            super.onBefore();
            // initDialog prepares progressDialog before it is shown; onAfter needs it to exist so
            // it can cancel it.
            initDialog();
            progressDialog.show();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            progressDialog.cancel();
        }

    };

    @OnClick(R.id.coupon_name)
    public void onClick() {
        intent = new Intent();
        // Choosing no coupon returns couponRecId "0" with the fixed label, under the same result
        // code 1 that a picked coupon uses.
        intent.putExtra("couponRecId", "0");
        intent.putExtra("couponName", "不使用优惠券");
        setResult(1, intent);
        finish();
    }

    @OnItemClick(R.id.coupon_list)
    public void onItemClick(int position) {
        intent = new Intent();
        intent.putExtra("couponRecId", coupons.get(position).couponRecId);
        intent.putExtra("couponName", coupons.get(position).couponName);
        setResult(1, intent);
        finish();
    }

}
