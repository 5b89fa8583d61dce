/*
 * Shows the details of one order. It reads an order id and a type flag from the launching intent,
 * sends them as a JSON map to the presenter's queryOrderDetail, and fills separate screen sections
 * through the init…View methods of OrderDetailContracts.View. Each of those methods sets its texts
 * and makes its section visible. initView runs init before initTitle, so the request is sent
 * before the title bar is configured. The intent and orderId fields are shared by the click
 * handlers, and initFeeView replaces the right-button listener that initTitle set. Every date
 * shown goes through DateUtil.formatStrDate with the pattern yyyy-MM-dd HH:mm.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.OrderFeeDetailActivity;
import com.calvenor.krunner.business.adapter.OrderDetailAdapter;
import com.calvenor.krunner.business.adapter.OrderDetailPayAdapter;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.business.contracts.OrderDetailContracts;
import com.calvenor.krunner.business.model.OrderDetailModel;
import com.calvenor.krunner.business.presenter.OrderDetailPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.List;

/**
 * Title:OrderDetailActivity
 * Description: 订单详情
 */
public class OrderDetailActivity extends CustomActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContracts.View {
    /**
     * Set from getIntent in init, then overwritten by each navigation handler with a new Intent.
     * After any click it no longer holds the launching intent.
     */
    private Intent intent;
    /**
     * Read once from the orderId extra and then reused by the request, the route button and the
     * fee detail screen. It is null if the extra is absent.
     */
    private String orderId;
    private OrderDetailAdapter adapter;
    private OrderDetailPayAdapter payAdapter;

    /**
     * Defaults to 1 when the extra is missing. Only the value 2 changes the request.
     */
    private int type;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;

    @Bind(R.id.car_info_pic)
    ImageView carInfoPic;
    @Bind(R.id.car_info_name)
    TextView carInfoName;
    @Bind(R.id.canrange)
    TextView canrange;
    @Bind(R.id.number_plate)
    TextView numberPlate;

    @Bind(R.id.official_line_text)
    TextView officialLineText;
    @Bind(R.id.stroke_reason)
    TextView strokeReason;
    @Bind(R.id.stroke_remark)
    TextView strokeRemark;
    @Bind(R.id.applicant)
    TextView applicant;
    @Bind(R.id.application_time)
    TextView applicationTime;
    @Bind(R.id.auditor)
    TextView auditor;
    @Bind(R.id.audit_time)
    TextView auditTime;

    @Bind(R.id.official_view)
    LinearLayout officialView;
    @Bind(R.id.reserve_line_text)
    TextView reserveLineText;
    @Bind(R.id.pick_up_city)
    TextView pickUpCity;
    @Bind(R.id.pick_up_site)
    TextView pickUpSite;
    @Bind(R.id.daily_start_time)
    TextView dailyStartTime;
    @Bind(R.id.reserve_days)
    TextView reserveDays;
    @Bind(R.id.daily_end_time)
    TextView dailyEndTime;
    @Bind(R.id.daily_info_view)
    LinearLayout dailyInfoView;
    @Bind(R.id.reserve_view)
    LinearLayout reserveView;

    /**
     * Fields of the daily-use section filled by initDailyUseView.
     */
    @Bind(R.id.daily_line_text)
    TextView dailyLineText;
    @Bind(R.id.use_start_time)
    TextView useStartTime;
    @Bind(R.id.use_end_time)
    TextView useEndTime;
    @Bind(R.id.use_days)
    TextView useDays;
    @Bind(R.id.daily_use_info_view)
    LinearLayout dailyUseInfoView;
    @Bind(R.id.return_site)
    TextView returnSite;
    @Bind(R.id.daily_use_view)
    LinearLayout dailyUseView;

    /**
     * Fields of the hourly-use section filled by initHourlyUseView. dailyRentDistance among them
     * is written only by the daily view.
     */
    @Bind(R.id.hourly_line_text)
    TextView hourlyLineText;
    @Bind(R.id.hourly_start_time)
    TextView hourlyStartTime;
    @Bind(R.id.hourly_end_time)
    TextView hourlyEndTime;
    @Bind(R.id.rent_time)
    TextView rentTime;
    @Bind(R.id.rent_distance)
    TextView rentDistance;
    @Bind(R.id.daily_rent_distance)
    TextView dailyRentDistance;
    @Bind(R.id.hourly_info_view)
    LinearLayout hourlyInfoView;
    @Bind(R.id.hourly_use_info_view)
    LinearLayout hourlyUseInfoView;

    /**
     * Fields of the fee and payment sections filled by initFeeView and initPayView.
     */
    @Bind(R.id.fee_line_text)
    TextView feeLineText;
    @Bind(R.id.price_text)
    TextView priceText;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.coupon_size)
    TextView couponSize;
    @Bind(R.id.coupon_view)
    LinearLayout couponView;
    @Bind(R.id.total_amt)
    TextView totalAmt;
    @Bind(R.id.pay_line_text)
    TextView payLineText;
    @Bind(R.id.pay_list)
    CustomListView payList;
    @Bind(R.id.pay_info_view)
    LinearLayout payInfoView;
    @Bind(R.id.refund_line_text)
    TextView refundLineText;
    @Bind(R.id.refund_money)
    TextView refundMoney;
    @Bind(R.id.refund_status)
    TextView refundStatus;
    @Bind(R.id.refund_view)
    LinearLayout refundView;

    @Bind(R.id.order_detail)
    CustomListView orderDetail;
    @Bind(R.id.applicant_view)
    LinearLayout applicantView;
    @Bind(R.id.application_time_view)
    LinearLayout applicationTimeView;

    @Bind(R.id.pay_amt)
    TextView payAmt;
    @Bind(R.id.fee_detail)
    TextView feeDetail;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_detail;
    }

    @Override
    public void initView() {
        init();
        initTitle();
    }

    private void init() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // The extra is read with getIntExtra, so a missing value yields 1. Only type 2 adds a type
        // entry to the map, and it is sent as the string "2", not as a number.
        type = intent.getIntExtra("type", 1);
        JSONObject map = new JSONObject();
        map.put("orderId", orderId);
        if (type == 2)
            map.put("type", "2");
        // mPresenter comes from CustomActivity. The map carries only orderId and, for type 2,
        // type.
        mPresenter.queryOrderDetail(map);
    }

    public void initTitle() {
        // The right button is shown here with the route-path label. The six flags are passed
        // positionally to TitleBarView.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.order_info);
        titleBar.setBtnRight(R.string.mine_route_path);
        // This first listener opens the path map by orderId. initFeeView may replace it later.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, PathMapActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.fee_detail)
    public void onClick(View view) {
        intent = new Intent(mContext, OrderFeeDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void initCarView(OrderDetail.Car car) {
        // The URL is API.IMAGE_URL followed by the car's photos value. Glide loads it
        // asynchronously into carInfoPic.
        Glide.with(mContext).load(API.IMAGE_URL + car.getPhotos()).into(carInfoPic);
        numberPlate.setText(car.getCarNo());
        carInfoName.setText(car.getCarTypeName());
        canrange.setText(CommonUtils.endurStr(car.getCarRange()));
    }

    @Override
    public void initOfficialView(OrderDetail.OrganInfo organInfo) {
        officialView.setVisibility(LinearLayout.VISIBLE);
        officialLineText.setText(R.string.official_info);
        strokeReason.setText(organInfo.getRequestType());
        strokeRemark.setText(organInfo.getRequestDescr());
        // The applicant and application-time rows become visible only when their values are
        // non-empty, but their texts are set either way. The auditor fields have no such check.
        if (!CommonUtils.isEmpty(organInfo.getApplyUser())) {
            applicantView.setVisibility(LinearLayout.VISIBLE);
        }
        if (!CommonUtils.isEmpty(organInfo.getApplyTime())) {
            applicationTimeView.setVisibility(LinearLayout.VISIBLE);
        }
        applicant.setText(organInfo.getApplyUser());
        applicationTime.setText(DateUtil.formatStrDate(organInfo.getApplyTime(), "yyyy-MM-dd HH:mm"));
        auditor.setText(organInfo.getAuditUser());
        auditTime.setText(DateUtil.formatStrDate(organInfo.getAuditTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void initReserveView(OrderDetail.Order order) {
        reserveView.setVisibility(LinearLayout.VISIBLE);
        reserveLineText.setText(R.string.reserve_info);
        pickUpCity.setText(order.getServerName());
        pickUpSite.setText(order.getFetchStationName());
        dailyStartTime.setText(DateUtil.formatStrDate(order.getOrderPreStartTime(), "yyyy-MM-dd HH:mm"));
        dailyEndTime.setText(DateUtil.formatStrDate(order.getOrderPreEndTime(), "yyyy-MM-dd HH:mm"));
        String longtime;
        // Under 30 days the length is shown in days. From 30 on it is integer division by 30 in
        // months, so 29 gives 29天, 45 gives 1个月 and 60 gives 2个月.
        if (order.getOrderDays() < 30) {
            longtime = order.getOrderDays() + "天";
        } else {
            longtime = order.getOrderDays() / 30 + "个月";
        }
        reserveDays.setText(longtime);
        dailyInfoView.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void initDailyUseView(OrderDetail.Order order) {
        dailyUseView.setVisibility(LinearLayout.VISIBLE);
        dailyUseInfoView.setVisibility(LinearLayout.VISIBLE);
        dailyLineText.setText(R.string.car_use_info);
        useStartTime.setText(DateUtil.formatStrDate(order.getOrderStartTime(), "yyyy-MM-dd HH:mm"));
        useEndTime.setText(DateUtil.formatStrDate(order.getReturnTime(), "yyyy-MM-dd HH:mm"));
        // Rent days and mileage are concatenated raw with 天 and KM. The hourly view instead
        // formats them through CommonUtils.
        useDays.setText(order.getRentdays() + "天");
        dailyRentDistance.setText(order.getMileage() + "KM");
        returnSite.setText(order.getReturnStationName());
    }

    @Override
    public void initHourlyUseView(OrderDetail.Order order) {
        hourlyUseInfoView.setVisibility(LinearLayout.VISIBLE);
        hourlyInfoView.setVisibility(LinearLayout.VISIBLE);
        hourlyLineText.setText(R.string.car_use_info);
        hourlyStartTime.setText(DateUtil.formatStrDate(order.getFetchTime(), "yyyy-MM-dd HH:mm"));
        hourlyEndTime.setText(DateUtil.formatStrDate(order.getReturnTime(), "yyyy-MM-dd HH:mm"));
        // Minutes and mileage go through CommonUtils formatters rather than plain concatenation.
        rentTime.setText(CommonUtils.formatMinute(order.getMinutes()));
        rentDistance.setText(CommonUtils.formatMileage(order.getMileage()));
    }

    @Override
    public void initFeeView(final OrderDetail.Order order) {
        // When the fetch time is empty, setCommonTitle is called again with its fifth flag GONE,
        // the flag initTitle passed as VISIBLE. The listener below is still installed in this
        // case.
        if (CommonUtils.isEmpty(order.getFetchTime())) {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                    View.VISIBLE, View.GONE,
                    View.GONE, View.GONE);
        }
        // The late-return row appears only when getLateAmt passes checkStrNotNull. Otherwise its
        // visibility is left untouched.
        if (CommonUtils.checkStrNotNull(order.getLateAmt())) {
            lateAmtView.setVisibility(LinearLayout.VISIBLE);
            lateAmt.setText(order.getLateAmt());
        }
        // Replaces initTitle's listener, so the path screen now receives carId and the s and e
        // times instead of orderId. order is final so it can be read at click time.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, PathMapActivity.class);
                intent.putExtra("carId", order.getCarId());
                intent.putExtra("s", order.getFetchTime());
                intent.putExtra("e", order.getReturnTime());
                startActivity(intent);
            }
        });
        orderFeeView.setVisibility(LinearLayout.VISIBLE);
        feeLineText.setText(R.string.fee_info);
        // getOrderType must not be null or equals throws. Type 1 shows the mileage-and-minute
        // price, type 3 shows a rent price per period, and any other type shows a daily price
        // without changing priceText.
        if (order.getOrderType().equals("1")) {
            priceText.setText(R.string.hourly_price);
            price.setText(CommonUtils.billingStr(order.getMileagePrice(), order.getMinutePrice()));
        } else if (order.getOrderType().equals("3")) {
            priceText.setText(R.string.long_reserve_price);
            String longtime;
            if (order.getOrderDays() < 30) {
                longtime = order.getOrderDays() + "天";
            } else {
                longtime = order.getOrderDays() / 30 + "个月";
            }
            price.setText(order.getRentPrice() + "元/" + longtime);
        } else {
            price.setText(order.getDayPrice() + "元/天");
        }
        totalAmt.setText(order.getOrderAmt() + "元");
        // A zero coupon hides couponView. Otherwise the amount is shown negated, so a coupon of
        // 5.00 displays as -5.00元.
        if (CommonUtils.isZero(order.getCouponAmt())) {
            couponView.setVisibility(View.GONE);
        } else {
            couponSize.setText("-" + order.getCouponAmt() + "元");
        }
        if (CommonUtils.checkStrNotNull(order.getOverTimeAmt())) {
            timeOutLL.setVisibility(View.VISIBLE);
            timeOutPrice.setText(order.getOverTimeAmt() + "元");
        }
        premiumViewLL.setVisibility(LinearLayout.VISIBLE);
        // The three premium amounts are joined and then trimmed. For example, 12.00, 0.00 and null
        // become 12.00元+0.00元+null元, then 12.00元. The first amount is never removed, so 0.00, 5.00
        // and 0.00 show as 0.00元+5.00元.
        String premiumFee = order.getPremiumAmt() + "元+" + order.getPremiumExtraAmt() + "元+" + order.getPremiumOtherAmt() + "元";
        premiumAllFee.setText(premiumFee.replace("+0.00元", "").replace("+null元", ""));
        if (CommonUtils.checkStrNotNull(order.getTowingAmt())) {
            pullingFeeView.setVisibility(LinearLayout.VISIBLE);
            pullingFee.setText(order.getTowingAmt() + "元");
        }
        payAmt.setText(order.getPayAmt() + "元");
    }

    @Override
    public void initPayView(List<OrderDetail.OrderPay> pay) {
        payInfoView.setVisibility(LinearLayout.VISIBLE);
        payLineText.setText(R.string.pay_info);
        // A new adapter is built on each call, so calling again replaces the shown payments rather
        // than adding to them.
        payAdapter = new OrderDetailPayAdapter(mContext, pay);
        payList.setAdapter(payAdapter);
        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void initRefundView(OrderDetail.Order refund) {
        if (!CommonUtils.isEmpty(refund.getRefundAmt())) {
            refundView.setVisibility(LinearLayout.VISIBLE);
            refundLineText.setText(R.string.refund_info);
            refundMoney.setText(refund.getRefundAmt() + "元");
            refundStatus.setText(refund.getRefundStatus_Text());
        }
    }

    /**
     * Declared after the methods but bound by the same binder as the fields above.
     */
    @Bind(R.id.over_time_view)
    LinearLayout overTimeView;
    @Bind(R.id.order_fee_view)
    LinearLayout orderFeeView;
    @Bind(R.id.pulling_fee_view)
    LinearLayout pullingFeeView;
    @Bind(R.id.pulling_fee)
    TextView pullingFee;
    @Bind(R.id.time_out_minute)
    TextView timeOutMinute;
    @Bind(R.id.time_out)
    TextView timeOutPrice;//超时费用
    @Bind(R.id.late_amt)
    TextView lateAmt;//延迟还车费用
    @Bind(R.id.late_amt_view)
    LinearLayout lateAmtView;//延迟还车费用
    @Bind(R.id.time_out_price)
    LinearLayout timeOutLL;//超时
    @Bind(R.id.premium_view)
    LinearLayout premiumViewLL;
    @Bind(R.id.premium_all_fee)
    TextView premiumAllFee;//保/超/其 费用

    /**
     * As with payments, each call installs a new adapter over the given process list.
     */
    @Override
    public void initControlView(List<OrderDetail.OrderProcesses> processes) {
        adapter = new OrderDetailAdapter(mContext, processes);
        orderDetail.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
