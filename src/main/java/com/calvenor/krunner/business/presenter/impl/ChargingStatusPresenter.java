/*
 * Relays a charging-status request from an activity to a Model built in the constructor, passing
 * this presenter as callback. It forwards the resulting ChargingInfoBean to the activity
 * unchanged.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingStatusActivity;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingStatusPresenter;

import java.util.Map;

public class ChargingStatusPresenter implements IChargingStatusPresenter {
    private IChargingStatusActivity activity;
    private IModel model;

    public ChargingStatusPresenter(IChargingStatusActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onChargingStatus(Map<String, String> params) {
        model.onChargingStatus(params, this);
    }

    @Override
    public void onChargingStatusData(ChargingInfoBean chargingInfoBean) {
        // No error callback exists for this flow, so the activity learns of data only through this
        // call.
        activity.onChargingStatusData(chargingInfoBean);
    }
}
