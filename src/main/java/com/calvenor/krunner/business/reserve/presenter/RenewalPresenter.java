/*
 * Presenter for a renewal and payment screen: each public method hands a JSON request to mModel
 * with the entity class that selects how the response is parsed, plus an OKHttpCallback that
 * relays the outcome to mView. The callbacks follow one pattern: onBefore and onAfter bracket the
 * request on the view, onError passes the message through, and onSuccess casts the parsed object
 * to the expected bean before giving it to the view. The balance payment also saves the returned
 * cash balance with SPUtils before the view is told the payment finished.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.CashBalanceContent;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.reserve.contracts.RenewalContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.utils.SPUtils;

/**
 * mModel and mView come from the RenewalContracts.Presenter base, so the view and model must be
 * attached before any request method runs.
 */
public class RenewalPresenter extends RenewalContracts.Presenter {

    /**
     * No request is made on start; every call is started by the view.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void wechatPay(JSONObject object) {
        // WechatPayInfoEntity makes the model parse the response so that onSuccess receives a
        // WechatPay object, which the cast below relies on.
        mModel.queryPayInfo(object, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback(){

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                WechatPay wechatPay = (WechatPay) o;
                // The null check skips the update when the view has gone while the request was
                // running.
                if(mView!=null) mView.initWechatPayInfo(wechatPay);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // The view's loading indicator gets true here, while modifyCoupon passes false.
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void aliPay(JSONObject object) {
        // This uses the same queryPayInfo call as wechatPay, but the AliPay entity yields an
        // AliPayInfo, and the view gets only the value from getAliPay.
        mModel.queryPayInfo(object, AllEntity.AliPayInfoEntity.class, new OKHttpCallback(){

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                AliPayInfo aliPay= (AliPayInfo) o;
                if(mView!=null) mView.initAliPayInfo(aliPay.getAliPay());
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void loadBalancePayInfo(JSONObject object) {
        // queryPayInfo is used only to fetch the details for a balance payment; the parsed result
        // is a BalancePay.OrderPay.
        mModel.queryPayInfo(object, AllEntity.BalancePayInfoEntity.class, new OKHttpCallback(){

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                BalancePay.OrderPay orderPay= (BalancePay.OrderPay) o;
                if(mView!=null) mView.initBalanceInfo(orderPay);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void balancePay(JSONObject object) {
        // onBalancePay performs the payment, whereas loadBalancePayInfo only fetches its details.
        mModel.onBalancePay(object, AllEntity.CashBalanceEntity.class, new OKHttpCallback(){

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                CashBalanceContent content= (CashBalanceContent) o;
                // The new balance is saved under the "cashBalance" key before the view is
                // notified, so anything it reads next gets the updated amount.
                SPUtils.put(KRunnerApp.getContext(), "cashBalance",content.getCashBalance());
                if(mView!=null) mView.initBalancePayResult();
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void requestRenewal(JSONObject object) {
        // EmptyEntity means the response carries no data used here; a successful call alone tells
        // the view the renewal went through.
        mModel.requestRenewal(object, AllEntity.EmptyEntity.class, new OKHttpCallback(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(mView!=null)mView.initRequestResult();
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mView.onError(e);

            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    /**
     * 修改总金额（权益）
     */
    @Override
    public void modifyCoupon(JSONObject params) {
        // Unlike the other callbacks, these overrides do not call the OKHttpCallback super
        // methods, so only the view is notified.
        mModel.modifyCoupon(params, AllEntity.PreviewOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The returned PreviewOrder carries the recalculated order, which the view uses to
                // show the new total.
                PreviewOrder previewOrder = (PreviewOrder) o;
                if(mView!=null){
                    mView.initTotalAmt(previewOrder);
                }
            }

            @Override
            public void onError(String e) {
                mView.onError(e);
            }

            @Override
            public void onBefore() {
                // false is passed here, where every other request passes true.
                mView.onBefore(false);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }
}
