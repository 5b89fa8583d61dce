/*
 * Lets the user cancel an order: pick preset reasons or type one, then confirm. init reads the
 * order id, type and official flag from the Intent and asks the presenter for a fee (hourly) or a
 * cancel message (other known types). initOrderFee and initCancelMessage fill the fee panel, and
 * isNeedPay is set only by initOrderFee. Tapping a reason updates chooseMap and chooseList.
 * Confirming goes through cancelOrder to the presenter, whose answer reaches initCancelOrder and
 * ends the screen.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.OrderFeeBean;
import com.calvenor.krunner.business.contracts.CancelOrderContracts;
import com.calvenor.krunner.business.model.CancelOrderModel;
import com.calvenor.krunner.business.presenter.CancelOrderPresenter;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 取消订单
 */
public class CancelOrderActivity extends CustomActivity<CancelOrderPresenter, CancelOrderModel> implements CancelOrderContracts.View {


    @Bind(R.id.not_find_car)
    TextView notFindCar;
    @Bind(R.id.change_plane)
    TextView changePlane;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.mistake_order)
    TextView mistakeOrder;
    @Bind(R.id.bad_shape)
    TextView badShape;
    @Bind(R.id.lay2)
    LinearLayout lay2;
    @Bind(R.id.other_reasons)
    EditText otherReason;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.sure)
    TextView sure;

    @Bind(R.id.order_fee_time)
    TextView orderFeeTime;

    @Bind(R.id.order_fee_money)
    TextView orderFeeMoney;

    @Bind(R.id.order_fee_view)
    LinearLayout orderFeeView;

    private Intent intent;
    /**
     * 存放选择的原因, 以控件 id 为键
     */
    private Map<Integer, String> chooseMap = new ArrayMap<>();
    /**
     * Holds the chosen reason texts in tap order and joins them into the request. chooseMap, keyed
     * by view id, only records whether a reason is currently picked.
     */
    private List<String> chooseList = new ArrayList<>();

    private String otherReasons;
    /**
     * Falls back to 0 when the Intent has no "orderId" extra.
     */
    private int orderId;
    private int orderType;  //订单类型
    private boolean isOfficialOrder;//是否是企业订单

    /**
     * Stays false unless initOrderFee sees a positive minute amount, so orders of other types
     * never show the fee dialog.
     */
    private boolean isNeedPay = false;//是否需要支付


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_cancel_order;
    }

    @Override
    public void initView() {
        init();
    }


    /**
     * 初始化数据, 判断是否需要显示用车费用.
     */
    private void init() {

        intent = getIntent();

        // The extras are read before any request because the order id goes into every presenter
        // call.
        orderId = intent.getIntExtra("orderId", 0);
        orderType = intent.getIntExtra("orderType", 0);
        isOfficialOrder = intent.getBooleanExtra("isOfficialOrder", false);

        JSONObject map = new JSONObject();
        map.put("orderId", orderId);
        // Any other type, including 0 when the extra is missing, sends no query, so neither fee
        // callback fills the panel.
        if (orderType == OrderTypeEnums.HOURLY.getValue()) {
            mPresenter.queryOrderFee(map);
        } else if (orderType == OrderTypeEnums.DAILY.getValue()) {

            mPresenter.queryCancelMessage(map);
        } else if (orderType == 3) {

            mPresenter.queryCancelMessage(map);
        }
    }


    /**
     * other_reasons is listed, but its case below is a no-op, so tapping the text box only focuses
     * it.
     */
    @OnClick({R.id.not_find_car, R.id.change_plane, R.id.mistake_order, R.id.bad_shape, R.id.cancel, R.id.sure, R.id.other_reasons})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.not_find_car:
                toggleReason(notFindCar, R.id.not_find_car);
                break;
            case R.id.change_plane:
                toggleReason(changePlane, R.id.change_plane);
                break;
            case R.id.mistake_order:
                toggleReason(mistakeOrder, R.id.mistake_order);
                break;
            case R.id.bad_shape:
                toggleReason(badShape, R.id.bad_shape);
                break;
            case R.id.cancel:  //取消
                finish();
                break;
            case R.id.sure:  //确定
                // The prompt appears only for an official order with a fee. cancelOrder then runs
                // from the dialog's confirm button after the dialog closes, not right away.
                if (isOfficialOrder && isNeedPay) {
                    getPromptDialog();
                    dialog.setTitleText(R.string.prompt);
                    dialog.setMessageText("该订单已产生费用，我们将与您的单位结算");
                    dialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            cancelOrder();
                        }
                    });
                } else {
                    cancelOrder();
                }
                break;
            case R.id.other_reasons:
                break;
        }
    }

    /**
     * The map entry for resId decides the state. Example: the first tap on not_find_car adds its
     * text to both collections and highlights it. A second tap finds the entry, restores the gray
     * style and removes the text from both.
     */
    private void toggleReason(TextView textView, int resId) {

        if (!CommonUtils.isEmpty(chooseMap.get(resId))) {
            textView.setBackgroundResource(R.drawable.shape_round_gray_20);
            textView.setTextColor(mContext.getResources().getColor(R.color.second_gray));

            chooseMap.remove(resId);
            // List.remove(Object) drops the first equal string, so two reasons with the same text
            // would remove each other's entry.
            chooseList.remove(textView.getText().toString());
        } else {
            chooseList.add(textView.getText().toString());
            chooseMap.put(resId, textView.getText().toString());
            textView.setBackgroundResource(R.drawable.dialog_sure_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 取消订单.
     */
    private void cancelOrder() {
        otherReasons = otherReason.getText().toString();
        // At least one picked reason or some typed text is required. Otherwise only a toast is
        // shown and nothing is sent.
        if (chooseList.isEmpty() && otherReasons.isEmpty()) {
            T.showShort(mContext, "请选择取消订单原因");
        } else {
            // Each reason is followed by a comma. Example: ["A","B"] gives "A,B,".
            String reasons = "";
            //选择的数组
            for (int i = 0; i < chooseList.size(); i++) {
                reasons += chooseList.get(i) + ",";  //逗号分隔
            }

            JSONObject params = new JSONObject();
            params.put("orderId", orderId);
            // Here chooseList cannot be empty, because the empty case was rejected above, so
            // cutting the last char only strips the trailing comma ("A,B," becomes "A,B"). Typed
            // text replaces the picked reasons instead of joining them.
            if (otherReasons.isEmpty()) {
                params.put("reasons", reasons.substring(0, reasons.length() - 1));
            } else {
                params.put("reasons", otherReasons);
            }
            // Both branches make the same call, so the order type does not change the request.
            if (orderType == OrderTypeEnums.HOURLY.getValue()) {
                mPresenter.requestCancelOrder(params);
            } else {
                mPresenter.requestCancelOrder(params);
            }
        }
    }

    /**
     * 是否需要支付.
     */
    @Override
    public void initOrderFee(OrderFeeBean.OrderFee orderFeeBean) {

        // Only a positive minute amount marks the order as payable. Example: "12.5" shows the
        // panel with the minutes text and "12.5元".
        if (CommonUtils.stringToDouble(orderFeeBean.getMinuteAmt()) > 0) {
            isNeedPay = true;
            orderFeeView.setVisibility(View.VISIBLE);
            orderFeeTime.setText("您已用车" + orderFeeBean.getMinutes() + "分钟，需支付");
            orderFeeMoney.setText(orderFeeBean.getMinuteAmt() + "元");
        }
    }

    @Override
    public void initCancelOrder(int orderStatus) {
        // Status 7 finishes every activity held in AllActivitys.dailyAddOrder, then this one
        // below.
        if (orderStatus == 7) {//订单取消成功

            T.showShort(mContext, "订单取消成功");
            Observable.fromIterable(AllActivitys.dailyAddOrder).subscribe(new Consumer<Activity>() {
                @Override
                public void accept(@NonNull Activity activity) throws Exception {
                    activity.finish();
                }
            });

        } else if (orderStatus == 8) {
            // Status 8 means a fee is still due. It opens OrderPreviewActivity with the HOURLY
            // flag and the order id as a string, not an int.
            T.showShort(mContext, "订单取消成功，请支付已产生费用");
            intent = new Intent(mContext, OrderPreviewActivity.class);
            intent.putExtra("flag", OrderTypeEnums.HOURLY.getValue());
            intent.putExtra("orderId", orderId + "");
            startActivity(intent);
        }

        // Runs for every status, including ones other than 7 and 8, which close the screen without
        // a toast.
        finish();
    }


    /**
     * 填充取消提示信息.
     */
    @Override
    public void initCancelMessage(OrderFeeBean.OrderFee fee) {
        // Official orders keep the panel's visibility unchanged. Only the message is written into
        // the time view, and the money view is hidden.
        if (!isOfficialOrder) {
            orderFeeView.setVisibility(View.VISIBLE);
        }

        orderFeeMoney.setVisibility(View.GONE);
        orderFeeTime.setText(fee.getMessage());
    }
}
