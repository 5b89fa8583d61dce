package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderSummary;
import com.calvenor.krunner.business.beans.WechatPay;

/**
 * 类描述：支付相关的接口
 */
public interface IPayActivity {
    //获取未支付订单详情成功
    void onOrderSummarySuccess(OrderSummary data);

    //服务器对支付结果消息的响应
    void onPaySuccess(MessageBean data);

    //获得微信的交互数据
    void onGetPayReqSuccess(WechatPay data);

    //获得支付宝的支付信息
    void onAliPayInfoData(String payInfo);

    //获取余额支付的信息
    void onBalanceInfo(BalancePay data);

    //余额支付结果
    void onBalancePayResult();

    //余额支付失败
    void onBalancePayError(String data);

    //获取微信请求信息失败了
    void onGetPayReqError();
}
