/*
 * Sends a reservation order's parameters to a Model and forwards the resulting OrderBean or error
 * message to the reserve screen.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.IReserveCarPresenter;
import com.calvenor.krunner.business.reserve.view.IReserveCarActivity;

import java.util.Map;

public class ReserveCarPresenter implements IReserveCarPresenter {
    private IReserveCarActivity activity;
    /**
     * Typed as the concrete Model rather than IModel, so onPostOrder is called on the Model class
     * directly.
     */
    private Model model;
    public ReserveCarPresenter(IReserveCarActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onPostOrder(Map<String, String> map) {
        model.onPostOrder(map,this);
    }

    @Override
    public void onPostOrderSuccess(OrderBean orderBean) {
        activity.onPostOrderSuccess(orderBean);
    }

    @Override
    public void onPostOrderError(String msg) {
        // Errors reach the view through onPostError.
        activity.onPostError(msg);
    }
}
