/*
 * Starts pledge payments and pledge refunds through the inherited mModel and reports outcomes to
 * the inherited mView. The WeChat and Alipay paths both call mModel.pledgePay and differ only in
 * the entity class passed and the type the result is cast to, WechatPay or AliPayInfo. Refund and
 * cancel-refund take no parameters and use the no-argument onSuccess, so the view learns only that
 * the call succeeded. Every method wires onBefore(true), onAfter and onError through to the view.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.contracts.PledgeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class PledgePresenter extends PledgeContracts.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    public void pledgeWechatPay(JSONObject object) {
        mModel.pledgePay(object, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                WechatPay bean = (WechatPay) object;
                if(mView!=null){
                    mView.initWechactPayInfo(bean);
                }
            }

            // In both payment callbacks these handlers notify the view without calling the
            // OKHttpCallback superclass method, while the refund callbacks below call super first.
            @Override
            public void onError(String error) {
                mView.onError(error);
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }

    @Override
    public void pledgeAliPay(JSONObject object) {
        mModel.pledgePay(object, AllEntity.AliPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                AliPayInfo bean = (AliPayInfo) object;
                if(mView!=null){
                    // Only the value from getAliPay is passed on, not the whole AliPayInfo; a null
                    // bean throws NullPointerException on this call.
                    mView.initAliPayInfo(bean.getAliPay());
                }
            }

            @Override
            public void onError(String error) {
                mView.onError(error);
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }

    @Override
    public void refundPledge() {
        mModel.refundPledge( new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView!=null){
                    mView.initRefundSuccess();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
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
    public void cancelRefundPledge() {
        // Mirrors refundPledge, with its own model call and initCanCelRefundSuccess as the view
        // callback.
        mModel.cancelRefundPledge( new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView!=null){
                    mView.initCanCelRefundSuccess();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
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
}
