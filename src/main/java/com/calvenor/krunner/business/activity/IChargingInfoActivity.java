/*
 * Callbacks for a charging-information view: charging data on success or a string on failure, and
 * the outcome of a stop-charging request.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ChargingInfoBean;
import com.calvenor.krunner.business.beans.MessageBean;

/**
 * 类描述：充电信息展示接口
 */
public interface IChargingInfoActivity {
    //获取充电信息成功
    void onChargingInfoSuccess(ChargingInfoBean data);
    void onChargingInfoError(String result);
    //停止充电成功
    void onStopChargeSuccess();
    //停止充电失败
    void onStopChargeError(MessageBean data);
}
