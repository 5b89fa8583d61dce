/*
 * Shows the fee breakdown of one rental order. initView reads the order id from the launching
 * intent, requests the pay detail with a progress dialog around the call, and then sets up the
 * title bar. On success, initFeeText fills the bound views, with the order type choosing the main
 * section: 1 fills the hourly views, 3 fills the daily views as a long rent, and any other value
 * fills them as an ordinary daily rent. Overtime, towing, coupon and total are handled afterwards
 * for every type. onDestroy cancels requests tagged with the activity.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.adapter.OrderFeeDetailAdapter;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.OrderFeeDetailBean;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 费用详情
 */
public class OrderFeeDetailActivity extends CustomActivity {

    Intent intent;
    /**
     * Taken from the "orderId" extra and sent as the request's id parameter.
     */
    private String orderId;
    /**
     * Stays null unless the order has renewal payments, in which case it backs renewalList.
     */
    OrderFeeDetailAdapter adapter;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.hourly_price)
    TextView hourlyPrice;
    @Bind(R.id.hourly_time)
    TextView hourlyTime;
    @Bind(R.id.minute_count)
    TextView minuteCount;
    @Bind(R.id.minute_amt)
    TextView minuteAmt;
    @Bind(R.id.mileage_count)
    TextView mileageCount;
    @Bind(R.id.mileage_amt)
    TextView mileageAmt;
    @Bind(R.id.top_price)
    TextView topPrice;
    @Bind(R.id.premium_base_fee)
    TextView premiumBaseFee;
    @Bind(R.id.premium_type)
    TextView premiumType;
    @Bind(R.id.premium_type_fee)
    TextView premiumTypeFee;
    /**
     * Container for orderType 1; initFeeText only ever switches it to VISIBLE.
     */
    @Bind(R.id.hourly_view)
    LinearLayout hourlyView;
    @Bind(R.id.daily_price)
    TextView dailyPrice;
    @Bind(R.id.daily_time)
    TextView dailyTime;
    @Bind(R.id.rent_days)
    TextView rentDays;
    @Bind(R.id.day_amt)
    TextView dayAmt;
    @Bind(R.id.premium_base_fee1)
    TextView premiumBaseFee1;
    @Bind(R.id.premium_type1)
    TextView premiumType1;
    @Bind(R.id.premium_type12)
    TextView premiumType12;
    @Bind(R.id.premium_type_fee1)
    TextView premiumTypeFee1;
    @Bind(R.id.premium_type_fee12)
    TextView premiumTypeFee12;
    /**
     * Container shared by every non-hourly order type.
     */
    @Bind(R.id.daily_view)
    LinearLayout dailyView;
    @Bind(R.id.renewal_text)
    TextView renewalText;
    @Bind(R.id.renewal_list)
    CustomListView renewalList;
    @Bind(R.id.overtime_text)
    TextView overtimeText;
    @Bind(R.id.overtime_price)
    TextView overtimePrice;
    @Bind(R.id.overtime_time)
    TextView overtimeTime;
    @Bind(R.id.overtime_length)
    TextView overtimeLength;
    @Bind(R.id.overtime_amt)
    TextView overtimeAmt;
    @Bind(R.id.premium_base_fee2)
    TextView premiumBaseFee2;
    @Bind(R.id.premium_type2)
    TextView premiumType2;
    @Bind(R.id.premium_type_fee2)
    TextView premiumTypeFee2;
    @Bind(R.id.overtime_view)
    LinearLayout overtimeView;
    @Bind(R.id.other_text)
    TextView otherText;
    @Bind(R.id.pulling_fee)
    TextView pullingFee;
    @Bind(R.id.pulling_view)
    LinearLayout pullingView;
    @Bind(R.id.total_amt)
    TextView totalAmt;
    @Bind(R.id.coupon_amt)
    TextView couponAmt;
    @Bind(R.id.coupon_view)
    LinearLayout couponView;
    @Bind(R.id.other_view)
    LinearLayout otherView;
    /**
     * Premium rows that initFeeText sets to GONE when the matching amount is exactly zero.
     */
    @Bind(R.id.premium_type_view)
    RelativeLayout premiumTypeView;
    @Bind(R.id.premium_type_view1)
    RelativeLayout premiumTypeView1;
    @Bind(R.id.premium_type_view12)
    RelativeLayout premiumTypeView12;
    @Bind(R.id.premium_type_view2)
    RelativeLayout premiumTypeView2;
    @Bind(R.id.late_amt)
    TextView lateAmt;
    @Bind(R.id.late_amt_view)
    LinearLayout lateAmtView;
    @Bind(R.id.premium_base)
    TextView premiumBase;
    @Bind(R.id.premium_other)
    TextView premiumOther;
    @Bind(R.id.premium_other_fee)
    TextView premiumOtherFee;
    @Bind(R.id.premium_other_view)
    RelativeLayout premiumOtherView;
    @Bind(R.id.premium_base2)
    TextView premiumBase2;
    @Bind(R.id.premium_other2)
    TextView premiumOther2;
    @Bind(R.id.premium_other_fee2)
    TextView premiumOtherFee2;
    @Bind(R.id.premium_other_view2)
    RelativeLayout premiumOtherView2;
    /**
     * Labels that are rewritten only for long-rent orders (orderType 3).
     */
    @Bind(R.id.daily_fee_name)
    TextView dailyFeeName;
    @Bind(R.id.daily_days_name)
    TextView dailyDayName;
    @Bind(R.id.long_reserve_lateAmtView)
    RelativeLayout longReserveLateAmtView;
    @Bind(R.id.long_late_amt)
    TextView longLateAmt;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_fee_detail;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the launcher put no "orderId" extra.
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        HttpParams params = new HttpParams();
        params.put("id", orderId);
        // The entity class tells the helper how to parse the response body, and the callback below
        // receives the result.
        OkHttpUtils.getHttpParams(this, "rent/order/getPayDetail", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The cast assumes the helper delivers an OrderFeeDetailBean after parsing with
                // OrderFeeDetailEntity. Anything else throws ClassCastException here, before any
                // view is filled.
                OrderFeeDetailBean detailBean = (OrderFeeDetailBean) response;
                initFeeText(detailBean);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On failure the error text only goes to T.showShort, and no fee view is filled.
                T.showShort(mContext, error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // initDialog has to run first because progressDialog is used on the next line and
                // must already exist.
                initDialog();
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog opened in onBefore.
                progressDialog.cancel();
            }
        }, AllEntity.OrderFeeDetailEntity.class);

        // Runs right after the request is issued, and needs titleBar to be bound already.
        initTitle();
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.fee_detail);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 取消网络请求
     */
    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so OkGo requests tagged with this activity are stopped
        // while the activity is still intact.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Reads detailBean's fields without null checks, so the bean must be non-null. Sections are
     * only ever switched to VISIBLE and premium rows only to GONE. Any other visibility comes from
     * the layout.
     */
    private void initFeeText(OrderFeeDetailBean detailBean) {
        if (detailBean.orderType == 1) {
            // billingStr receives the mileage price first and the minute price second.
            hourlyPrice.setText(CommonUtils.billingStr(String.valueOf(detailBean.mileagePrice), String.valueOf(detailBean.minutePrice)));
            hourlyTime.setText(DateUtil.formatLongDate(detailBean.orderStartTime, "MM-dd HH:mm:ss") + "至"
                    + DateUtil.formatLongDate(detailBean.orderEndTime, "MM-dd HH:mm:ss"));
            // The counts are shown as plain values with the units 分钟 and 米 appended.
            minuteCount.setText(String.valueOf(detailBean.minutes) + "分钟");
            minuteAmt.setText(String.valueOf(detailBean.minuteAmt));
            mileageCount.setText(String.valueOf(detailBean.mileage) + "米");
            mileageAmt.setText(String.valueOf(detailBean.mileageAmt));
            topPrice.setText(String.valueOf(detailBean.dayMaxPrice));
            premiumBase.setText(detailBean.premiumCooperationTitle);
            premiumBaseFee.setText(String.valueOf(detailBean.firstPremiumAmt));
            // Exact comparison with 0.0. An extra premium of 0.0 hides premiumTypeView entirely. A
            // value of 5.0 instead shows premiumAdditionalTitle and the text 5.0.
            if (detailBean.firstPremiumExtraAmt != 0.0){
                premiumType.setText(detailBean.premiumAdditionalTitle);
                premiumTypeFee.setText(String.valueOf(detailBean.firstPremiumExtraAmt));
            }else {
                premiumTypeView.setVisibility(View.GONE);
            }

            if (detailBean.firstPremiumOtherAmt != 0.0){
                premiumOther.setText(detailBean.premiumOtherTitle);
                premiumOtherFee.setText(String.valueOf(detailBean.firstPremiumOtherAmt));
            }else {
                premiumOtherView.setVisibility(View.GONE);
            }
            // A zero late fee leaves lateAmtView as the layout defines it.
            if (detailBean.lateAmt != 0){
                lateAmtView.setVisibility(View.VISIBLE);
                lateAmt.setText(detailBean.lateAmt+"元");
            }
            hourlyView.setVisibility(View.VISIBLE);

        } else {
            if (detailBean.orderType == 3){
                dailyFeeName.setText("长租费用");
                String longtime;
                // Under 30 days the period is shown in days; otherwise it is shown as rentdays/30
                // months. For example, 20 days gives rentPrice元/20天 and 90 days gives
                // rentPrice元/3个月.
                if (detailBean.rentdays < 30){
                    longtime = detailBean.rentPrice+"元/"+detailBean.rentdays+"天";
                }else {
                    longtime = detailBean.rentPrice+"元/"+detailBean.rentdays/30+"个月";
                }
                // Long-rent late fees go to their own row, never to lateAmtView.
                if (detailBean.lateAmt != 0){
                    longReserveLateAmtView.setVisibility(View.VISIBLE);
                    longLateAmt.setText(detailBean.lateAmt+"元");
                }
                dailyPrice.setText(longtime);
                dailyDayName.setText("长租时长");
                // For long rent the day amount is rentPrice itself, not a per-day product.
                dayAmt.setText(String.valueOf(detailBean.rentPrice));
            }else {
                if (detailBean.lateAmt != 0){
                    lateAmtView.setVisibility(View.VISIBLE);
                    lateAmt.setText(detailBean.lateAmt+"元");
                }
                // For example, a dayPrice of 100 with rentdays of 3 shows 100元/天 here and a day
                // amount of 300 on the next line.
                dailyPrice.setText(detailBean.dayPrice+"元/天");
                dayAmt.setText(String.valueOf(detailBean.dayPrice*detailBean.rentdays));
            }
            // The period and the day count below are shared by long-rent and ordinary daily
            // orders.
            dailyTime.setText(DateUtil.formatLongDate(detailBean.orderStartTime, "MM-dd HH:mm:ss") + "至"
                    + DateUtil.formatLongDate(detailBean.orderEndTime, "MM-dd HH:mm:ss"));
            rentDays.setText(detailBean.rentdays + "天");

            // The daily premium rows use the views suffixed 1, and the other-premium row uses
            // those suffixed 12. No premium base title is set in this branch.
            premiumBaseFee1.setText(String.valueOf(detailBean.firstPremiumAmt));
            if (detailBean.firstPremiumExtraAmt != 0.0){
                premiumType1.setText(detailBean.premiumAdditionalTitle);
                premiumTypeFee1.setText(String.valueOf(detailBean.firstPremiumExtraAmt));
            }else {
                premiumTypeView1.setVisibility(View.GONE);
            }
            if (detailBean.firstPremiumOtherAmt != 0.0){
                premiumType12.setText(detailBean.premiumOtherTitle);
                premiumTypeFee12.setText(String.valueOf(detailBean.firstPremiumOtherAmt));
            }else {
                premiumTypeView12.setVisibility(View.GONE);
            }
            dailyView.setVisibility(View.VISIBLE);
            // Renewals render only when orderPays has at least one entry. The adapter also
            // receives the additional-premium title and the day price.
            if (detailBean.orderPays!=null&&detailBean.orderPays.size()>0){
                renewalText.setVisibility(View.VISIBLE);
                adapter = new OrderFeeDetailAdapter(mContext, detailBean.orderPays,detailBean.premiumAdditionalTitle,detailBean.dayPrice);
                renewalList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        // Applies to every order type and is keyed on overTimeAmt alone. The shown period runs
        // from overStartTime to returnTime, and the length is formatted by
        // CommonUtils.formatMinute.
        if (detailBean.overTimeAmt != 0.0){
            overtimePrice.setText(detailBean.overMinutePrice+"元/分钟");
            overtimeTime.setText(DateUtil.formatLongDate(detailBean.overStartTime, "MM-dd HH:mm:ss") + "至"
                    + DateUtil.formatLongDate(detailBean.returnTime, "MM-dd HH:mm:ss"));
            overtimeLength.setText(CommonUtils.formatMinute(detailBean.overMinutes));
            overtimeAmt.setText(String.valueOf(detailBean.overTimeAmt));
            premiumBase2.setText(detailBean.premiumCooperationTitle);
            premiumBaseFee2.setText(String.valueOf(detailBean.overPremiumPerAmt));
            if (detailBean.overPremiumPerExtraAmt != 0.0){
                premiumType2.setText(detailBean.premiumAdditionalTitle);
                premiumTypeFee2.setText(String.valueOf(detailBean.overPremiumPerExtraAmt));
            }else {
                premiumTypeView2.setVisibility(View.GONE);
            }
            if (detailBean.overPremiumPerOtherAmt != 0.0){
                premiumOther2.setText(detailBean.premiumOtherTitle);
                premiumOtherFee2.setText(String.valueOf(detailBean.overPremiumPerOtherAmt));
            }else {
                premiumOtherView2.setVisibility(View.GONE);
            }
            overtimeText.setVisibility(View.VISIBLE);
            overtimeView.setVisibility(View.VISIBLE);
        }
        // The section appears if either towing or coupon is nonzero, and inside it each row
        // appears only for its own nonzero amount. For example, towing 0 with coupon 10 shows the
        // section with just the coupon row.
        if (detailBean.towingAmt != 0.0 || detailBean.coupAmt != 0.0){
            if (detailBean.towingAmt != 0.0){
                pullingFee.setText(String.valueOf(detailBean.towingAmt));
                pullingView.setVisibility(View.VISIBLE);
            }
            if (detailBean.coupAmt != 0.0){
                couponAmt.setText(String.valueOf(detailBean.coupAmt));
                couponView.setVisibility(View.VISIBLE);
            }
            otherView.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.VISIBLE);
        }
        // Always written, whatever branches ran above: realOrderAmt with 元 appended.
        totalAmt.setText(String.valueOf(detailBean.realOrderAmt)+"元");
    }

}
