/*
 * Presenter that hands order-detail requests to a Model it creates itself and passes the parsed
 * OrderDetail back to the activity. The model receives this presenter as its callback, so a result
 * reaches the activity only when the model calls onOrderDetailSuccess.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IOrderDetailActivity;
import com.calvenor.krunner.business.beans.OrderDetail;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IOrderDetailPresenter;

import java.util.Map;

public class OrderDetailPresenter implements IOrderDetailPresenter {

    private IOrderDetailActivity activity;
    private IModel model;

    public OrderDetailPresenter(IOrderDetailActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onOrderDetail(Map<String, String> map) {
        model.onOrderDetail(map,this);
    }

    @Override
    public void onOrderDetailSuccess(OrderDetail detail) {
        activity.onOrderDetailSuccess(detail);
    }
}
