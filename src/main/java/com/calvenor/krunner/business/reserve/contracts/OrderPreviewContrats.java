/*
 * Declares the parts of an order preview screen in model-view-presenter form. A View is handed
 * order, coupon and payment data to show. A Model's requests each take a string map and answer
 * through a ModelCallBack, and a Presenter is bound to both. Every Model method returns void, so
 * results travel only through the callback.
 */
package com.calvenor.krunner.business.reserve.contracts;

import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BaseModelCallback;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.BalancePay;
import com.calvenor.krunner.business.beans.PreviewOrder;
import com.calvenor.krunner.business.beans.WechatPay;

import java.util.Map;

public interface OrderPreviewContrats {

    /**
     * Each init method receives one bean that has already been parsed, or a plain string in the
     * Alipay case.
     */
    interface View extends BaseView {
        void initBalanceInfo(BalancePay balancePayInfo);
        void initWechactPayInfo(WechatPay wechatPay);
        void initAliPayInfo(String alipay);
        void initTotalAmt(PreviewOrder previewOrder);
        void initOrderInfoView(PreviewOrder previewOrder);
        void synchronizeSuccess(PreviewOrder.Content.Order order);
        void onBalancePaySuccess();
    }

    interface Model extends BaseModel {

        void queryOrderInfo(Map<String,String> params, ModelCallBack callBack);

        void modifyCoupon(Map<String,String> params, ModelCallBack callBack);

        void queryBalancePayInfo(Map<String,String> params, ModelCallBack callBack);

        void queryWechactInfo(Map<String,String> params, ModelCallBack callBack);

        void queryAlipayInfo(Map<String,String> params, ModelCallBack callBack);

        void synchronizeOrder(Map<String,String> params, ModelCallBack callBack);

        void onBalancePay(Map<String,String> params, ModelCallBack callBack);

    }

    /**
     * Unlike the View, the callback has modifyCouponData, so a coupon change comes back as a whole
     * PreviewOrder, and balancePayResult reports success with no payload.
     */
    interface ModelCallBack extends BaseModelCallback {
        void wechatPayInfoData(WechatPay wechatPay);
        void aliPayInfoData(String alipay);
        void orderInfoData(PreviewOrder previewOrder);
        void modifyCouponData(PreviewOrder previewOrder);
        void balancePayInfoData(BalancePay balancePayInfo);
        void synchronizeSuccess(PreviewOrder.Content.Order order);
        void balancePayResult();

    }

    /**
     * The seven abstract methods have the same names and parameter maps as the Model requests, but
     * no callback, which the Presenter must supply itself.
     */
    abstract class Presenter extends BasePresenter<Model,View> {

        public abstract void queryOrderInfo(Map<String,String> params);

        public abstract void modifyCoupon(Map<String,String> params);

        public abstract void queryBalancePayInfo(Map<String,String> params);

        public abstract void queryWechactInfo(Map<String,String> params);

        public abstract void queryAlipayInfo(Map<String,String> params);

        public abstract void synchronizeOrder(Map<String,String> params);

        public abstract void onBalancePay(Map<String,String> params);

    }
}
