/*
 * Declares the View, Model and Presenter roles for renewing an order: sending the renewal,
 * recalculating the amount after a coupon change, and paying from the balance or through WeChat or
 * Alipay. The Presenter, bound to both through BasePresenter, forwards each request to the Model
 * and reports replies through the View.
 */
package com.calvenor.krunner.business.reserve.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface RenewalContracts {

    interface View extends BaseView {
        /**
         * Carries no data, unlike most of the other View callbacks.
         */
        void initRequestResult();

        void initTotalAmt(PreviewOrder previewOrder);

        void initBalanceInfo(BalancePay.OrderPay orderPay);

        /**
         * Also carries no data, and there is no separate error callback for a balance payment as
         * the preview contract has.
         */
        void initBalancePayResult();

        void initWechatPayInfo(WechatPay wechatPayInfo);

        void initAliPayInfo(String alipayInfo);
    }

    interface Model extends BaseModel {
        void requestRenewal(JSONObject params, Class<?> cls, OKHttpCallback callback);

        /**
         * The Model offers one pay-information call, while the Presenter exposes separate balance,
         * WeChat and Alipay entry points.
         */
        void queryPayInfo(JSONObject params, Class<?> cls, OKHttpCallback callback);

        void onBalancePay(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback);

        void modifyCoupon(JSONObject jsonObject, Class<?> cls, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestRenewal(JSONObject params);

        public abstract void loadBalancePayInfo(JSONObject params);

        public abstract void balancePay(JSONObject jsonObject);

        public abstract void wechatPay(JSONObject jsonObject);

        public abstract void aliPay(JSONObject jsonObject);

        public abstract void modifyCoupon(JSONObject jsonObject);
    }
}
