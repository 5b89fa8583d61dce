/*
 * Relays a charging request from an activity to a Model created in the constructor and routes the
 * outcome back. onCharging hands the parameters and this presenter to the model. The success and
 * error callbacks pass the ChargeBean or the MessageBean straight to the activity, one method
 * each.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingPileInfoActivity;
import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingPileInfoPresenter;

import java.util.Map;

public class ChargingPileInfoPresenter implements IChargingPileInfoPresenter {
    private IChargingPileInfoActivity activity;
    private IModel model;

    public ChargingPileInfoPresenter(IChargingPileInfoActivity activity) {
        this.activity = activity;
        // Each presenter instance builds its own Model; the activity reference is stored without a
        // null check.
        model = new Model();
    }

    @Override
    public void onCharging(Map<String, String> params) {
        model.onCharging(params, this);
    }

    @Override
    public void onChargingSuccess(ChargeBean chargeBean) {
        activity.onChargingSuccess(chargeBean);
    }

    @Override
    public void onChargingError(MessageBean messageBean) {
        activity.onChargingError(messageBean);
    }
}
