/*
 * Declares the model-view-presenter contract for topping up a balance: loading the recharge
 * options and requesting a payment. The options arrive as a list of RechargePolicy, the same type
 * RechargeCardAdapter draws as cards. WeChat and Alipay requests share one Model loadPayInfo call
 * with a JSON body, and the View receives either a WechatPay object or a payment string.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.RechargePolicy;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface RechargeContracts {

    interface View extends BaseView {
        void initAliPayInfo(String payInfo);

        void initWechatPayInfo(WechatPay wechatPayInfo);

        void initRechargeCardListData(List<RechargePolicy> rechargeList);
    }

    interface Model extends BaseModel {
        void loadPayInfo(JSONObject jsonObject, Class<?> returnClass, OKHttpCallback callback);

        /**
         * Takes no parameters beyond the return class and callback.
         */
        void loadRechargeCardList(Class<?> returnClass, OKHttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestWechatPay(JSONObject jsonObject);

        public abstract void requestAliPay(JSONObject jsonObject);

        public abstract void loadRechargeCardList();
    }
}
