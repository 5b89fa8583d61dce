/*
 * Pairs a charging-pile list request that takes a parameter map with a callback that receives a
 * TerminalBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.TerminalBean;

import java.util.Map;

/**
 * 充电随处看列表
 * <p/>
 */

public interface IChargingPileListPresenter {

    void onChargingPileList(Map<String, String> params);

    void onChargingPileListSuccess(TerminalBean terminalBean);
}
