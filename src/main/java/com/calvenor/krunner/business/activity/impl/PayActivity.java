/*
 * Shows an order's fee breakdown and lets the user pay it by balance, WeChat or Alipay through a
 * presenter. onCreate binds the views, registers with EventBus and calls init, which requests the
 * order summary. onOrderSummarySuccess then stores the order and car and fills the screen; until
 * that happens, the confirm button does nothing. Balance payment has two steps: onBalanceInfo
 * saves payOrderNo and opens a password popup, and the typed password comes back through
 * inputFinish to balancePay. Each success path, including any IntEvent on EventBus, ends in
 * paySuccessCallback.
 */
package com.calvenor.krunner.business.activity.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.activity.IPayActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderSummary;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.event.IntEvent;
import com.calvenor.krunner.business.immediately.view.impl.CancelOrderActivity;
import com.calvenor.krunner.business.presenter.IPayPresenter;
import com.calvenor.krunner.business.presenter.impl.PayPresenter;
import com.calvenor.krunner.business.reserve.view.impl.CarFindDailyActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.OnPasswordInputFinish;
import com.calvenor.krunner.widget.PayWayView;
import com.calvenor.krunner.widget.PopEnterPassword;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Map;

/**
 * IPayActivity receives the presenter's results, CallbackPayWay receives the chosen pay way, and
 * OnPasswordInputFinish receives the typed balance password.
 */
public class PayActivity extends BaseActivity implements IPayActivity, PayWayView.CallbackPayWay, OnPasswordInputFinish{

    private Context mContext;
    private OrderFlagEnums flag;
    private IPayPresenter presenter;
    private Intent intent;
    private OrderSummary.ContentBean.OrderBean order;
    private String orderId;
    /**
     * The amount still owed, parsed from the order's needPayAmt in initText. It is null until the
     * summary arrives, and a value of 0 sends the confirm button straight to a password-less
     * balance payment.
     */
    private Double payAmt;
    /**
     * Stays null until PayWayView reports a choice through onRequestPay. While it is null, confirm
     * sends nothing unless payAmt is 0.
     */
    private PayWay payWay;
    private Map<String, String> map;
    /**
     * Filled only by onBalanceInfo, so a zero-amount payment sends it as an empty string.
     */
    private String payOrderNo = "";
    private OrderSummary.ContentBean.CarBean car;
    /**
     * A new popup is made on each onBalanceInfo. The result callbacks check it for null because a
     * zero-amount payment reaches them without any popup having been shown.
     */
    private PopEnterPassword popEnterPassword;


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.car_pic)
    ImageView carPic;
    @Bind(R.id.car_type_name)
    TextView carTypeName;
    @Bind(R.id.linetext)
    LineTextView linetext;
    @Bind(R.id.mileage)
    TextView mileage;
    @Bind(R.id.mileage_fee)
    TextView mileageFee;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.time_fee)
    TextView timeFee;
    @Bind(R.id.immediately_view)
    LinearLayout immediatelyView;
    @Bind(R.id.reserve_text)
    TextView reserveText;
    @Bind(R.id.reserve_fee)
    TextView reserveFee;
    @Bind(R.id.reserve_view)
    RelativeLayout reserveView;
    @Bind(R.id.total_cost)
    TextView totalCost;
    @Bind(R.id.coupon_name)
    TextView couponName;
    @Bind(R.id.coupon_size)
    TextView couponSize;
    @Bind(R.id.coupon_view)
    RelativeLayout couponView;
    @Bind(R.id.balances)
    TextView balances;
    @Bind(R.id.balances_view)
    RelativeLayout balancesView;
    @Bind(R.id.need_pay_num)
    TextView needPayNum;
    @Bind(R.id.divide_10)
    View divide10;
    @Bind(R.id.pay_way_view)
    PayWayView payWayView;
    @Bind(R.id.conform_pay)
    TextView conformPay;
    @Bind(R.id.total_cost_view)
    RelativeLayout totalCostView;
    @Bind(R.id.need_pay_view)
    RelativeLayout needPayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_activity_pay);
        // Must follow setContentView so the views already exist; the binder throws if any bound id
        // is missing.
        ButterKnife.bind(this);
        mContext = this;
        AllActivitys.allActivityList.add(this);
        AllActivitys.activityMap.put(CarFindDailyActivity.class.getSimpleName(), this);
        // Needed so that helloEventBus receives IntEvents. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // init must come before initTitle because initTitle reads flag, which init sets from the
        // intent.
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //初始化
    private void init() {
        map = new ArrayMap<>();
        intent = getIntent();
        // If the intent has no "flag" extra, the order is treated as HourlyFlag.
        flag = OrderFlagEnums.forValue(intent.getIntExtra("flag", OrderFlagEnums.HourlyFlag.getValue()));
        orderId = intent.getStringExtra("orderId");
        map.put("orderId", orderId);
        presenter = new PayPresenter(this);
        // The reply arrives in onOrderSummarySuccess, which sets order and car and then fills the
        // screen.
        presenter.onOrderSummary(map);
        payWayView.initPayView(this, PayWay.BalancePay, 0);
    }

    //显示数据
    private void initText() {
        Glide.with(mContext).load(API.IMAGEURL + car.getPhotos()).into(carPic);
        carTypeName.setText(car.getCarTypeName());
        linetext.setText("费用明细");
        // Hourly orders show the mileage and time rows. The other three flags reuse the reserve
        // row with a different label.
        if (flag == OrderFlagEnums.HourlyFlag) {
            immediatelyView.setVisibility(View.VISIBLE);
            reserveView.setVisibility(View.GONE);
            mileage.setText("里程（" + order.getMileage() + "公里）");
            mileageFee.setText("￥" + order.getMileageAmt());
            time.setText("时间（" + CommonUtils.formatHours(order.getMinutes()) + "）");
            timeFee.setText("￥" + order.getMinuteAmt());
        } else if (flag == OrderFlagEnums.DailyFlag) {
            reserveView.setVisibility(View.VISIBLE);
            immediatelyView.setVisibility(View.GONE);
            // intValue truncates the day count. For example, a day price of 199 over 3.0 days
            // shows "(￥199*3)", and 2.7 days would show as 2.
            reserveText.setText("车辆租赁费（￥" + order.getDayPrice() + "*" + Double.valueOf(order.getOrderDays()).intValue() + "）");
            reserveFee.setText("￥" + order.getOrderDayAmt());
        }else if (flag == OrderFlagEnums.ExceedFlag) {
            reserveView.setVisibility(View.VISIBLE);
            immediatelyView.setVisibility(View.GONE);
            reserveText.setText("车辆超时费");
            reserveFee.setText("￥" + order.getNeedPayAmt());
            // Exceed orders hide the total and need-pay rows, so the overtime fee, taken from
            // needPayAmt, is the only amount shown.
            totalCostView.setVisibility(View.GONE);
            needPayView.setVisibility(View.GONE);
        }else if (flag == OrderFlagEnums.RenewalFlag) {
            reserveView.setVisibility(View.VISIBLE);
            immediatelyView.setVisibility(View.GONE);
            reserveText.setText("车辆续租费（￥" + order.getDayPrice() + "*" + Double.valueOf(order.getOrderDays()).intValue() + "）");
            reserveFee.setText("￥" + order.getOrderDayAmt());
        }
        totalCost.setText("￥" + order.getPayAmt());
        // The coupon row is hidden when there is no coupon name, but its texts are still set
        // below.
        if (CommonUtils.isEmpty(order.getCouponName())) {
            couponView.setVisibility(View.GONE);
        }
        balancesView.setVisibility(View.GONE);
        couponName.setText(order.getCouponName());
        couponSize.setText("-￥" + order.getCouponAmt());
        balancesView.setVisibility(View.GONE);
        balancesView.setVisibility(View.GONE);
        needPayNum.setText("￥" + order.getNeedPayAmt());
        // For example, a needPayAmt of "0.00" parses to 0.0, which makes the pay-way picker
        // unclickable here and routes confirm to the zero-amount path.
        payAmt = Double.valueOf(order.getNeedPayAmt());
        if (payAmt <= 0.00) {
            payWayView.setClickable(false);
        }

    }

    //标题栏布局
    private void initTitle() {
        // The two calls differ only in the fifth visibility argument, which is VISIBLE just for
        // daily orders, the only ones that also get a cancel button.
        if (flag == OrderFlagEnums.DailyFlag) {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        }else {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        titleBar.setTitleText(R.string.pay_order);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (flag == OrderFlagEnums.DailyFlag) {
            titleBar.setBtnRight(R.string.cancel_order);
            titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the intent field; the cancel screen receives PayFlag and the orderId.
                    intent = new Intent(mContext, CancelOrderActivity.class);
                    intent.putExtra("flag", OrderFlagEnums.PayFlag.getValue());
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            });
        }
    }

    //点击
    @OnClick({R.id.coupon_view, R.id.conform_pay})
    public void onClick(View view) {
        // Only conform_pay is handled in this switch.
        switch (view.getId()) {
            case R.id.conform_pay:
                // order is null until the summary arrives, so taps before that are ignored. The
                // check also keeps the payment builders from dereferencing a null order.
                if (order != null) {
                    // Checked before the pay way, so a fully covered order skips both the chosen
                    // channel and the password popup. It sends an empty password and the current
                    // payOrderNo, which is empty unless onBalanceInfo has already run.
                    if (payAmt == 0.00) {
                        balancePay("");
                        return;
                    }
                    // These are separate ifs, but payWay holds a single value, so at most one
                    // request starts.
                    if (payWay == PayWay.WechatPay) {
                        getPayReq();
                    }
                    if (payWay == PayWay.BalancePay) {
                        getBalancePayInfo();
                    }
                    if (payWay == PayWay.AliPay) {
                        getAlipayInfo();
                    }
                }
                break;
        }
    }

    @Override
    public void onPaySuccess(MessageBean bean) {

    }

    @Override
    public void onOrderSummarySuccess(OrderSummary orderSummary) {
        // Both fields must be set before initText, which reads them.
        order = orderSummary.getContent().getOrder();
        car = orderSummary.getContent().getCar();
        initText();
    }


    @Override
    public void onGetPayReqSuccess(WechatPay pay) {
        CommonUtils.wechatPay(mContext, pay);
    }

    @Override
    public void onGetPayReqError() {

    }

    @Override
    public void onAliPayInfoData(String info) {
        // AliPayUtil reports back through this handler: success leads to the shared success flow,
        // and failure only shows a toast, leaving the user on this screen.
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
    public void onBalanceInfo(BalancePay balancePay) {
        // Kept for balancePay, which sends it once the password has been typed.
        payOrderNo = balancePay.getContent().getOrderPay().getPayOrderNo();
        popEnterPassword = new PopEnterPassword(this, this);
        // Anchored at the bottom center of layoutContent. Passing this as the listener routes the
        // finished password to inputFinish.
        popEnterPassword.showAtLocation((View) this.findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setAmount(balancePay.getContent().getOrderPay().getPayAmt());
        popEnterPassword.setOperateName(balancePay.getContent().getOrderPay().getChargeType_Text());
        popEnterPassword.setOperatePrompt(R.string.balance_pay);
    }

    @Override
    public void onBalancePayResult() {
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        paySuccessCallback();
    }

    @Override
    public void onBalancePayError(String message) {
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
        // The server's message is shown as-is, and the user stays on this screen to try again.
        T.showLong(mContext, message);
    }

    //余额支付信息获取
    private void getBalancePayInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("couponRecId", order.getCouponRecId());
        // chargeType is "4" for exceed orders and "2" otherwise.
        if (flag == OrderFlagEnums.ExceedFlag) {
            map.put("chargeType", "4");
        }else {
            map.put("chargeType", "2");
        }
        presenter.onGetBalancePayInfo(map);
    }

    //微信支付信息获取
    private void getPayReq() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("couponRecId", order.getCouponRecId());
        // Exceed orders go to onWechatPay with a chargeType. Other orders go to onGetPayReq
        // without one.
        if (flag == OrderFlagEnums.ExceedFlag) {
            map.put("chargeType", "4");
            presenter.onWechatPay(map);
        }else {
            presenter.onGetPayReq(map);
        }
    }

    //支付宝支付信息获取
    private void getAlipayInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("couponRecId", order.getCouponRecId());
        presenter.onGetAlipayInfo(map);
    }

    //EventBus回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(IntEvent position) {
        paySuccessCallback();
    }

    //支付完成的跳转
    private void paySuccessCallback() {
        T.showShort(mContext, "支付成功");
        intent = new Intent(mContext, PaySuccessActivity.class);
        // payAmt is passed as a string, so 12.5 arrives as "12.5".
        intent.putExtra("flag", flag.getValue());
        intent.putExtra("orderId", orderId);
        intent.putExtra("payAmt", payAmt + "");
        startActivity(intent);
        // finish removes this screen, so going back from the success page does not return to a
        // paid order.
        finish();
    }

    @Override
    public void onRequestPay(PayWay way) {
        payWay = way;
    }

    @Override
    public void inputFinish(String password) {
        balancePay(password);
    }

    private void balancePay(String password) {
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        // Falls back to an empty string, so the couponRecId key is always present.
        if (CommonUtils.checkStrNotNull(order.getCouponRecId())) {
            map.put("couponRecId", order.getCouponRecId());
        }else {
            map.put("couponRecId", "");
        }
        // A non-empty password is sent as its MD5Util.MD5 hash. The zero-amount path sends an
        // empty string instead.
        if (!CommonUtils.isEmpty(password)) {
            map.put("payPassword", MD5Util.MD5(password));
        }else {
            map.put("payPassword", "");
        }
        map.put("payOrderNo", payOrderNo);
        presenter.onBalancePay(map);
    }

}
