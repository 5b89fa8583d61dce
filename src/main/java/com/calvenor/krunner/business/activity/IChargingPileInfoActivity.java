/*
 * Callbacks for a charging request, with a ChargeBean on success or a MessageBean on failure.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ChargeBean;
import com.calvenor.krunner.business.beans.MessageBean;

/**
 * 类描述：充电桩信息
 */
public interface IChargingPileInfoActivity {
    void onChargingSuccess(ChargeBean data);
    void onChargingError(MessageBean data);
}
