/*
 * Carries renewal payment requests from a pay screen to a Model for WeChat Pay, Alipay and balance
 * payment, and routes each result back. The model calls the matching callback on this presenter,
 * which forwards it under the view's own method names; for example, onWechatPayInfo becomes
 * onGetPayReqSuccess. The view type is the IPayActivity from the business.activity package, not
 * the one in reserve.view.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.activity.IPayActivity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.IRenewalPresenter;

import java.util.Map;

public class RenewalPresenter implements IRenewalPresenter {

    private IModel model;
    private IPayActivity activity;

    public RenewalPresenter(IPayActivity iPayActivity) {
        this.activity = iPayActivity;
        model = new Model();
    }

    @Override
    public void onWechatPay(Map<String, String> map) {
        model.onWechatPay(map, this);
    }

    @Override
    public void onWechatPayInfo(WechatPay wechatPay) {
        activity.onGetPayReqSuccess(wechatPay);
    }

    @Override
    public void onPaySError(final String msg) {
        // The view's onGetPayReqError is called with no arguments, so msg does not reach the view.
        activity.onGetPayReqError();
    }

    @Override
    public void onAliPay(Map<String, String> map) {
        model.onAliPay(map, this);
    }

    @Override
    public void onAliPayInfo(String aliData) {
        // The Alipay data string is passed through untouched for the view to use.
        activity.onAliPayInfoData(aliData);
    }

    @Override
    public void onGetBalancePayInfo(Map<String, String> map) {
        model.onGetBalancePayInfo(map,this);
    }

    @Override
    public void onBalanceInfo(BalancePay balancePay) {
        activity.onBalanceInfo(balancePay);
    }

    @Override
    public void onBalancePay(Map<String, String> map) {
        model.onBalancePay(map,this);
    }

    @Override
    public void onBalancePayResult() {
        activity.onBalancePayResult();
    }

    @Override
    public void onBalancePayError(String msg) {
        activity.onBalancePayError(msg);
    }
}
