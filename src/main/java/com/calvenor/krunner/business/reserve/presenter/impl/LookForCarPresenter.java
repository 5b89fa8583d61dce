/*
 * Presenter that forwards station and order queries to the reserve Model and passes each parsed
 * result to the ILookForCarActivity given at construction. The model gets this presenter as its
 * callback, so results flow from model to presenter to activity. The presenter keeps no state
 * beyond these two references.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.ILookForCarPresenter;
import com.calvenor.krunner.business.reserve.view.ILookForCarActivity;

import java.util.Map;

public class LookForCarPresenter implements ILookForCarPresenter {

    private ILookForCarActivity activity;
    private IModel model;

    public LookForCarPresenter(ILookForCarActivity activity) {
        this.activity = activity;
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
