/*
 * Declares the payment flows: paying an order at a URL the caller supplies, fetching an order
 * summary, and WeChat, balance and Alipay payments. Each request takes a parameter map and has a
 * matching callback. Only the pay-request and balance-payment flows declare error callbacks, and
 * the Alipay result arrives as a plain String.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderSummary;
import com.calvenor.krunner.business.beans.WechatPay;

import java.util.Map;

public interface IPayPresenter {
    void onPayOrder(String url, Map<String, String> params);

    void onPaySuccess(MessageBean messageBean);

    void onOrderSummary(Map<String, String> params);

    void onOrderSummarySuccess(OrderSummary orderSummary);

    void onGetPayReq(Map<String, String> params);

    /**
     * onGetPayReq and onWechatPay are separate requests, but only one result pair is declared for
     * them: onGetPayReqSuccess, carrying a WechatPay, and onGetPayReqError.
     */
    void onWechatPay(Map<String, String> params);

    void onGetPayReqSuccess(WechatPay wechatPay);

    void onGetPayReqError();

    void onGetBalancePayInfo(Map<String, String> params);

    void onBalanceInfo(BalancePay balancePay);

    void onBalancePay(Map<String, String> params);

    void onBalancePayResult();

    void onBalancePayError(String message);

    void onGetAlipayInfo(Map<String, String> params);

    void onAliPayInfoData(String payInfo);
}
