/*
 * Splits cancelling into three request/callback pairs: fee preview, cancel and cancel reminder.
 * Each request method starts model work, and the model later calls the matching success or error
 * method with the parsed reply.
 */
package com.calvenor.krunner.business.immediately.presenter;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.OrderFee;

import java.util.Map;

public interface ICancelOrderPresenter {


    //获取取消订单支付预览数据
    void onPostOrderFee(Map<String,String> paramsMap);

    //获取取消订单支付预览数据 成功后的回调
    void onOrderFeeSuccess(OrderFee orderFee);


    //确认取消订单 数据请求
    void onPostCancelOrder(String baseUrl,Map<String,String> paramsMap);

    //成功取消订单之后的回调
    void onCancelOrderSuccess(ErrorBean errorBean);

    //取消订单失败时的回调
    void onCancelOrderError(String message);


    //取消订单提醒 请求数据
    void onCancelMessage(Map<String,String> paramsMap);

    //取消订单提醒获取成功后的回调
    void onCancelMessageSuccess(OrderFee orderFee);

}
