/*
 * Pairs each hourly rental request, order lookup and car return, with callbacks the model invokes
 * later. A failed return reports the whole MessageBean rather than a plain message string.
 */
package com.calvenor.krunner.business.immediately.presenter;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

import java.util.Map;

public interface ICarRentHourlyPresenter {

    //获取站点订单信息 请求数据方法
    void onOrderInfo(Map<String,String> paramsMap);

    //获取站点订单信息 视图更新
    void onOrderInfoSuccess(OrderBean orderBean);


    //  还车
    void onReturnCar(Map<String,String> paramsMap);

    //还车成功之后的回调
    void onReturnCarSuccess(StationBean stationBean);

    //还车失败时，返回错误信息
    void onReturnCarError(MessageBean messageBean);



}
