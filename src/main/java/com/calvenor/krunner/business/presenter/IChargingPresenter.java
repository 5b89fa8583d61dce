/*
 * Pairs a charging-pile request that takes a parameter map with a success callback carrying a
 * TerminalBean and an error callback carrying a MessageBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.TerminalBean;

import java.util.Map;

/**
 * 充电桩信息
 * <p/>
 */

public interface IChargingPresenter {

    void onChargingPile(Map<String, String> params);

    void onChargingInfoSuccess(TerminalBean terminalBean);

    void onChargingInfoError(MessageBean messageBean);
}
