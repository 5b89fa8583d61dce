/*
 * Runs two separate lookups, charging stations and parking stations, through one Model created in
 * the constructor. Each request passes its parameters and this presenter to the model. Each
 * success callback forwards its bean to the activity, and neither flow has an error path here.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingPileActivity;
import com.calvenor.krunner.business.beans.ChargeStationBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingPilePresenter;

import java.util.Map;

public class ChargingPilePresenter implements IChargingPilePresenter {
    private IChargingPileActivity activity;
    private IModel model;

    public ChargingPilePresenter(IChargingPileActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onChargingStation(Map<String, String> params) {
        model.onChargingStation(params, this);
    }


    @Override
    public void onChargingStationSuccess(ChargeStationBean stationBean) {
        // Calls the activity's plural-named onChargingStationsSuccess, not a method with this
        // callback's name.
        activity.onChargingStationsSuccess(stationBean);
    }

    @Override
    public void onParkingStation(Map<String, String> params) {
        model.onParkingStation(params, this);
    }

    @Override
    public void onParkingStationSuccess(StationListBean stationListBean) {
        // Parking results arrive as a StationListBean, a different type from the ChargeStationBean
        // of the charging-station flow.
        activity.onParkingStationSuccess(stationListBean);
    }
}
