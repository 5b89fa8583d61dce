/*
 * Declares the model-view-presenter contract for issuing an invoice. It covers loading the last
 * invoice, listing orders to bill, submitting the invoice, and paying its fee by WeChat or Alipay.
 * The Model has one invoicePay for both payment channels, while the Presenter splits them into
 * queryWechactInfo and queryAlipayInfo. Those pair with initWechactPayInfo taking a WechatPay or
 * initAliPayInfo taking a string.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface InvoiceContracts {
    interface View extends BaseView {
        /**
         * Each Order carries the isClicked flag that OrderInvoiceAdapter reads to tick its row.
         */
        void initOrderList(List<Order> orderList);

        void initAddResult(Invoice invoice);

        void initLastInvoice(Invoice invoice);

        void initWechactPayInfo(WechatPay wechatPayInfo);

        void initAliPayInfo(String payInfo);
    }

    interface Model extends BaseModel {
        void loadLastInvoice(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void getOrderList(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        /**
         * Pairs with initAddResult, which receives an Invoice, the same type loadLastInvoice pairs
         * with.
         */
        void addInvoice(JSONObject body, Class<?> returnClass, OKHttpCallback callback);

        void getInvoiceList(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void invoicePay(JSONObject body, Class<?> returnClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 加载最近一次发票信息
         *
         * @param params
         */
        public abstract void loadLastInvoice(HttpParams params);

        /**
         * 加载订单列表
         *
         * @param params
         */
        public abstract void getOrderList(HttpParams params);

        /**
         * 发送开票请求
         *
         * @param body
         */
        public abstract void addInvoice(JSONObject body);

        /**
         * 开票费用微信查询
         *
         * @param body
         */
        public abstract void queryWechactInfo(JSONObject body);

        /**
         * 开票费用支付宝查询
         *
         * @param body
         */
        public abstract void queryAlipayInfo(JSONObject body);
    }
}
