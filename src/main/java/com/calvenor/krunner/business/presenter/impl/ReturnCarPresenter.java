/*
 * Handles the return-car flow between an activity and a Model created in the constructor. It loads
 * order info, submits the return to a URL and method the caller chooses, and loads consume info.
 * Each request passes this presenter as callback, and each callback hands its bean to the
 * activity.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IReturnCarActivity;
import com.calvenor.krunner.business.beans.ConsumeBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IReturnCarPresenter;

import java.util.Map;

public class ReturnCarPresenter implements IReturnCarPresenter {

    private IReturnCarActivity activity;
    private IModel model;

    public ReturnCarPresenter(IReturnCarActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onOrderInfo(Map<String, String> params) {
        // Order info is requested with only a parameter map, unlike the return call, which also
        // takes a URL and a method name.
        model.onOrderInfo(params, this);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        activity.onOrderInfoSuccess(orderBean);
    }

    @Override
    public void onReturnCar(String url, String method, Map<String, String> params) {
        // The URL, the method name and the parameters are passed to the model unchanged.
        model.onReturnCar(url, method, params, this);
    }

    @Override
    public void onReturnCarSuccess(ConsumeBean consumeInfoBean) {
        // Delivered to the activity's onReturnSuccess, which has a shorter name than this
        // callback.
        activity.onReturnSuccess(consumeInfoBean);
    }

    @Override
    public void onReturnCarError(MessageBean messageBean) {
        // Return failures keep the whole MessageBean and go to the activity's onReturnError.
        activity.onReturnError(messageBean);
    }

    @Override
    public void loadConsumeInfo(Map<String, String> params) {
        // A consume-info load yields a ConsumeBean, the same type a successful return delivers,
        // but it arrives through a separate callback.
        model.loadConsumeInfo(params, this);
    }

    @Override
    public void loadConsumeInfoSuccess(ConsumeBean consumeInfoBean) {
        // The ConsumeBean goes to the activity's loadConsumeInfoSuccess unchanged; no error
        // callback exists for this load.
        activity.loadConsumeInfoSuccess(consumeInfoBean);
    }
}
