/*
 * Relays a charging-pile list request from an activity to a Model built in the constructor,
 * passing this presenter as callback. It then hands the resulting TerminalBean to the activity
 * unchanged.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IChargingPileListActivity;
import com.calvenor.krunner.business.beans.TerminalBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IChargingPileListPresenter;

import java.util.Map;

public class ChargingPileListPresenter implements IChargingPileListPresenter {
    private IChargingPileListActivity activity;
    private IModel model;

    public ChargingPileListPresenter(IChargingPileListActivity activity) {
        this.activity = activity;
        // The model is created here and never replaced, so it lives exactly as long as this
        // presenter.
        model = new Model();
    }

    @Override
    public void onChargingPileList(Map<String, String> params) {
        model.onChargingPileList(params, this);
    }

    @Override
    public void onChargingPileListSuccess(TerminalBean terminalBean) {
        activity.onChargingPileListSuccess(terminalBean);
    }
}
