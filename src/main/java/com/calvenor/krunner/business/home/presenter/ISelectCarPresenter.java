package com.calvenor.krunner.business.home.presenter;

import com.calvenor.krunner.business.beans.NearCarBean;
import com.calvenor.krunner.business.beans.OrderBean;

import java.util.Map;

/*
*选择汽车页面
*/
public interface ISelectCarPresenter {
    /**
     * 请求站点车辆信息
     */
    void getNearCarList(Map<String,String> params);

    /**
     * 请求选择车的数据成功
     */
    void getNearCarSuccess(NearCarBean carBean);

    /**
     * 请求选择车的数据错误
     */
    void getNearCarError(String errString);

    /**
     * 下单
     */
    void onPostOrder(Map<String,String> params);

    /**
     * 下单成功
     */
    void onPostOrderSuceess(OrderBean orderBean);
    /**
     * 下单失败
     */
    void onPostOrderError(String msg);
}
