/*
 * Drives the hourly rental screen. It asks the model for the current order or a car return, with
 * itself as the receiver, then relays each parsed reply to the view. Return-car failures with code
 * -1 reach the view through onReturnCarError; other failures produce no callback.
 */
package com.calvenor.krunner.business.immediately.presenter.impl;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.immediately.model.IModel;
import com.calvenor.krunner.business.immediately.model.impl.Model;
import com.calvenor.krunner.business.immediately.presenter.ICarRentHourlyPresenter;
import com.calvenor.krunner.business.immediately.view.ICarRentHourlyActivity;

import java.util.Map;

public class CarRentHourlyPresenter implements ICarRentHourlyPresenter {

    private IModel model;
    private ICarRentHourlyActivity activity;

    public CarRentHourlyPresenter(ICarRentHourlyActivity activity){
        this.activity = activity;
        model = new Model();
    }



    @Override
    public void onOrderInfo(Map<String, String> paramsMap) {
        // Resolves to the ICarRentHourlyPresenter overload of onOrderInfo, so the reply comes back
        // to onOrderInfoSuccess here.
        model.onOrderInfo(paramsMap,this);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        activity.onOrderInfoSuccess(orderBean);
    }


    @Override
    public void onReturnCar(Map<String, String> paramsMap) {
        model.onReturnCar(paramsMap,this);
    }

    @Override
    public void onReturnCarSuccess(StationBean stationBean) {
        activity.onReturnCarSuccess(stationBean);
    }

    /**
     * Gets the MessageBean from a -1 response.
     */
    @Override
    public void onReturnCarError(MessageBean messageBean) {
        // The bean is passed on as received, so the view is left to extract the message text.
        activity.onReturnCarError(messageBean);
    }
}
