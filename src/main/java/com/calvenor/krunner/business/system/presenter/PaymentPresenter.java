/*
 * Each method asks the model for one request and passes the reply class and a ViewCallback, which
 * already forwards errors and the loading state to the view. The success overrides cast the parsed
 * data and hand it to the matching view method. They skip that step when mView is null, so a reply
 * that arrives with no view attached is dropped.
 */
package com.calvenor.krunner.business.system.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Payment;
import com.calvenor.krunner.business.beans.PaymentExData;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.system.contracts.PaymentContracts;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * Presenter for the charges list and detail screens; payment goes through one charge call whose
 * payType (1 WeChat, 2 Alipay) picks the reply.
 */
public class PaymentPresenter extends PaymentContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void queryList(HttpParams params) {
        // The list reply can arrive through either success overload, with or without extra data.
        // Both end in initList, so the screen is filled the same way in either case.
        mModel.queryList(params, AllEntity.PaymentListEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                if (mView != null) {
                    mView.initList((List<Payment>) data, (PaymentExData) exData);
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    // When the reply carries no extra data, the view gets a fresh PaymentExData
                    // rather than none.
                    mView.initList((List<Payment>) data, new PaymentExData());
                }
            }
        });
    }

    @Override
    public void queryById(HttpParams params) {
        mModel.queryById(params, AllEntity.PaymentEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.initDetail((Payment) data);
                }
            }
        });
    }

    @Override
    public void queryWechatPay(JSONObject jsonObject) {
        // Only the parse type differs from queryAliPay. Nothing here sets payType, so jsonObject
        // must already carry the WeChat value for the reply to match WechatPay.
        mModel.chargePay(jsonObject, AllEntity.WechatPayInfoEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.initWechatPay((WechatPay) data);
                }
            }
        });
    }

    @Override
    public void queryAliPay(JSONObject jsonObject) {
        mModel.chargePay(jsonObject, AllEntity.AliPayInfoEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    // The view receives only the string from getAliPay, not the whole AliPayInfo.
                    mView.initAliPayInfo(((AliPayInfo) data).getAliPay());
                }
            }
        });
    }
}
