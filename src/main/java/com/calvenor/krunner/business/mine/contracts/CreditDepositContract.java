/*
 * Declares the model-view-presenter contract for the deposit screen: reading the current deposit
 * state, listing credit and base deposit options, paying a deposit, and asking for or cancelling a
 * refund. The Presenter offers separate WeChat and Alipay actions, but the Model has one
 * pledgePay, so both channels go through a single call with a JSONObject body. Their View
 * callbacks differ: a WechatPay object for one and a plain payment string for the other.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.PledgeType;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface CreditDepositContract {

    interface Model extends BaseModel {

        void getCurrentPledgeStatus(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void getCreditDepositList(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void getBasePledgeListData(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void pledgePay(JSONObject jsonObject, Class<?> returnClass, OKHttpCallback callback);

        void RefoundPay(HttpParams httpParams, Class<?> returnClass, OKHttpCallback callback);

        void cancelRefoundPay(HttpParams httpParams, Class<?> returnClass, OKHttpCallback callback);
    }

    interface View extends BaseView {

        /**
         * Three View callbacks take a PledgeType: the current status, the credit deposit list and
         * the base deposit list, each pairing with its own Model call.
         */
        void initCurrentPledgeStatus(PledgeType currentPledgeStatus);

        void initCreditdepositListData(PledgeType pledgeType);

        void initAliPayInfo(String payInfo);

        void initWechactPayInfo(WechatPay wechatPayInfo);

        /**
         * Refund and refund-cancel results arrive as plain message strings rather than beans.
         */
        void initRefundPledgeInfo(String msg);

        void initBasePledgeListData(PledgeType pledgeType);

        void cacelRefoundPayResult(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getCurrentPledgeStatus(HttpParams params);

        public abstract void getCreditDepositList(HttpParams params);

        public abstract void pledgeWechactpay(JSONObject jsonObject);

        public abstract void pledgeAlipay(JSONObject jsonObject);

        public abstract void RefoundPay(HttpParams params);

        public abstract void getBasePledgeListData(HttpParams params);

        public abstract void cancelRefoundPay(HttpParams params);
    }
}
