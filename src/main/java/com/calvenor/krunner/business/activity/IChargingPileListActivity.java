package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.TerminalBean;

/**
 * 类描述：充电点列表接口
 */
public interface IChargingPileListActivity {
    /**
     * 获取充电点列表成功
     */
    void onChargingPileListSuccess(TerminalBean data);
}
