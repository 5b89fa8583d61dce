/*
 * Relays a charging-pile request from an activity to a Model created in the constructor, with this
 * presenter as callback. It routes the TerminalBean result or the MessageBean error back to the
 * matching activity method.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingActivity;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.TerminalBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingPresenter;

import java.util.Map;

public class ChargingPresenter implements IChargingPresenter {
    private IChargingActivity activity;
    private IModel model;

    public ChargingPresenter(IChargingActivity activity) {
        this.activity = activity;
        model = new Model();
    }


    @Override
    public void onChargingPile(Map<String, String> params) {
        model.onChargingPile(params, this);
    }

    @Override
    public void onChargingInfoSuccess(TerminalBean terminalBean) {
        // The TerminalBean from a charging-pile request reaches the activity through its
        // onChargingInfoSuccess method.
        activity.onChargingInfoSuccess(terminalBean);
    }

    @Override
    public void onChargingInfoError(MessageBean messageBean) {
        activity.onChargingInfoError(messageBean);
    }
}
