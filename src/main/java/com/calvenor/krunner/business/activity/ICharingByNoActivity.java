/*
 * Callback receiving the TerminalBean result of a charging pile query.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.TerminalBean;

/**
 * 类描述：查询充电桩接口
 */
public interface ICharingByNoActivity {
    void onQueryChargeSuccess(TerminalBean data);
}
