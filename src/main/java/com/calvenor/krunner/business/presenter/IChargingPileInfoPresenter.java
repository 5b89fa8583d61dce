/*
 * Pairs a charging request that takes a parameter map with a success callback carrying a
 * ChargeBean and an error callback carrying a MessageBean.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.MessageBean;

import java.util.Map;

/**
 * 充电随处看详情
 * <p/>
 */

public interface IChargingPileInfoPresenter {

    void onCharging(Map<String, String> params);

    void onChargingSuccess(ChargeBean chargeBean);

    void onChargingError(MessageBean messageBean);
}
