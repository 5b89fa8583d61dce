/*
 * Declares the contract for paying a violation. The Presenter offers two payment calls taking a
 * JSON body, and the Model has a single violationPay request with a response class and callback.
 * The View receives either a WechatPay object or a string for the AliPay path.
 */
package com.calvenor.krunner.business.system.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface ViolationDetailContracts {

    interface View extends BaseView {
        //初始化微信支付
        void initWechactPayInfo(WechatPay wechatPay);
        //初始化支付信息
        void initAliPayInfo(String string);
    }

    interface Model extends BaseModel {
        //违章信息支付
        void violationPay(JSONObject jsonObject, Class<?> clazz, OKHttpCallback okHttpCallback);
    }


    abstract class Presenter extends BasePresenter<Model, View> {
        //违章记录微信支付
        public abstract void violationWechactpay(JSONObject jsonObject);
        //违章记录支付宝支付
        public abstract void violationAlipay(JSONObject jsonObject);
    }
}
