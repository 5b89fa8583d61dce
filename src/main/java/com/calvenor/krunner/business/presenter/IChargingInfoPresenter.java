/*
 * Pairs two requests, loading charging info and stopping charging, each taking a parameter map,
 * with success and error callbacks. Load errors arrive as a String and stop errors as a
 * MessageBean, while stop success carries no data.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;

import java.util.Map;

/**
 * 充电信息
 * <p/>
 */

public interface IChargingInfoPresenter {

    void onChargingInfo(Map<String, String> params);

    void onChargingInfoSuccess(ChargingInfoBean chargingInfoBean);

    void onChargingInfoError(String msg);

    void onStopCharging(Map<String, String> params);

    void onStopChargingSuccess();

    void onStopChargingError(MessageBean messageBean);
}
