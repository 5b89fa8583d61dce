/*
 * Both pay methods post through the same model call and differ only in the reply class and the
 * view method that receives it. The caller builds the body, including payType.
 */
package com.calvenor.krunner.business.system.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.system.contracts.ViolationDetailContracts;

/**
 * Pays a violation; the body's payType (1 WeChat, 2 Alipay) picks the reply.
 */
public class ViolationDetailPresenter extends ViolationDetailContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void violationWechactpay(JSONObject jsonObject) {
        // The reply is parsed as WeChat pay data, so the body must ask for WeChat.
        mModel.violationPay(jsonObject, AllEntity.WechatPayInfoEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.initWechactPayInfo((WechatPay) data);
                }
            }
        });
    }

    @Override
    public void violationAlipay(JSONObject jsonObject) {
        mModel.violationPay(jsonObject, AllEntity.AliPayInfoEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    // Only the string from getAliPay reaches the view.
                    mView.initAliPayInfo(((AliPayInfo) data).getAliPay());
                }
            }
        });
    }
}
