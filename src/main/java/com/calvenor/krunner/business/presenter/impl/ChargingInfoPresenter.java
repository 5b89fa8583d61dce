/*
 * Relays charging-info and stop-charging requests between an activity and a Model that the
 * presenter creates itself. Each request method passes its parameters to the model with this
 * presenter as callback. Each callback forwards its argument, or nothing, to the matching activity
 * method.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingInfoActivity;
import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingInfoPresenter;

import java.util.Map;

public class ChargingInfoPresenter implements IChargingInfoPresenter {

    private IChargingInfoActivity activity;
    private IModel model;

    public ChargingInfoPresenter(IChargingInfoActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onChargingInfo(Map<String, String> params) {
        model.onChargingInfo(params, this);
    }

    @Override
    public void onChargingInfoSuccess(ChargingInfoBean chargingInfoBean) {
        activity.onChargingInfoSuccess(chargingInfoBean);
    }

    @Override
    public void onChargingInfoError(String msg) {
        // Load errors are passed on as a plain String, whereas stop errors keep the whole
        // MessageBean.
        activity.onChargingInfoError(msg);
    }

    @Override
    public void onStopCharging(Map<String, String> params) {
        model.onStopCharging(params, this);
    }

    @Override
    public void onStopChargingSuccess() {
        // Forwards to the activity's onStopChargeSuccess, whose name differs from this callback's
        // name.
        activity.onStopChargeSuccess();
    }

    @Override
    public void onStopChargingError(MessageBean messageBean) {
        // Goes to the activity's onStopChargeError with the MessageBean unchanged.
        activity.onStopChargeError(messageBean);
    }
}
