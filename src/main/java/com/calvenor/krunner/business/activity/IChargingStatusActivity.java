/*
 * Callback that passes charging order status data to its view.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ChargingInfoBean;

/**
 * 类描述：充电订单状态view接口
 */
public interface IChargingStatusActivity {
    void onChargingStatusData(ChargingInfoBean data);
}
