package com.calvenor.krunner.business.immediately.presenter;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

import java.util.Map;

/**
 * The model calls back only on code 0, so there is no error callback in this interface.
 */
public interface ICarFindHourlyPresenter {

    //获取站点信息 请求数据
    void onPostSites(Map<String,String> paramsMap);

    //获取站点信息 列表获取成功， 在进行视图更新
    void onSitesSuccess(StationInfo stationInfo);


    //获取订单信息 请求数据
    void onOrderInfo(Map<String,String> paramsMap);

    //获取小时车 订单信息 列表获取成功
    void onOrderInfoSuccess(OrderBean orderBean);

}
