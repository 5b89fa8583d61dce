/*
 * Shows a rental order's details and fees and drives its submission and payment. initView reads
 * the order id from the launching intent and asks the presenter for the order. The callback
 * initOrderInfoView stores the order in previewOrder, fills the sections that match orderType 1, 2
 * or 3 and orderStatus, and picks the enum that later sets chargeType. Submit either synchronizes
 * the order through the presenter or opens the pay-way dialog. The chosen way fetches WeChat,
 * Alipay or balance pay info, and each successful payment ends in paySuccessCallback.
 */
package com.calvenor.krunner.business.reserve.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.activity.CouponSelectedActivity;
import com.calvenor.krunner.business.activity.OrderFeeDetailActivity;
import com.calvenor.krunner.business.activity.OrderJudgeActivity;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.immediately.view.impl.CancelOrderActivity;
import com.calvenor.krunner.business.reserve.contracts.OrderPreviewContracts;
import com.calvenor.krunner.business.reserve.model.OrderPreviewModel;
import com.calvenor.krunner.business.reserve.presenter.OrderPreviewPresenter;
import com.calvenor.krunner.business.reserve.view.impl.ReserveCarActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.OnPasswordInputFinish;
import com.calvenor.krunner.widget.PaySuccessDialog;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.PopEnterPassword;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * The class is the presenter's view contract. It also receives the pay-way choice from
 * PayWayDialog and the finished password from the password popup.
 */
public class OrderPreviewActivity extends CustomActivity<OrderPreviewPresenter, OrderPreviewModel> implements OrderPreviewContracts.View, PayWayDialog.CallbackPayWay, OnPasswordInputFinish {

    /**
     * Stays null until initOrderInfoView runs. onClick returns early while it or its order is
     * null, so taps before the query answers do nothing. The other helpers assume it is already
     * set.
     */
    private PreviewOrder previewOrder;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    // car info
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.can_range)
    TextView canRange;
    @Bind(R.id.car_seat)
    TextView carSeat;
    @Bind(R.id.car_pic)
    ImageView carPic;
    // daily
    @Bind(R.id.daily_start_time)
    TextView dailyStartTime;
    @Bind(R.id.daily_end_time)
    TextView dailyEndTime;
    @Bind(R.id.reserve_days)
    TextView reserveDays;
    @Bind(R.id.pick_up_city)
    TextView pickUpCity;
    @Bind(R.id.pick_up_site)
    TextView pickUpSite;
    @Bind(R.id.daily_info_view)
    LinearLayout dailyInfoView;
    // hourly
    @Bind(R.id.hourly_start_time)
    TextView hourlyStartTime;
    @Bind(R.id.hourly_end_time)
    TextView hourlyEndTime;
    @Bind(R.id.rent_time)
    TextView rentTime;
    @Bind(R.id.rent_distance)
    TextView rentDistance;
    @Bind(R.id.hourly_info_view)
    LinearLayout hourlyInfoView;
    // time out
    @Bind(R.id.res_return_time)
    TextView resReturnTime;
    @Bind(R.id.use_return_time)
    TextView useReturnTime;
    @Bind(R.id.time_out_size)
    TextView timeOutSize;
    @Bind(R.id.time_out_info_view)
    LinearLayout timeOutInfoView;
    // over time
    @Bind(R.id.over_time_price)
    TextView overTimePrice;
    @Bind(R.id.over_time_price_view)
    LinearLayout overTimePriceView;
    @Bind(R.id.daily_price)
    TextView dailyPrice;
    @Bind(R.id.daily_price_view)
    LinearLayout dailyPriceView;
    @Bind(R.id.hourly_price)
    TextView hourlyPrice;
    @Bind(R.id.hourly_price_view)
    LinearLayout hourlyPriceView;
    @Bind(R.id.pulling_fee)
    TextView pullingFee;
    @Bind(R.id.pulling_fee_view)
    LinearLayout pullingFeeView;
    @Bind(R.id.safe_fee)
    TextView safeFee;
    @Bind(R.id.safe_view)
    LinearLayout safeView;
    @Bind(R.id.coupon_and_discount)
    TextView couponAndDiscount;
    @Bind(R.id.coupon_count)
    TextView couponCount;
    @Bind(R.id.coupon_view)
    RelativeLayout couponView;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.layoutContent)
    RelativeLayout layoutContent;
    @Bind(R.id.time_out_minute)
    TextView timeOutMinute;
    @Bind(R.id.over_time_view)
    LinearLayout overTimeView;
    @Bind(R.id.late_amt)
    TextView lateAmt;
    @Bind(R.id.late_amt_view)
    LinearLayout lateAmtView;
    @Bind(R.id.hourly_price_name)
    TextView hourlyPriceName;
    @Bind(R.id.need_pay_view)
    LinearLayout needPayView;
    @Bind(R.id.need_pay_feee)
    TextView needPayFee;
    @Bind(R.id.order_type)
    TextView orderShowType;
    @Bind(R.id.charge_mode)
    TextView chargeMode;
    @Bind(R.id.deposit_view)
    LinearLayout depositView;
    @Bind(R.id.deposit_fee)
    TextView depositFee;
    @Bind(R.id.safe_fee_icon)
    ImageView safeFeeIcon;
    @Bind(R.id.credit_pledge_icon)
    ImageView creditPledgeIcon;

    /**
     * Starts as DAILY and is replaced only for overdue daily or long orders and for official
     * orders. The three pay-info builders read it to send chargeType "4" for the EXCEED_ cases and
     * "2" otherwise.
     */
    private OrderTypeEnums orderType = OrderTypeEnums.DAILY;
    /**
     * A new dialog is built on each showPayDialog call. The WeChat, Alipay and balance info
     * callbacks cancel whichever dialog is current.
     */
    private PayWayDialog payWayDialog;
    /**
     * Kept as the string extra. updateTitle parses it with Integer.valueOf, so a non-numeric id
     * would throw when the cancel button is tapped.
     */
    private String orderId;
    /**
     * First holds the launching intent, then is reused for the outgoing intents to the fee-detail,
     * coupon, cancel and judge screens.
     */
    private Intent intent;
    /**
     * Starts from the order's couponRecId through String.valueOf and is replaced by the coupon
     * picker's result. showPayDialog passes it on to the pay-way dialog.
     */
    private String couponRecId;
    /**
     * Set only from the coupon picker result. initTotalAmt uses it to label the discount line
     * after a coupon change.
     */
    private String couponName;
    /**
     * Filled only by initBalanceInfo, so a zero-amount balancePay("") sent straight from
     * showPayDialog carries an empty payOrderNo.
     */
    private String payOrderNo = "";
    /**
     * Minutes read from the intent, 0 when absent, and inserted into the prompt shown before an
     * application is submitted.
     */
    private int auditTime;
    /**
     * Set by showPayDialog to the total text minus its last character, for example "128.5元" gives
     * "128.5". It is passed to OrderJudgeActivity as payAmt.
     */
    private String needPay = "";
    /**
     * Holds only orderId and is shared by queryOrderInfo and every synchronizeOrder call.
     */
    private JSONObject params = new JSONObject();
    /**
     * Shared by the three pay-info builders. Each one writes orderId, payMethod and chargeType, so
     * no key from an earlier choice is left stale.
     */
    private JSONObject payParams = new JSONObject();
    /**
     * Created only in initBalanceInfo, so it stays null until a balance payment has fetched its
     * info.
     */
    private PopEnterPassword popEnterPassword;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_order_preview;
    }

    @Override
    public void initView() {
        intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        auditTime = intent.getIntExtra("auditTime", 0);
        params.put("orderId", orderId);
        // params must already hold orderId here. The answer comes back through initOrderInfoView.
        mPresenter.queryOrderInfo(params);
        // Registration lets helloEventBus receive Integer results posted on the default bus, such
        // as the WeChat pay outcome. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The map keyed by simple class name lets other screens look this instance up.
        AllActivitys.activityMap.put(OrderPreviewActivity.class.getSimpleName(), this);
        // The dailyAddOrder list is what synchronizeSuccess finishes as a group after an
        // application is submitted.
        AllActivitys.dailyAddOrder.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it the bus would keep delivering events
        // to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.submit, R.id.coupon_view, R.id.hourly_price_view,R.id.safe_fee_icon,R.id.credit_pledge_icon})
    public void onClick(View view) {
        // Every action needs the loaded order, so clicks that arrive before initOrderInfoView has
        // run are ignored.
        if (previewOrder == null || previewOrder.order == null) {
            return;
        }
        Intent intentSafeFee,intentPledge;
        switch (view.getId()) {
            // Opens the content page for the safe fee with flag 1. The pledge case below passes no
            // flag, so ContentActivity falls back to its own default for it.
            case R.id.safe_fee_icon:
                intentSafeFee = new Intent(mContext, ContentActivity.class);
                intentSafeFee.putExtra("flag",1);
                intentSafeFee.putExtra("position", CommonContant.safeFeeId);
                intentSafeFee.putExtra("name", CommonContant.safe_fee_name);
                mContext.startActivity(intentSafeFee);
                break;
            case R.id.credit_pledge_icon:
                intentPledge = new Intent(mContext, ContentActivity.class);
                intentPledge.putExtra("position", CommonContant.pledgeFeeId);
                intentPledge.putExtra("name", CommonContant.pledge_fee_name);
                mContext.startActivity(intentPledge);
                break;
            // The fee-detail screen gets only the order id and loads its own data.
            case R.id.hourly_price_view:
                intent = new Intent(mContext, OrderFeeDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.coupon_view:
                intent = new Intent(mContext, CouponSelectedActivity.class);
                intent.putExtra("orderId", orderId);
                // Request code 1 is the one onActivityResult matches to read the chosen coupon.
                startActivityForResult(intent, 1);
                break;
            case R.id.submit:
                // When the button shows the 申请 label, the order goes for audit instead of payment.
                // The prompt shows auditTime and the stored auditUser, and confirming synchronizes
                // the order.
                if ("申请".equals(submit.getText().toString())) {
                    getPromptDialog();
                    dialog.setTitleText(R.string.prompt);
                    dialog.setMessageText("提交申请后请及时联系审核人员，"+auditTime+"分钟内未审核，系统将自动取消订单。");
                    dialog.setRemarkText("您的审核员："+SPUtils.get(mContext,"auditUser",""));
                    dialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            mPresenter.synchronizeOrder(params);
                        }
                    });
                } else {
                    // Long rentals (type 3) go straight to payment when overtime or towing is
                    // still owed. Otherwise a confirmation prompt appears, with an extra sentence
                    // when isRefund is set. For example, overTimeAmt 0 and towingAmt 15 leads to
                    // showPayDialog.
                    if (previewOrder.order.orderType == 3) {
                        if (previewOrder.order.overTimeAmt>0) {
                            showPayDialog();
                        } else if(previewOrder.order.towingAmt > 0){
                            showPayDialog();
                        }else if (!previewOrder.order.isRefund) {
                            getPromptDialog();
                            dialog.setTitleText(R.string.longReserve_prompt);
                            dialog.setCancelText("再想想");
                            dialog.setSureText("继续下单");
                            dialog.setMessageText("长租订单在还车时需要提前预约申请！联系快行客服 工作人员检查后方可还车!");
                            dialog.sureSetClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    mPresenter.synchronizeOrder(params);
                                }
                            });
                            dialog.cancelSetClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                        } else if(previewOrder.order.isRefund){
                            getPromptDialog();
                            dialog.setTitleText(R.string.longReserve_prompt);
                            dialog.setCancelText("再想想");
                            dialog.setSureText("继续下单");
                            dialog.setMessageText("长租订单在还车时需要提前预约申请！联系快行客服 工作人员检查后方可还车!"+"继续下单将自动取消押金退款申请");
                            dialog.sureSetClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    mPresenter.synchronizeOrder(params);
                                }
                            });
                            dialog.cancelSetClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                        }
                    } else {
                        // For other types, status -1 is synchronized first, and synchronizeSuccess
                        // then opens payment. Any other status pays directly.
                        if (previewOrder.order.orderStatus == -1) {
                            mPresenter.synchronizeOrder(params);
                        } else {
                            showPayDialog();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initOrderInfoView(PreviewOrder orderInfo) {
        // Stored first because the helpers read the previewOrder field rather than their
        // parameter.
        previewOrder = orderInfo;
        couponRecId = String.valueOf(orderInfo.order.couponRecId);
        // An overdue long order (type 3, status 8) gets the timeout rows, EXCEED_LONG and a
        // long-rate line. Other statuses get the normal long layout.
        if (previewOrder.order.orderType == 3) {
            if (previewOrder.order.orderStatus == 8) {
                initTimeOutView();
                orderType = OrderTypeEnums.EXCEED_LONG;
                hourlyPriceView.setVisibility(View.VISIBLE);
                hourlyPriceName.setText("长租计费");
                String longtime;
                // Under 30 days the rate is shown in days. From 30 days on it is shown in whole
                // months by integer division, so 45 days shows as 1 month and 29 days as 29 days.
                if (previewOrder.order.orderDays < 30) {
                    longtime = previewOrder.order.orderDays + "天";
                } else {
                    longtime = previewOrder.order.orderDays / 30 + "个月";
                }
                total.setText(previewOrder.feeInfo.totalAmt + "元");
                hourlyPrice.setText(previewOrder.feeInfo.rentPrice + "元/" + longtime);
                if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
                    lateAmtView.setVisibility(View.VISIBLE);
                    lateAmt.setText(previewOrder.order.lateAmt + "元");
                }
            } else {
                initLongView(orderInfo);
            }
        }
        // An hourly order with overtime first fills the overtime rows. initHourlyView then fills
        // the rest and sets total to the same needPayAmt.
        if (orderInfo.order.orderType == 1) {
            if(previewOrder.order.overTimeAmt>0){
                initHourlyTimeOutView();
            }
            initHourlyView(orderInfo);
        }
        if (orderInfo.order.orderType == 2) {
            // An overdue daily order (status 8) shows the daily rate, the per-minute overtime rate
            // and needPayAmt as total, and sets EXCEED_DAILY.
            if (orderInfo.order.orderStatus == 8) {
                initTimeOutView();
                orderType = OrderTypeEnums.EXCEED_DAILY;
                hourlyPriceView.setVisibility(View.VISIBLE);
                hourlyPriceName.setText("日租计费");
                hourlyPrice.setText(previewOrder.order.dayPrice + "元/天");
                overTimePriceView.setVisibility(View.VISIBLE);
                overTimePrice.setText(previewOrder.order.overMinutePrice + "元/分钟");
                total.setText(previewOrder.order.needPayAmt + "元");
            } else {
                initDailyView(orderInfo);
            }
        }
        // A non-empty requestType marks an official order. Running after the type branches, it
        // overrides any EXCEED_ value set above and relabels submit.
        if (!CommonUtils.isEmpty(orderInfo.order.requestType)) {
            if (orderInfo.order.orderType == 1) {
                orderType = OrderTypeEnums.OFFICIAL_HOURLY;
            } else {
                orderType = OrderTypeEnums.OFFICIAL_DAILY;
            }
            submit.setText(R.string.application);
        }
        // Runs last because initFeeViw reads the final orderType to decide whether the coupon row
        // is hidden.
        initTitle();
        initCarView();
        initFeeViw(orderInfo);
    }

    @Override
    public void synchronizeSuccess(PreviewOrder.OrderBean order) {
        // Closes the reservation screen if it is still registered and removes it from the map.
        if (AllActivitys.activityMap.get(ReserveCarActivity.class.getSimpleName()) != null) {
            AllActivitys.activityMap.get(ReserveCarActivity.class.getSimpleName()).finish();
            AllActivitys.removeActivity(ReserveCarActivity.class.getSimpleName());
        }
        // Copies the new status into previewOrder so later checks, such as the status-8 branch in
        // paySuccessCallback, see it.
        previewOrder.order.orderStatus = order.orderStatus;
        previewOrder.order.orderStatus_Text = order.orderStatus_Text;
        // After an application, every activity in dailyAddOrder is finished, this one included.
        // Otherwise the title switches to pay mode with the cancel button and payment opens.
        if (submit.getText().toString().equals("申请")) {
            Observable.fromIterable(AllActivitys.dailyAddOrder).subscribe(new Consumer<Activity>() {
                @Override
                public void accept(@NonNull Activity activity) throws Exception {
                    activity.finish();
                }
            });
        } else {
            updateTitle();
            showPayDialog();
        }
    }

    @Override
    public void initTotalAmt(PreviewOrder order) {
        // Replaces the total text. showPayDialog and paySuccessCallback later strip its last
        // character, so the single-character unit suffix must remain.
        total.setText(order.order.totalAmt + "元");
        couponAndDiscount.setText("-" + order.order.coupAmt + "元(" + couponName + ")");
    }

    @Override
    public void initBalanceInfo(BalancePay.OrderPay orderPay) {
        // Closes the pay-way dialog and keeps payOrderNo for balancePay. It then shows the
        // password popup anchored at the bottom of layoutContent, and inputFinish carries the
        // entered password onward.
        payWayDialog.cancel();
        payOrderNo = orderPay.getPayOrderNo();
        popEnterPassword = new PopEnterPassword(this, this);
        popEnterPassword.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setAmount(orderPay.getPayAmt());
        popEnterPassword.setOperateName(orderPay.getChargeType_Text());
        popEnterPassword.setOperatePrompt(R.string.balance_pay);
    }

    @Override
    public void initWechactPayInfo(WechatPay pay) {
        payWayDialog.cancel();
        // The WeChat outcome does not come back here. It arrives later as an Integer on the event
        // bus.
        CommonUtils.wechatPay(mContext, pay);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer result) {
        // Any Integer posted while this activity is registered lands here. Only 0 counts as
        // success, and other values are ignored.
        if (result == 0) {
            paySuccessCallback();
        }
    }

    @Override
    public void initAliPayInfo(String info) {
        payWayDialog.cancel();
        // Alipay reports through the handler. Success shares the common success path, and failure
        // only shows a short message, leaving the order unpaid.
        AliPayUtil aliPay = new AliPayUtil(this, info, new AliPayUtil.ResultHandler() {
            @Override
            public void successful() {
                paySuccessCallback();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        aliPay.pay();
    }

    @Override
    public void onBalancePaySuccess() {
        // The popup may be absent on the zero-amount path, which never creates it.
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        paySuccessCallback();
    }

    @Override
    public void onBalancePayError() {
        // The password popup exists only once initBalanceInfo has run; a zero-amount pay has none.
        if (popEnterPassword != null) {
            popEnterPassword.reInputPassword();
        }
    }

    @Override
    public void onRequestPay(PayWay payWay) {
        // The values 1, 2 and 9 match the payMethod strings the builders send. Any other value
        // does nothing.
        switch (payWay.getValue()) {
            case 1: {
                getWechactPayInfo();
                break;
            }
            case 2: {
                getAliPayInfo();
                break;
            }
            case 9: {
                getBalancePayInfo();
                break;
            }
        }
    }

    @Override
    public void inputFinish(String password) {
        // The popup delivers the raw password, and balancePay hashes it before sending.
        balancePay(password);
    }

    private void initCarView() {
        // The photo path is appended to API.IMAGE_URL, and Glide loads the image into carPic.
        Glide.with(mContext).load(API.IMAGE_URL + previewOrder.car.photos).into(carPic);
        carType.setText(previewOrder.car.carTypeName);
        canRange.setText(CommonUtils.endurStr(previewOrder.car.carRange));
        carSeat.setText(previewOrder.car.seatNum_Text);
    }

    private void initHourlyTimeOutView() {
        // Hourly overtime fills the same duration and late-fee rows as initTimeOutView but hides
        // timeOutInfoView, which holds the return-time rows.
        timeOutSize.setText(CommonUtils.formatMinute(previewOrder.order.overTimeMinutes));
        total.setText(previewOrder.order.needPayAmt + "元");
        if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
            lateAmtView.setVisibility(View.VISIBLE);
            lateAmt.setText(previewOrder.order.lateAmt + "元");
        }
        overTimeView.setVisibility(View.VISIBLE);
        timeOutMinute.setText(CommonUtils.formatMinute(previewOrder.order.overTimeMinutes));
        timeOutInfoView.setVisibility(View.GONE);
    }

    private void initTimeOutView() {
        // Used for overdue daily and long orders. It fills the reserved and actual return times
        // and shows that section.
        resReturnTime.setText(DateUtil.formatLongDate(previewOrder.order.orderEndTime, "yyyy-MM-dd HH:mm"));
        useReturnTime.setText(DateUtil.formatLongDate(previewOrder.order.returnTime, "yyyy-MM-dd HH:mm"));
        timeOutSize.setText(CommonUtils.formatMinute(previewOrder.order.overTimeMinutes));
        total.setText(previewOrder.order.needPayAmt + "元");
        if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
            lateAmtView.setVisibility(View.VISIBLE);
            lateAmt.setText(previewOrder.order.lateAmt + "元");
        }
        overTimeView.setVisibility(View.VISIBLE);
        timeOutMinute.setText(CommonUtils.formatMinute(previewOrder.order.overTimeMinutes));
        timeOutInfoView.setVisibility(View.VISIBLE);
    }


    private void initLongView(PreviewOrder orderInfo) {
        pickUpCity.setText(previewOrder.server.serverName);  //车辆所在城市
        pickUpSite.setText(previewOrder.order.fetchStationName); //取车门店
        // A start time of 0 is shown as blank rather than formatted.
        if (previewOrder.order.orderStartTime == 0) {
            dailyStartTime.setText("");
        } else {
            dailyStartTime.setText(DateUtil.formatLongDate(previewOrder.order.orderStartTime, "yyyy-MM-dd HH:mm")); //租车时间
        }
        dailyEndTime.setText(DateUtil.formatLongDate(previewOrder.order.orderEndTime, "yyyy-MM-dd HH:mm"));  //预计还车时间
        chargeMode.setText("长租价格");
        String longtime;
        if (previewOrder.order.orderDays < 30) {
            longtime = previewOrder.order.orderDays + "天";
        } else {
            longtime = previewOrder.order.orderDays / 30 + "个月";
        }
        dailyPriceView.setVisibility(View.VISIBLE);
        // For long rentals, the rate and total come from feeInfo; daily orders use the order's
        // dayPrice and needPayAmt.
        dailyPrice.setText(previewOrder.feeInfo.rentPrice + "元/" + longtime);
        orderShowType.setText("长租");
        total.setText(previewOrder.feeInfo.totalAmt + "元");
        reserveDays.setText(String.valueOf(previewOrder.order.orderDays));
        dailyInfoView.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
            lateAmtView.setVisibility(View.VISIBLE);
            lateAmt.setText(previewOrder.order.lateAmt + "元");
        }
    }

    private void initDailyView(PreviewOrder orderInfo) {
        pickUpCity.setText(previewOrder.server.serverName);  //车辆所在城市
        pickUpSite.setText(previewOrder.order.fetchStationName); //取车门店
        if (previewOrder.order.orderStartTime == 0) {
            dailyStartTime.setText("");
        } else {
            dailyStartTime.setText(DateUtil.formatLongDate(previewOrder.order.orderStartTime, "yyyy-MM-dd HH:mm")); //租车时间
        }
        dailyEndTime.setText(DateUtil.formatLongDate(previewOrder.order.orderEndTime, "yyyy-MM-dd HH:mm"));  //预计还车时间
        dailyPriceView.setVisibility(View.VISIBLE);
        chargeMode.setText("日租单价");
        dailyPrice.setText(previewOrder.order.dayPrice + "元/天");
        total.setText(orderInfo.order.needPayAmt + "元");
        orderShowType.setText("日租");
        reserveDays.setText(String.valueOf(previewOrder.order.orderDays));
        dailyInfoView.setVisibility(View.VISIBLE);
        if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
            lateAmtView.setVisibility(View.VISIBLE);
            lateAmt.setText(previewOrder.order.lateAmt + "元");
        }
    }

    private void initHourlyView(PreviewOrder orderInfo) {
        // A fetchTime of 0 leaves the start field blank.
        if (previewOrder.order.fetchTime == 0) {
            hourlyStartTime.setText("");
        } else {
            hourlyStartTime.setText(DateUtil.formatLongDate(previewOrder.order.fetchTime, "yyyy-MM-dd HH:mm"));
        }
        hourlyEndTime.setText(DateUtil.formatLongDate(previewOrder.order.returnTime, "yyyy-MM-dd HH:mm"));
        orderShowType.setText("时租");
        rentTime.setText(CommonUtils.formatMinute(previewOrder.order.minutes));
        rentDistance.setText(previewOrder.order.mileage + "KM");
        hourlyInfoView.setVisibility(View.VISIBLE);
        total.setText(orderInfo.order.needPayAmt + "元");
        hourlyPriceView.setVisibility(View.VISIBLE);
        hourlyPrice.setText(orderInfo.order.minutePrice + "元");
        if (!CommonUtils.isEmptyDouble(previewOrder.order.lateAmt)) {
            lateAmtView.setVisibility(View.VISIBLE);
            lateAmt.setText(previewOrder.order.lateAmt + "元");
        }
    }

    private void initFeeViw(PreviewOrder orderInfo) {
        // Long orders show the additional price as the safe fee and the deposit already paid. The
        // amount still owed is shown only when it is non-zero.
        if (orderInfo.order.orderType == 3) {
            safeFee.setText(previewOrder.feeInfo.additionalPrice + "元");
            depositView.setVisibility(View.VISIBLE);
            needPayView.setVisibility(View.VISIBLE);
            depositFee.setText("已缴纳" + previewOrder.feeInfo.payPledgeAmt + "元");
            if (previewOrder.feeInfo.needPayPledgeAmt == 0) {
                needPayView.setVisibility(View.GONE);
            } else {
                needPayFee.setText(previewOrder.feeInfo.needPayPledgeAmt + "元");
            }
        } else {
            depositView.setVisibility(View.GONE);
            // The three premium amounts are joined with plus signs, then each "+0.0" is removed.
            // For example, 20.0, 0.0 and 5.0 become "20.0+0.0+5.0元" and then "20.0+5.0元".
            String str = previewOrder.order.premiumAmt+"+"+previewOrder.order.premiumExtraAmt+"+"+previewOrder.order.premiumOtherAmt+"元";
            safeFee.setText(str.replace("+0.0",""));
        }

        // The coupon row is hidden once balance or a coupon has been used, and for official
        // orders. It relies on orderType already being final.
        if (previewOrder.order.isUsedBalance || previewOrder.order.isUsedCoupon || orderType == OrderTypeEnums.OFFICIAL_HOURLY
                || orderType == OrderTypeEnums.OFFICIAL_DAILY) {

            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            //预览长租订单的优惠信息
            if (previewOrder.order.orderType == 3) {
                couponAndDiscount.setText("-" + previewOrder.feeInfo.coupAmt + "元(" + previewOrder.feeInfo.couponName + ")");
            }
            if (previewOrder.order.couponRecId != 0) {
                couponAndDiscount.setText("-" + previewOrder.order.coupAmt + "元(" + previewOrder.order.couponName + ")");
            }
            couponCount.setText(previewOrder.order.couponRecCount + "张");
        }
        // The towing row is shown only when towingAmt is non-empty by CommonUtils.isEmptyDouble.
        if (!CommonUtils.isEmptyDouble(previewOrder.order.towingAmt)) {
            pullingFeeView.setVisibility(View.VISIBLE);
            pullingFee.setText(previewOrder.order.towingAmt + "元");
        }
    }

    public void initTitle() {
        // updateTitle differs only in showing the fifth element, the right button.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        // Status 8 shows the pay title, and status 1 switches to pay mode with the cancel button.
        // Any other status keeps the preview title.
        if (previewOrder.order.orderStatus == 8) {
            titleBar.setTitleText(R.string.pay_order);
        } else if (previewOrder.order.orderStatus == 1) {
            updateTitle();
        } else {
            titleBar.setTitleText(R.string.preview_order);
        }
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.pay_order);
        titleBar.setBtnRight(R.string.cancel_order);
        // The cancel screen receives the order id and type as Integers, plus an official flag when
        // requestType is non-empty.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("orderId", Integer.valueOf(orderId));
                intent.putExtra("orderType", Integer.valueOf(previewOrder.order.orderType));
                if (!CommonUtils.isEmpty(previewOrder.order.requestType)) {
                    intent.putExtra("isOfficialOrder", true);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the amount from the total text by dropping the unit character. A zero amount skips
     * the dialog and calls balancePay with an empty password; long orders hide the balance option.
     */
    private void showPayDialog() {
        payWayDialog = new PayWayDialog(mContext, this);
        String totalText = total.getText().toString().trim();
        needPay = totalText.substring(0, totalText.length() - 1);
        if (previewOrder.order.orderType == 3) {
            // Double.valueOf throws if the remaining text is not a number.
            if (Double.valueOf(needPay) == 0) {
                balancePay("");
            } else {
                payWayDialog.show();
                payWayDialog.setBalanceVisibility(View.GONE);
                payWayDialog.setDefaultPay(needPay, couponRecId, null);
            }
        } else {
            if (Double.valueOf(needPay) == 0) {
                balancePay("");
            } else {
                payWayDialog.show();
                payWayDialog.setDefaultPay(needPay, couponRecId, null);
            }
        }
    }

    /**
     * The balance request uses payMethod "9" and chargeType "2", or "4" for an overdue order. The
     * answer arrives in initBalanceInfo.
     */
    private void getBalancePayInfo() {
        payParams.put("orderId", orderId);
        payParams.put("payMethod", "9");
        payParams.put("chargeType", "2");
        if (orderType == OrderTypeEnums.EXCEED_DAILY) {
            payParams.put("chargeType", "4");
        }
        if (orderType == OrderTypeEnums.EXCEED_LONG) {
            payParams.put("chargeType", "4");
        }
        mPresenter.queryBalancePayInfo(payParams);
    }

    /**
     * A non-empty password is MD5-hashed before it is sent, and an empty one is sent as an empty
     * string. The result arrives in onBalancePaySuccess or onBalancePayError.
     */
    private void balancePay(String password) {
        JSONObject map = new JSONObject();
        map.put("orderId", orderId);
        if (!CommonUtils.isEmpty(password)) {
            map.put("payPassword", MD5Util.MD5(password));
        } else {
            map.put("payPassword", "");
        }
        map.put("payOrderNo", payOrderNo);
        mPresenter.onBalancePay(map);
    }

    /**
     * WeChat uses payMethod "1", with the same chargeType rule. The answer arrives in
     * initWechactPayInfo.
     */
    private void getWechactPayInfo() {
        payParams.put("orderId", orderId);
        payParams.put("payMethod", "1");
        payParams.put("chargeType", "2");
        if (orderType == OrderTypeEnums.EXCEED_DAILY) {
            payParams.put("chargeType", "4");
        }
        if (orderType == OrderTypeEnums.EXCEED_LONG) {
            payParams.put("chargeType", "4");
        }
        mPresenter.queryWechactInfo(payParams);
    }

    /**
     * Alipay uses payMethod "2", with the same chargeType rule. The answer arrives in
     * initAliPayInfo.
     */
    private void getAliPayInfo() {
        payParams.put("orderId", orderId);
        payParams.put("payMethod", "2");
        payParams.put("chargeType", "2");
        if (orderType == OrderTypeEnums.EXCEED_DAILY) {
            payParams.put("chargeType", "4");
        }
        if (orderType == OrderTypeEnums.EXCEED_LONG) {
            payParams.put("chargeType", "4");
        }
        mPresenter.queryAlipayInfo(payParams);
    }

    private void paySuccessCallback() {
        // The dialog cannot be dismissed by back or by tapping outside, so handResult is its only
        // exit. It opens OrderJudgeActivity only for status 8, then finishes.
        final PaySuccessDialog dialog = new PaySuccessDialog(mContext, new PaySuccessDialog.ResultHandler() {
            @Override
            public void handResult() {
                if (previewOrder.order.orderStatus == 8) {
                    intent = new Intent(mContext, OrderJudgeActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("payAmt", needPay);
                    startActivity(intent);
                }
                finish();
            }
        });
        String totalText = total.getText().toString().trim();
        // The shown amount is the total text minus its unit character, computed the same way as
        // needPay.
        dialog.show(totalText.substring(0, totalText.length() - 1));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's request code with returned data counts, so backing out with no
        // data changes nothing. modifyCoupon sends the new coupon for this order.
        if (requestCode == 1 && data != null) {
            couponRecId = data.getStringExtra("couponRecId");
            couponName = data.getStringExtra("couponName");
            JSONObject map = new JSONObject();
            map.put("orderId", orderId);
            map.put("couponRecId", couponRecId);
            mPresenter.modifyCoupon(map);
        }
    }

}
