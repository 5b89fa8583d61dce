/*
 * Loads recharge card options and payment details through the inherited mModel and hands results
 * to the inherited mView. loadRechargeCardList takes no parameters and delivers a list, while
 * requestWechatPay and requestAliPay share mModel.loadPayInfo and differ only in the entity class
 * passed and in how onSuccess casts the result. Every callback calls its OKHttpCallback superclass
 * method first and then notifies the view, with onBefore always passing true.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.RechargePolicy;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.contracts.RechargeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class RechargePresenter extends RechargeContracts.Presenter{
    @Override
    public void loadRechargeCardList() {
        mModel.loadRechargeCardList(AllEntity.RechargePolicyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // This unchecked cast verifies only that the object is a List; a wrong element
                // type surfaces later as ClassCastException wherever an element is read as
                // RechargePolicy.
                List<RechargePolicy> list = (List<RechargePolicy>) object;
                if(mView!=null){
                    mView.initRechargeCardListData(list);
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
    public void requestWechatPay(JSONObject jsonObject) {
        mModel.loadPayInfo(jsonObject, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // This cast pairs with the WechatPayInfoEntity class passed above; requestAliPay
                // reuses loadPayInfo with AliPayInfoEntity and casts to AliPayInfo instead.
                WechatPay info = (WechatPay) object;
                if(mView!=null){
                    mView.initWechatPayInfo(info);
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
    public void requestAliPay(JSONObject object) {
        mModel.loadPayInfo(object, AllEntity.AliPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                AliPayInfo info = (AliPayInfo) object;
                if(mView!=null){
                    // The view receives only getAliPay's value, and a null info throws
                    // NullPointerException on this call.
                    mView.initAliPayInfo(info.getAliPay());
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
    public void onStart() {

    }
}
