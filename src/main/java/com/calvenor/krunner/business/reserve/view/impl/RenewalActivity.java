/*
 * Lets a user extend an existing rental by a number of days, either by paying for it or, when the
 * order carries a request type, by filing an application with a reason. The order comes in as a
 * serialized intent extra, and init fills the screen from it. Each change of day count or coupon
 * asks the presenter for a new price, which comes back through initTotalAmt. On submit, the shared
 * map field gets the order id, the day count and the charge type. The request then either goes out
 * as an application or passes through the pay-way dialog and onRequestPay to the matching
 * presenter payment. Presenter callbacks end the flow, mostly by finishing the activity.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.aliPay.AliPayUtil;
import com.calvenor.krunner.business.activity.CouponSelectedActivity;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.fragment.RentReasonFragment;
import com.calvenor.krunner.business.reserve.contracts.RenewalContracts;
import com.calvenor.krunner.business.reserve.model.RenewalModel;
import com.calvenor.krunner.business.reserve.presenter.RenewalPresenter;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PayWay;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.OnPasswordInputFinish;
import com.calvenor.krunner.widget.PayWayDialog;
import com.calvenor.krunner.widget.PopEnterPassword;
import com.calvenor.krunner.widget.TitleBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Calendar;
import java.util.Date;

public class RenewalActivity extends CustomActivity<RenewalPresenter,RenewalModel> implements PayWayDialog.CallbackPayWay,RenewalContracts.View, OnPasswordInputFinish {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.can_range)
    TextView canNum;
    @Bind(R.id.car_seat)
    TextView carSeat;
    @Bind(R.id.car_pic)
    ImageView carPic;
    @Bind(R.id.rent_reason)
    FrameLayout rentReason;
    @Bind(R.id.less)
    ImageView less;
    @Bind(R.id.day_num)
    TextView dayNum;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.day_price)
    TextView dayPrice;
    @Bind(R.id.premium_base_fee_type)
    TextView baseFeeType;
    @Bind(R.id.premium_base_fee1_type)
    TextView baseFee1Type;
    @Bind(R.id.premium_base_fee2_type)
    TextView baseFee2Type;
    @Bind(R.id.premium_base_feeAmt)
    TextView baseFeePrice;
    @Bind(R.id.premium_base_fee1Amt)
    TextView baseFee1Price;
    @Bind(R.id.premium_base_fee2Amt)
    TextView baseFee2Price;
    @Bind(R.id.fee1_view)
    RelativeLayout fee1View;
    @Bind(R.id.fee2_view)
    RelativeLayout fee2View;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.layoutContent)
    LinearLayout layoutContent;
    @Bind(R.id.coupon_and_discount)
    TextView couponAndDiscount;
    @Bind(R.id.coupon_count)
    TextView couponCount;
    @Bind(R.id.coupon_view)
    LinearLayout couponView;
    private PayWayDialog payWayDialog;
    RentReasonFragment fragment;
    /**
     * num holds the day count while a button is handled. maxDay comes from order.preorderDays, and
     * the add and less buttons keep the count between 1 and maxDay.
     */
    private int num, maxDay;
    private PopEnterPassword popEnterPassword;
    /**
     * One field is reused for every intent. init stores the incoming intent here, and later clicks
     * overwrite it with the intents for the rule and coupon screens.
     */
    private Intent intent;
    /**
     * startCalendar holds the order's current end. endCalendar is rebuilt from it on every change
     * of day count.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private OrderDb order;
    private PreviewOrder previewOrder;
    /**
     * Request body built up across calls. submit adds orderId, renewDays and chargeType, then
     * onRequestPay or getBalancePayInfo adds couponRecId and payMethod before this same object
     * goes to the presenter. Methods that declare a local map leave this one unchanged.
     */
    private JSONObject map = new JSONObject();
    /**
     * Filled from the balance-pay info response and sent along with the password.
     */
    private String payOrderNo = "";
    /**
     * Stays empty until a coupon is picked on the coupon screen. While it is empty, price requests
     * send "0" in its place.
     */
    private String couponRecId = "";
    private String couponName;
    private String beforeCouponRecId = "";

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_renewal;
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

    private void init(){
        intent = getIntent();
        // Every later step reads from this order, so the "order" extra is required.
        order = (OrderDb) intent.getSerializableExtra("order");
        // The text must be "1" before setTextEndTime runs, because that method reads the count
        // back from this view through getDayNum.
        dayNum.setText("1");
        maxDay = Integer.valueOf(order.preorderDays);
        dayPrice.setText(order.dayPrice + "元/天");
        startCalendar.setTime(new Date(order.orderEndTime));
        canNum.setText(String.valueOf(order.carNo));
        carSeat.setText(order.seatNum);
        carType.setText(order.carTypeName);
        beforeCouponRecId = String.valueOf(order.couponRecId);
        // Shows an end date one day after the current end and requests the first price.
        setTextEndTime(1);
        // An order with a request type switches the screen to application mode. The reason
        // fragment is placed in rent_reason and the submit label changes. The null check keeps a
        // second fragment from being added.
        if(fragment == null && !CommonUtils.isEmpty(order.requestType)){
            rentReason.setVisibility(View.VISIBLE);
            fragment = RentReasonFragment.newInstance("RentReasonFragment");
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.rent_reason);
            submit.setText("申请");
        }
        // The coupon picker is hidden when the order already used balance or a coupon. Otherwise
        // the picker shows, with its count text hidden.
        if(order.isUsedBalance || order.isUsedCoupon){
            couponView.setVisibility(View.GONE);
        }else {
            couponView.setVisibility(View.VISIBLE);
            couponCount.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy, so helloEventBus only gets posts while
        // the screen exists.
        EventBus.getDefault().register(this);
        AllActivitys.dailyAddOrder.add(this);
    }

    private void initTitle(){
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.renewal);
        titleBar.setBtnRight(R.string.billing_rule);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position",CommonContant.dayChargeRule_id);
                intent.putExtra("name",CommonContant.dayChargeRule_name);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.add,R.id.submit,R.id.coupon_view,R.id.less})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.add:
                num = getDayNum();
                // Example with maxDay 3: a count of 3 stays 3, while a count of 2 becomes 3 and
                // the end date and price are refreshed.
                if(num < maxDay) {
                    num = num + 1;
                    dayNum.setText("" + num);
                    setTextEndTime(num);
                }
                break;
            case R.id.less:
                num = getDayNum();
                if(num > 1) {
                    num = num - 1;
                    dayNum.setText("" + num);
                    setTextEndTime(num);
                }
                break;
            case R.id.submit:
                // These three entries stay in the shared map for whichever path follows.
                map.put("orderId", Integer.valueOf(order.orderId));
                map.put("renewDays", "" + getDayNum());
                map.put("chargeType","5");//续租
                // Without a request type the renewal goes to payment. With one, the fragment's
                // reason id and remark are added and the application is sent with no payment step.
                // The fragment exists here because init created it under the same condition.
                if(CommonUtils.isEmpty(order.requestType)){
                    selectPayWay();
                }else {
                    map.put("dictId", fragment.getReasonTypeId());
                    map.put("requestDescr", fragment.getRemark());
                    mPresenter.requestRenewal(map);
                }
                break;
            case R.id.coupon_view:
                intent = new Intent(mContext, CouponSelectedActivity.class);
                intent.putExtra("orderId",String.valueOf(order.orderId));
                intent.putExtra("renewDays",getDayNum());
                // onActivityResult checks for request code 1 before it reads the chosen coupon.
                startActivityForResult(intent,1);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the on-screen count, which this class only ever sets to whole numbers.
     */
    private int getDayNum(){
        return  Integer.parseInt(dayNum.getText().toString().trim());
    }

    /**
     * Example: with num 3, the end is the current end plus three calendar days. A local map then
     * asks for a new price through modifyCoupon, so the shared submit body is left unchanged. The
     * result comes back in initTotalAmt.
     */
    private void setTextEndTime(int num){
        endCalendar.setTime(startCalendar.getTime());
        endCalendar.add(Calendar.DATE,num);
        endTime.setText(CommonUtils.formatReserveTime(endCalendar));
        JSONObject map = new JSONObject();
        map.put("orderId",Integer.valueOf(order.orderId));
        map.put("renewDays",getDayNum());
        if (TextUtils.isEmpty(couponRecId)){
            map.put("couponRecId","0");
        }else {
            map.put("couponRecId",couponRecId);
        }
        mPresenter.modifyCoupon(map);
    }

    /**
     *选择支付方式
     */
    private void selectPayWay(){
        if(payWayDialog == null){
            payWayDialog = new PayWayDialog(mContext,this);
        }
        payWayDialog.show();
        // initTotalAmt writes the total with a one-character currency suffix, so cutting the last
        // character leaves the number: "120.5元" gives "120.5". An empty text means no price has
        // arrived yet.
        String totalStr = total.getText().toString().trim();
        if(TextUtils.isEmpty(totalStr)){
            T.showShort(mContext,"正在计算费用，请稍等");
        }else if (!TextUtils.isEmpty(couponRecId)) {
            // When a coupon brings the total to "0.0", the dialog closes and balance payment is
            // sent with an empty password, without asking for a payment way.
            if (totalStr.substring(0,totalStr.length() -1).equals("0.0")){
                payWayDialog.cancel();
                balancePay("");
            }else {
                // When a coupon is chosen, the dialog gets the literal "isUsed" in place of the
                // coupon id, together with the amount and the order's previous coupon.
                payWayDialog.setDefaultPay(totalStr.substring(0,totalStr.length() -1),"isUsed",beforeCouponRecId);
            }
        }else {
            payWayDialog.setDefaultPay(totalStr.substring(0,totalStr.length() -1),couponRecId,beforeCouponRecId);
        }

    }

    /**
     * A non-empty password is sent as its MD5 hash and an empty one as an empty string. payOrderNo
     * is whatever the last balance-info response set, or empty if none arrived.
     */
    private void balancePay(String password){
        JSONObject map = new JSONObject();
        map.put("orderId",Integer.valueOf(order.orderId));
        map.put("renewDays",Integer.valueOf(getDayNum()));
        if(!CommonUtils.isEmpty(password)) {
            map.put("payPassword", MD5Util.MD5(password));
        }else {
            map.put("payPassword","");
        }
        map.put("payOrderNo", payOrderNo);
        mPresenter.balancePay(map);
    }

    /**
     * Balance payment has two steps. This first step asks for payment info with method "9" and an
     * empty coupon id, and initBalanceInfo then collects the password.
     */
    private  void getBalancePayInfo(){
        map.put("couponRecId","");
        map.put("payMethod","9");
        mPresenter.loadBalancePayInfo(map);
    }

    /**
     * Values 1 and 2 add the chosen coupon and the pay method to the shared map and request WeChat
     * or Alipay data. Value 9 starts the balance flow, and any other value does nothing.
     */
    @Override
    public void onRequestPay(PayWay payWay) {
        switch (payWay.getValue()){
            case 1:
                map.put("couponRecId",couponRecId);
                map.put("payMethod","1");
                mPresenter.wechatPay(map);
                break;
            case 2:
                map.put("couponRecId",couponRecId);
                map.put("payMethod","2");
                mPresenter.aliPay(map);
                break;
            case 9://余额支付
                getBalancePayInfo();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Integer position) {
        if (position == 0){
            T.showShort(mContext, "续租成功");
            finish();
        }//支付成功
    }

    @Override
    public void inputFinish(String password) {
        JSONObject map = new JSONObject();
        map.put("orderId", Integer.valueOf(order.orderId));
        map.put("payPassword", MD5Util.MD5(password));
        map.put("payOrderNo",payOrderNo);
        mPresenter.balancePay(map);
    }

    @Override
    public void initBalancePayResult() {
        // The zero-total path calls balancePay without ever creating the popup, so
        // popEnterPassword can be null. The catch absorbs that case, and the success message and
        // finish still run.
        try {
            popEnterPassword.dismiss();
        }catch (Exception e){

        }
        T.showShort(mContext, "续租成功");
        finish();
    }

    @Override
    public void initBalanceInfo(BalancePay.OrderPay balancePay) {
        payWayDialog.cancel();
        payOrderNo = balancePay.getPayOrderNo();
        popEnterPassword = new PopEnterPassword(this,this);
        popEnterPassword.showAtLocation((View) findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setAmount(balancePay.getPayAmt());
        popEnterPassword.setOperateName(balancePay.getChargeType_Text());
        popEnterPassword.setOperatePrompt(R.string.balance_pay);
    }

    @Override
    public void initAliPayInfo(String payInfo) {
        // A successful payment closes the screen. A failed one only shows a message, so the user
        // stays on the screen and can try again.
        AliPayUtil payUtil = new AliPayUtil(this, payInfo, new AliPayUtil.ResultHandler() {

            @Override
            public void successful() {
                T.showShort(mContext, "续租成功");
                finish();
            }

            @Override
            public void failed() {
                T.showShort(mContext, R.string.pay_failed);
            }
        });
        payUtil.pay();
    }

    @Override
    public void initWechatPayInfo(WechatPay wechatPay) {
        CommonUtils.wechatPay(mContext,wechatPay);
        payWayDialog.cancel();
    }

    @Override
    public void initRequestResult() {
        T.showLong(mContext,"申请成功");
        finish();
    }

    @Override
    public void initTotalAmt(PreviewOrder order) {
        if (!TextUtils.isEmpty(couponRecId)){
            couponAndDiscount.setText("-"+order.order.coupAmt+"元("+couponName+")");
        }
        baseFeeType.setText(order.order.premiumCooperationTitle);
        baseFeePrice.setText(String.valueOf(order.order.premiumAmt));
        if (order.order.premiumExtraAmt != 0){
            baseFee1Type.setText(order.order.premiumAdditionalTitle);
            baseFee1Price.setText(String.valueOf(order.order.premiumExtraAmt));
        }else {
            fee1View.setVisibility(View.GONE);
        }
        if (order.order.premiumOtherAmt != 0){
            baseFee2Type.setText(order.order.premiumOtherTitle);
            baseFee2Price.setText(String.valueOf(order.order.premiumOtherAmt));
        }else {
            fee2View.setVisibility(View.GONE);
        }
        total.setText(order.order.totalAmt + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the coupon screen. Null data, such as when the user backs out,
        // keeps the previous coupon. A new choice triggers a price request with that coupon.
        if (requestCode == 1 && data != null){
            couponRecId = data.getStringExtra("couponRecId");
            couponName = data.getStringExtra("couponName");
            JSONObject map = new JSONObject();
            map.put("orderId",Integer.valueOf(order.orderId));
            map.put("renewDays",Integer.valueOf(getDayNum()));
            map.put("couponRecId",couponRecId);
            mPresenter.modifyCoupon(map);
        }
    }
}
