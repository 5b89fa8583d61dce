/*
 * Declares the three roles of the order preview screen: a View that receives parsed results, a
 * Model that sends each request with a JSON body, a reply class and a callback, and a Presenter
 * bound to both through BasePresenter. Calls run from View to Presenter to Model, and the callback
 * carries the parsed reply back to one View method.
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

/**
 * @describe 订单预览对应层协议
 */
public interface OrderPreviewContracts {

    /**
     * 当前业务 View 层接口
     */
    interface View extends BaseView {
        void initOrderInfoView(PreviewOrder previewOrder);

        void initTotalAmt(PreviewOrder previewOrder);

        /**
         * Receives only the order part of a synchronized preview, not the whole PreviewOrder.
         */
        void synchronizeSuccess(PreviewOrder.OrderBean bean);

        void initBalanceInfo(BalancePay.OrderPay orderPay);

        void onBalancePaySuccess();

        void onBalancePayError();

        void initWechactPayInfo(WechatPay wechactPayInfo);

        void initAliPayInfo(String alipayInfo);
    }

    /**
     * 当前业务 Model 层接口
     */
    interface Model extends BaseModel {
        void queryOrderInfo(JSONObject params, Class<?> cls, OKHttpCallback callback);

        void synchronizeOrder(JSONObject params, Class<?> cls, OKHttpCallback callback);

        void modifyCoupon(JSONObject object,Class<?> cls, OKHttpCallback callback);

        void onBalancePay(JSONObject params,Class<?> cls, OKHttpCallback callback);

        /**
         * Serves the balance, WeChat and Alipay queries alike; the reply class chosen by the
         * caller decides how the answer is read.
         */
        void queryPayInfo(JSONObject params,Class<?> cls, OKHttpCallback callback);
    }

    /**
     * 当前业务 Presenter 层接口
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryOrderInfo(JSONObject params);

        public abstract void synchronizeOrder(JSONObject params);

        public abstract void modifyCoupon(JSONObject object);

        public abstract void onBalancePay(JSONObject params);

        /**
         * The three pay-information queries below share the single model call queryPayInfo and
         * differ in reply class and in the View method they feed.
         */
        public abstract void queryBalancePayInfo(JSONObject params);

        public abstract void queryWechactInfo(JSONObject params);

        public abstract void queryAlipayInfo(JSONObject params);

    }

}
