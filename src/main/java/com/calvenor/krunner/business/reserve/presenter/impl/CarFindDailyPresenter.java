/*
 * Relays daily car-find requests from the screen to a Model and relays the model's results back to
 * the screen. Each request hands the model this presenter as the callback target, so the model
 * answers through onStationSuccess or onOrderInfoSuccess, which pass the bean straight to the
 * view. No error callback exists here, so the view only hears of successes.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.ICarFindDailyPresenter;
import com.calvenor.krunner.business.reserve.view.ICarFindDailyActivity;

import java.util.Map;

public class CarFindDailyPresenter implements ICarFindDailyPresenter {

    private ICarFindDailyActivity activity;
    private IModel model;
    /**
     * Each presenter builds its own Model, and a null view would throw NullPointerException once a
     * result is forwarded.
     */
    public CarFindDailyPresenter(ICarFindDailyActivity activity) {
        this.activity =activity;
        model = new Model();

    }

    @Override
    public void onPostStation(Map<String, String> map) {
        model.onPostStation(map,this);
    }

    @Override
    public void onOrderInfo(Map<String, String> map) {
        model.onOrderInfo(map,this);
    }

    @Override
    public void onStationSuccess(StationInfo stationInfo) {
        activity.onStationSuccess(stationInfo);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        activity.onOrderInfoSuccess(orderBean);
    }
}
