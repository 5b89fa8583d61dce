/*
 * Passes the daily rental screen's order-info, car-return and renewal-status requests to a Model,
 * handing itself as the callback target, and forwards each success or error callback unchanged to
 * the view. The presenter keeps no state between calls beyond the view and its own Model, so
 * requests can be issued in any order and their results reach the view in whatever order the model
 * delivers them.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.ICarRentDailyPresenter;
import com.calvenor.krunner.business.reserve.view.ICarRentDailyActivity;

import java.util.Map;

public class CarRentDailyPresenter implements ICarRentDailyPresenter {

    private ICarRentDailyActivity activity;
    private IModel model;

    public CarRentDailyPresenter(ICarRentDailyActivity activity) {
        this.activity = activity;
        model = new Model();
    }


    @Override
    public void onOrderInfo(Map<String, String> map) {
        model.onOrderInfo(map,this);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        activity.onOrderInfoSuccess(orderBean);
    }

    @Override
    public void onReturnCar(Map<String, String> map) {
        // The map goes to the model as is; the presenter neither reads nor checks its keys.
        model.onReturnCar(map,this);
    }

    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        activity.onReturnCarSuccess(stationBean);
    }

    @Override
    public void onReturnCarError(MessageBean bean) {
        activity.onReturnCarError(bean);
    }

    @Override
    public void onRenewalStatus(Map<String, String> map) {
        model.onRenewalStatus(map,this);
    }

    @Override
    public void onRenewalStatusSuccess() {
        activity.onRenewalStatusSuccess();
    }

    @Override
    public void onRenewalStatusError(String msg) {
        activity.onRenewalStatusError(msg);
    }
}
