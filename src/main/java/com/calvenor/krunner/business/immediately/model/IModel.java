/*
 * Declares the network operations behind the hourly car screens. Each method takes the request
 * parameters plus the presenter that receives the parsed result, so a call returns at once and the
 * result arrives later through that presenter's callbacks. The two onOrderInfo overloads send the
 * same query and differ only in which presenter type gets the order.
 */
package com.calvenor.krunner.business.immediately.model;

import com.calvenor.krunner.business.immediately.presenter.ICancelOrderPresenter;
import com.calvenor.krunner.business.immediately.presenter.ICarFindHourlyPresenter;
import com.calvenor.krunner.business.immediately.presenter.ICarRentHourlyPresenter;

import java.util.Map;

public interface IModel {

    //联网获取站点信息
    void onPostSitesInfo(Map<String,String> paramsMap, ICarFindHourlyPresenter iCarFindPresenter);


    //联网获取取消订单跳转支付预览数据
    void onPostOrderFee(Map<String,String> paramsMap, ICancelOrderPresenter iCancelOrderPresenter);


    //联网获取取消订单
    void onPostCancelOrder(String baseUrl,Map<String,String> paramsMap, ICancelOrderPresenter iCancelOrderPresenter);



    //获取站点订单信息
    void onOrderInfo(Map<String,String> paramsMap, ICarRentHourlyPresenter iCarRentHourlyPresenter);



    //联网获取取消订单提醒
    void onCancelMessage(Map<String,String> paramsMap, ICancelOrderPresenter iCancelOrderPresenter);



    //还车
    void onReturnCar(Map<String,String> paramsMap, ICarRentHourlyPresenter iCarRentPresenter);


    //获取站点订单信息
    void onOrderInfo(Map<String,String> paramsMap, ICarFindHourlyPresenter iCarFindPresenter);

}
