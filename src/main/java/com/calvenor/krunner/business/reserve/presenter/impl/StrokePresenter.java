/*
 * Presenter that forwards order-info and return-car requests to the reserve Model, passing itself
 * as the callback, and relays each outcome to the IStrokeActivity. A return-car request ends in
 * onReturnCarSuccess with a StationBean or in onReturnCarError with a MessageBean, and both go
 * straight to the activity.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.IStrokePresenter;
import com.calvenor.krunner.business.reserve.view.IStrokeActivity;

import java.util.Map;

public class StrokePresenter implements IStrokePresenter {

    private IStrokeActivity activity;
    private IModel model;

    public StrokePresenter(IStrokeActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onOrderInfo(Map<String, String> map) {
        model.onOrderInfo(map,this);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean result) {
        activity.onOrderInfoSuccess(result);
    }

    @Override
    public void onReturnCar(Map<String, String> map) {
        model.onReturnCar(map,this);
    }

    @Override
    public void onReturnCarSuccess(StationBean result) {
        activity.onReturnCarSuccess(result);
    }

    @Override
    public void onReturnCarError(MessageBean result) {
        activity.onReturnCarError(result);
    }

    /** The stroke screen asks no renewal status; the model's daily-order calls need these. */
    @Override
    public void onRenewalStatus(Map<String, String> map) {
    }

    /**
     * Empty like onRenewalStatus, so a renewal success reported by the model changes nothing on
     * screen.
     */
    @Override
    public void onRenewalStatusSuccess() {
    }

    /**
     * Renewal errors are dropped as well, and the message is never shown to the user.
     */
    @Override
    public void onRenewalStatusError(String msg) {
    }
}
