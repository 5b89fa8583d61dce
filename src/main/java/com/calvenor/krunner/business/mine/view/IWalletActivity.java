/*
 * Receives wallet results: trade and recharge card beans, payment parameters as a WechatPay bean,
 * and the other channel's pay info as a string.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;

public interface IWalletActivity {

    void onTradeListData(TradeBean tradeBean);

    void onRechargeCardData(RechargeBean rechargeBean);

    void onWechatPayInfo(WechatPay wechatPay);

    void onAliPayInfo(String payInfo);
}
