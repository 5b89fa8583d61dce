/*
 * Declares the model-view-presenter contract for paying a deposit, refunding it and cancelling a
 * refund. Refund and cancel take only a callback, with no parameters or return class, and their
 * View callbacks carry no data. Paying goes through one Model pledgePay for both WeChat and
 * Alipay, whose View callbacks take a WechatPay or a payment string.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface PledgeContracts {
    interface View extends BaseView {

        void initRefundSuccess();

        void initCanCelRefundSuccess();

        void initWechactPayInfo(WechatPay wechatPayInfo);

        void initAliPayInfo(String payInfo);
    }

    interface Model extends BaseModel {

        void refundPledge(OKHttpCallback callback);

        void cancelRefundPledge(OKHttpCallback callback);

        void pledgePay(JSONObject jsonObject, Class<?> returnClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void refundPledge();

        public abstract void cancelRefundPledge();

        public abstract void pledgeWechatPay(JSONObject jsonObject);

        public abstract void pledgeAliPay(JSONObject jsonObject);
    }
}
