/*
 * Wallet requests for the trade list, recharge cards, two payment channels and the pay password,
 * each followed by its result callback. Every request takes a String-valued parameter map; only
 * the pay password request has an error callback as well as a success one.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;

import java.util.Map;

public interface IWalletPresenter {

    void onPostMineTrade(Map<String, String> params);

    void onTradeListData(TradeBean tradeBean);

    void onPostRechargeCardList(Map<String, String> params);

    void onRechargeCardData(RechargeBean rechargeBean);

    void onWechatPay(Map<String, String> params);

    void onWechatPayInfo(WechatPay wechatPay);

    void onAliPay(Map<String, String> params);

    void onAliPayInfo(String payInfo);

    void setPayPassword(Map<String, String> params);

    void setPayPasswordSuccess();

    void setPayPasswordError(String msg);

}
