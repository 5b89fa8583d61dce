package com.calvenor.krunner.business.home.view;

import com.calvenor.krunner.business.beans.NearCarBean;
import com.calvenor.krunner.business.beans.OrderBean;

/**
 * 当前页面所需的接口
 */

public interface ISelectCarActivity {
    /**
     * 订单成功
     */
    void onPostOrderSuccess(OrderBean orderBean);

    /**
     * 订单失败
     * @param msg
     */
    void onPostOrderError(String msg);

    /**
     * 请求的车的信息
     * @param carBean 汽车类
     */
    void getNearCarSuccess(NearCarBean carBean);

    /**
     * 请求汽车信息失败
     */
    void getNearCarError(String errString);

}
