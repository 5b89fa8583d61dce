/*
 * Presenter contract for paying a renewal by WeChat Pay, Alipay or account balance; each request
 * takes a string parameter map and has matching result callbacks.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.WechatPay;

import java.util.Map;

public interface IRenewalPresenter {
    //微信支付续费
    void onWechatPay(Map<String, String> map);

    void onWechatPayInfo(WechatPay wechatPay);

    void onPaySError(String msg);

    void onAliPay(Map<String,String> map);

    void onAliPayInfo(String aliData);

    void onGetBalancePayInfo(Map<String,String> map);

    void onBalanceInfo(BalancePay balancePay);

    void onBalancePay(Map<String,String> map);

    /**
     * Balance payment success carries no data, unlike the balance lookup, which returns a
     * BalancePay.
     */
    void onBalancePayResult();

    void onBalancePayError(String msg);
}
