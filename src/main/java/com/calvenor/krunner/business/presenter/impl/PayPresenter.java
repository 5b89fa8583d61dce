/*
 * Routes every payment step between an activity and one Model created in the constructor: order
 * payment, order summary, WeChat pay requests, balance info and balance payment, and Alipay info.
 * Each request method hands its inputs and this presenter to the model. Each callback forwards its
 * result, or just the fact of success or failure, to the activity method of the same or a similar
 * name.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IPayActivity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderSummary;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IPayPresenter;

import java.util.Map;

public class PayPresenter implements IPayPresenter {

    private IPayActivity activity;
    private IModel model;

    public PayPresenter(IPayActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onPayOrder(String url, Map<String, String> params) {
        // Unlike the other requests here, the endpoint URL comes from the caller and is passed to
        // the model ahead of the parameters.
        model.onPayOrder(url, params, this);
    }

    @Override
    public void onPaySuccess(MessageBean messageBean) {
        // The payment outcome is delivered as a MessageBean rather than as a payment-specific
        // type.
        activity.onPaySuccess(messageBean);
    }

    @Override
    public void onOrderSummary(Map<String, String> params) {
        model.onOrderSummary(params, this);
    }

    @Override
    public void onOrderSummarySuccess(OrderSummary orderSummary) {
        activity.onOrderSummarySuccess(orderSummary);
    }

    @Override
    public void onGetPayReq(Map<String, String> params) {
        // Both WeChat-related requests pass this same presenter, so the success and error
        // callbacks below do not say which request produced them.
        model.onGetPayReq(params, this);
    }

    @Override
    public void onWechatPay(Map<String, String> params) {
        model.onWechatPay(params, this);
    }

    @Override
    public void onGetPayReqSuccess(WechatPay wechatPay) {
        activity.onGetPayReqSuccess(wechatPay);
    }
    @Override
    public void onGetPayReqError() {
        // This carries no detail, so the activity only learns that the request failed.
        activity.onGetPayReqError();
    }

    @Override
    public void onGetBalancePayInfo(Map<String, String> params) {
        model.onGetBalancePayInfo(params, this);
    }

    @Override
    public void onBalanceInfo(BalancePay balancePay) {
        // Balance info is fetched separately from the balance payment itself and arrives as a
        // BalancePay.
        activity.onBalanceInfo(balancePay);
    }

    @Override
    public void onBalancePay(Map<String, String> params) {
        model.onBalancePay(params, this);
    }

    @Override
    public void onBalancePayResult() {
        // Balance payment success carries no data, while failures arrive at onBalancePayError as a
        // message string.
        activity.onBalancePayResult();
    }

    @Override
    public void onBalancePayError(String message) {
        activity.onBalancePayError(message);
    }

    @Override
    public void onGetAlipayInfo(Map<String, String> params) {
        model.onGetAlipayInfo(params, this);
    }

    @Override
    public void onAliPayInfoData(String payInfo) {
        // The Alipay payment info arrives as a plain String and is passed on unchanged.
        activity.onAliPayInfoData(payInfo);
    }
}
