/*
 * Declares the payment screen's contract. A Presenter, built on BasePresenter with this Model and
 * View, takes request parameters. The Model sends each request with a response class and a
 * callback. The View receives the bill list with its extra data, a single bill, or the data needed
 * to start a WechatPay payment or an order token for the AliPay flow.
 */
package com.calvenor.krunner.business.system.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Payment;
import com.calvenor.krunner.business.beans.PaymentExData;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

/***
 * 支付
 */
public interface PaymentContracts {

    /**
     * Callbacks the presenter invokes once request results are available.
     */
    interface View extends BaseView {
        //查询账单列表
        void initList(List<Payment> list, PaymentExData paymentExData);
        //查询账单详情
        void initDetail(Payment payment);
        //初始化微信支付
        void initWechatPay(WechatPay wechatPay);
        //初始化支付信息
        void initAliPayInfo(String orderToken);
    }

    /**
     * The two query methods take HttpParams, while chargePay sends a JSON object.
     */
    interface Model extends BaseModel {
        void queryList(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback);
        void queryById(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback);
        void chargePay(JSONObject object, Class<?> clazz, OKHttpCallback okHttpCallback);
    }

    /**
     * queryList and queryById take HttpParams, while the two pay queries take a JSON body.
     */
    abstract class Presenter extends BasePresenter<PaymentContracts.Model, PaymentContracts.View> {

        public abstract void queryList(HttpParams params);

        public abstract void queryById(HttpParams params);

        public abstract void queryWechatPay(JSONObject jsonObject);

        public abstract void queryAliPay(JSONObject jsonObject);
    }

}
