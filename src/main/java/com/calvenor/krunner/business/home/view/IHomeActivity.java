/*
 * Callbacks the home screen implements so that HomePresenter can deliver each request's result to
 * it as a bean, unchanged from the model. Failures arrive as plain strings. Only the car-list
 * request and order submission have a failure callback.
 */
package com.calvenor.krunner.business.home.view;

import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.GoingCount;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.SysSettingBean;

public interface IHomeActivity {
    /**
     *请求放假通知等公共消息成功
     */
    void getHomeActivitiesSuccess(PublicMsgBean homeMsgBean);

    /**
     * 默认站点数据
     * @param stationList
     */
    void setAllCitySite(StationListBean stationList);

    /**
     * 请求站点车辆成功
     * @param carsBean
     */
    void getCarListSuccess(CarsBean carsBean);

    /**
     * 请求站点车辆失败
     * @param strMsg
     */
    void getCarListError(String strMsg);

    /**
     * 提交订单成功
     */
    void onPostOrderSuccess(OrderBean orderBean);

    /**
     * 提交订单失败
     * @param msg
     */
    void onPostOrderError(String msg);

    /**
     *获取车型成功
     */
    void onPostCarTypesSuccess(CarType carType);

    /**
     *
     * @param cityBean  获取服务城市成功的返回bean
     */
    void onPostServersSuccess(ServersBean cityBean);

    /**
     *
     * @param sysSettingBean  获取系统设置成功的返回bean
     */
    void onPostSysSettingSuccess(SysSettingBean sysSettingBean);


    /**
     *
     * @param count 解析数据
     */
    void onGoingCountData(GoingCount count);

    /**
     * Receives the photo-upload result as a MessageBean, called from HomePresenter's
     * onUpdateSuccess.
     */
    void onUpdateSuccess(MessageBean pathBean);

}
