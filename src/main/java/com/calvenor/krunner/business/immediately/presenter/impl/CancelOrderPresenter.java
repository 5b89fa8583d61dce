/*
 * Connects a cancel-order view to the model. Request methods pass the parameters on together with
 * this presenter, and when the model calls back, each result object is forwarded as is to the
 * matching view method. No result is cached, so repeating a request repeats the network call.
 */
package com.calvenor.krunner.business.immediately.presenter.impl;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.OrderFee;
import com.calvenor.krunner.business.immediately.model.IModel;
import com.calvenor.krunner.business.immediately.model.impl.Model;
import com.calvenor.krunner.business.immediately.presenter.ICancelOrderPresenter;
import com.calvenor.krunner.business.immediately.view.ICancelOrder;

import java.util.Map;

public class CancelOrderPresenter implements ICancelOrderPresenter {

    private ICancelOrder activity;
    private IModel model;

    public CancelOrderPresenter(ICancelOrder activity){
        this.activity = activity;
        // Each presenter builds its own Model; the model has no fields, so nothing is shared
        // between presenters.
        model = new Model();
    }


    @Override
    public void onPostOrderFee(Map<String, String> paramsMap) {
        model.onPostOrderFee(paramsMap,this);
    }

    @Override
    public void onOrderFeeSuccess(OrderFee orderFee) {
        activity.onPostOrderFeeSuccess(orderFee);
    }

    @Override
    public void onPostCancelOrder(String baseUrl, Map<String, String> paramsMap) {
        // Passes baseUrl through untouched; the model appends it to the server host to choose the
        // endpoint.
        model.onPostCancelOrder(baseUrl,paramsMap,this);
    }

    @Override
    public void onCancelOrderSuccess(ErrorBean errorBean) {
        activity.onPostCancelSuccess(errorBean);
    }

    @Override
    public void onCancelOrderError(String message) {
        activity.onPostCancelError(message);
    }


    @Override
    public void onCancelMessage(Map<String, String> paramsMap) {
        model.onCancelMessage(paramsMap,this);
    }

    @Override
    public void onCancelMessageSuccess(OrderFee fee) {
        activity.onCancelMessageSuccess(fee);
    }
}
