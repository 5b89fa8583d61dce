package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.TerminalBean;

/**
 * 类描述：充电服务主页接口
 */
public interface IChargingActivity {
    /**
     * 获取充电点信息成功
     */
    void onChargingInfoSuccess(TerminalBean data);

    /**
     * 获取充电点信息失败
     */
    void onChargingInfoError(MessageBean data);
}
