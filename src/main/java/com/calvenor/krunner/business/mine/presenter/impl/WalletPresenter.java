/*
 * Connects wallet screens with the model. Request methods forward their parameter maps to the
 * model with this presenter as the reply target, and reply methods hand results to a view. Trade,
 * recharge and payment replies go to the wallet view, and pay password replies go to the password
 * view.
 */
package com.calvenor.krunner.business.mine.presenter.impl;

import com.calvenor.krunner.business.beans.RechargeBean;
import com.calvenor.krunner.business.beans.TradeBean;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.model.IModel;
import com.calvenor.krunner.business.mine.model.impl.Model;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;
import com.calvenor.krunner.business.mine.view.IPayPasswordActivity;
import com.calvenor.krunner.business.mine.view.IWalletActivity;

import java.util.Map;

public class WalletPresenter implements IWalletPresenter {

    private IModel model;
    /**
     * Each constructor sets only one of these two view fields and leaves the other null. Replies
     * meant for the unset view therefore need a presenter built for that view.
     */
    private IWalletActivity activity;
    private IPayPasswordActivity passwordActivity;

    public WalletPresenter(IWalletActivity walletActivity) {
        this.activity = walletActivity;
        this.model = new Model();
    }

    public WalletPresenter(IPayPasswordActivity iPayPasswordActivity){
        this.passwordActivity = iPayPasswordActivity;
        this.model = new Model();
    }

    @Override
    public void onPostMineTrade(Map<String, String> params) {
        model.onPostMineTrade(params, this);
    }

    @Override
    public void onTradeListData(TradeBean tradeBean) {
        activity.onTradeListData(tradeBean);
    }

    @Override
    public void onPostRechargeCardList(Map<String, String> params) {
        // The list request maps to the model's onPostRechargeCard, and the cards come back through
        // onRechargeCardData.
        model.onPostRechargeCard(params, this);
    }

    @Override
    public void onRechargeCardData(RechargeBean rechargeBean) {
        activity.onRechargeCardData(rechargeBean);
    }

    @Override
    public void onWechatPay(Map<String, String> params) {
        model.onWechatPay(params, this);
    }

    @Override
    public void onWechatPayInfo(WechatPay wechatPay) {
        activity.onWechatPayInfo(wechatPay);
    }

    @Override
    public void onAliPay(Map<String, String> params) {
        model.onAliPay(params, this);
    }

    @Override
    public void onAliPayInfo(String payInfo) {
        // The pay info is a plain string, passed to the view unchanged.
        activity.onAliPayInfo(payInfo);
    }

    @Override
    public void setPayPassword(Map<String, String> params) {
        // The replies to this request are the two methods below, both of which target the password
        // view.
        model.setPayPassword(params, this);
    }

    @Override
    public void setPayPasswordSuccess() {
        passwordActivity.setPayPasswordSuccess();
    }

    @Override
    public void setPayPasswordError(String msg) {
        passwordActivity.setPayPasswordError(msg);
    }
}
