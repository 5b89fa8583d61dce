/*
 * Pairs a charging-status request that takes a parameter map with a callback that receives a
 * ChargingInfoBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ChargingInfoBean;

import java.util.Map;

/**
 * 充电状态
 * <p/>
 */

public interface IChargingStatusPresenter {

    void onChargingStatus(Map<String, String> params);

    void onChargingStatusData(ChargingInfoBean chargingInfoBean);
}
