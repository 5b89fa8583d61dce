/*
 * Pairs a charge query that takes a parameter map with a callback that receives a TerminalBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.TerminalBean;

import java.util.Map;

public interface IChargingByNoPresenter {
    void onQueryCharge(Map<String, String> params);

    void onQueryChargeSuccess(TerminalBean terminalBean);
}
