/*
 * Connects the home screen to a HomeModel. Each request method hands its arguments plus this
 * presenter to the model. Each result method passes the model's data straight to the IHomeActivity
 * view, with no checks or changes. The presenter keeps no state besides that view and the model
 * built in its constructor.
 */
package com.calvenor.krunner.business.home.presenter.impl;

import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.GoingCount;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.SysSettingBean;
import com.calvenor.krunner.business.home.model.IHomeModel;
import com.calvenor.krunner.business.home.model.impl.HomeModel;
import com.calvenor.krunner.business.home.presenter.IHomePresenter;
import com.calvenor.krunner.business.home.view.IHomeActivity;

import java.io.File;
import java.util.Map;

public class HomePresenter implements IHomePresenter {
    private IHomeActivity iHomeActivity;
    private IHomeModel iHomeModel;

    /**
     * Binds one view for the presenter's lifetime and builds its own HomeModel, so each instance
     * has a separate model object.
     */
    public HomePresenter(IHomeActivity iHomeActivity){
        this.iHomeActivity = iHomeActivity;
        iHomeModel = new HomeModel();
    }

    /**
     * 请求首页
     */
    @Override
    public void getHomeActivities() {
        iHomeModel.getHomeActivities(this);
    }

    /**
     *请求放假通知等公共消息成功
     */
    @Override
    public void getHomeActivitiesSuccess(PublicMsgBean homeMsgBean) {
        iHomeActivity.getHomeActivitiesSuccess(homeMsgBean);
    }

    /**
     * 请求所有站点
     */
    @Override
    public void getAllCitySite() {
        iHomeModel.getAllCitySite(this);
    }

    /**
     * 默认站点数据
     * @param stationList
     */
    @Override
    public void setAllCitySite(StationListBean stationList) {
        iHomeActivity.setAllCitySite(stationList);
    }

    @Override
    public void getCarList(Map<String, String> map) {
        iHomeModel.getCarList(map,this);
    }

    @Override
    public void getCarListSuccess(CarsBean carsBean) {
        iHomeActivity.getCarListSuccess(carsBean);
    }

    @Override
    public void getCarListError(String strMsg) {
        iHomeActivity.getCarListError(strMsg);
    }

    @Override
    public void onPostOrder(Map<String,String> map) {
        // Uses the model's home-specific order call, while SelectCarPresenter uses onPostOrderCar
        // for the same interface method.
        iHomeModel.onPostOrderHome(map,this);
    }
    @Override
    public void onPostOrderSuceess(OrderBean orderBean) {
        // Bridges the interface's onPostOrderSuceess spelling to the view's onPostOrderSuccess, so
        // renaming either side means updating this call.
        iHomeActivity.onPostOrderSuccess(orderBean);
    }

    @Override
    public void onPostOrderError(String msg) {
        iHomeActivity.onPostOrderError(msg);
    }

    @Override
    public void onPostCarTypes() {
        iHomeModel.onPostCarType(this);
    }

    @Override
    public void onPostSysSetting() {
        iHomeModel.onPostSysSetting(this);
    }

    @Override
    public void onPostSysSettingSuccess(SysSettingBean sysSettingBean) {
        iHomeActivity.onPostSysSettingSuccess(sysSettingBean);
    }

    @Override
    public void onPostCarTypeSuccess(CarType carType) {
        // The car-type result arrives in onPostCarTypeSuccess and goes to the view's plural-named
        // onPostCarTypesSuccess.
        iHomeActivity.onPostCarTypesSuccess(carType);
    }

    @Override
    public void onPostServers() {
        // Serving cities are requested through the model's onPostCities, and the result returns as
        // a ServersBean in onPostServersSuccess.
        iHomeModel.onPostCities(this);
    }

    @Override
    public void onPostServersSuccess(ServersBean cityBean) {
        iHomeActivity.onPostServersSuccess(cityBean);
    }

    /**
     * 获取进行中订单数
     *
     * @param memberId
     */
    @Override
    public void onGoingCount(String memberId) {
        // memberId goes to the model as given, with no null or empty check made here.
        iHomeModel.queryOngoingCount(memberId,this);
    }

    @Override
    public void onGoingCountData(GoingCount count) {
        iHomeActivity.onGoingCountData(count);
    }

    @Override
    public void onUpdatePhoto(Map<String, String> params, File photo) {
        // The parameters and the photo file go to the model together, and only a success callback
        // is declared for this request.
        iHomeModel.onUpdatePhoto(params,photo,this);
    }

    @Override
    public void onUpdateSuccess(MessageBean pathBean) {
        iHomeActivity.onUpdateSuccess(pathBean);
    }

}
