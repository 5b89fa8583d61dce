/*
 * Mediates the car-selection screen. Requests for nearby cars and order submission go to a
 * HomeModel created in the constructor, with this presenter passed along. Every result or error
 * message is forwarded unchanged to the ISelectCarActivity view.
 */
package com.calvenor.krunner.business.home.presenter.impl;

import com.calvenor.krunner.business.beans.NearCarBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.home.model.IHomeModel;
import com.calvenor.krunner.business.home.model.impl.HomeModel;
import com.calvenor.krunner.business.home.presenter.ISelectCarPresenter;
import com.calvenor.krunner.business.home.view.ISelectCarActivity;

import java.util.Map;

public class SelectCarPresenter implements ISelectCarPresenter {
    private IHomeModel homeModel;
    private ISelectCarActivity activity;

    public SelectCarPresenter(ISelectCarActivity activity){
        this.activity = activity;
        homeModel = new HomeModel();
    }

    @Override
    public void getNearCarList(Map<String, String> params) {
        homeModel.getNearCarList(params,this);
    }

    @Override
    public void getNearCarSuccess(NearCarBean carBean) {
        activity.getNearCarSuccess(carBean);
    }

    @Override
    public void getNearCarError(String errString) {
        activity.getNearCarError(errString);
    }
    @Override
    public void onPostOrder(Map<String, String> params) {
        // Orders from this screen go through the model's onPostOrderCar, which is separate from
        // the home screen's onPostOrderHome.
        homeModel.onPostOrderCar(params,this);
    }

    @Override
    public void onPostOrderSuceess(OrderBean orderBean) {
        // Maps the interface's onPostOrderSuceess onto the view's onPostOrderSuccess.
        activity.onPostOrderSuccess(orderBean);
    }

    @Override
    public void onPostOrderError(String msg) {
        activity.onPostOrderError(msg);
    }
}
