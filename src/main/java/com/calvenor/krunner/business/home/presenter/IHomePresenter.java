package com.calvenor.krunner.business.home.presenter;

import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.GoingCount;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.SysSettingBean;

import java.io.File;
import java.util.Map;

/**
 * Presenter contract for the home screen. Each request method has a matching callback that the
 * model invokes with the parsed result.
 */
public interface IHomePresenter {
    /**
     * 请求首页
     */
    void getHomeActivities();

    /**
     *请求放假通知等公共消息成功
     */
    void getHomeActivitiesSuccess(PublicMsgBean homeMsgBean);

    /**
     * 请求所有站点
     */
    void getAllCitySite();

    /**
     * 默认站点数据
     * @param stationList 站点对象
     */
    void setAllCitySite(StationListBean stationList);


    /**
     * 获取站点车辆信息
     * @param params 请求参数
     */
    void getCarList(Map<String,String> params);

    /**
     * 请求站点车辆成功
     * @param carsBean 站点车辆对象
     */
    void getCarListSuccess(CarsBean carsBean);

    /**
     * 请求站点车辆失败
     * @param strMsg 失败信息
     */
    void getCarListError(String strMsg);

    /**
     * 提交订单
     * @param params 参数
     */
    void onPostOrder(Map<String,String> params);

    /**
     * 提交订单成功
     * @param orderBean 订单成功的返回对象
     */
    void onPostOrderSuceess(OrderBean orderBean);
    /**
     * 提交订单失败
     * @param msg 失败的提示信息
     */
    void onPostOrderError(String msg);

    /**
     *获取车型
     */
    void onPostCarTypes();

    /**
     *获取车型成功
     */
    void onPostCarTypeSuccess(CarType carType);

    /**
     * 获取服务城市
     */
    void onPostServers();
    /**
     *
     * @param cityBean  获取服务城市成功的返回bean
     */
    void onPostServersSuccess(ServersBean cityBean);

    /**
     * 获取系统设置
     */
    void onPostSysSetting();
    /**
     *
     * @param sysSettingBean  获取系统设置成功的返回bean
     */
    void onPostSysSettingSuccess(SysSettingBean sysSettingBean);

    /**
     * 获取进行中订单数
     */
    void onGoingCount(String memberId);

    /**
     *
     * @param count 解析数据
     */
    void onGoingCountData(GoingCount count);
    /**
     *上传头像
     */
    void onUpdatePhoto(Map<String, String> params, File file);
    /**
     * Called back with the upload result for the photo sent through onUpdatePhoto. No failure
     * callback is declared for the upload.
     */
    void onUpdateSuccess(MessageBean pathBean);
}
