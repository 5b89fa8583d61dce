/*
 * Issues the invoice requests: loading an order list, adding an invoice, loading the last invoice,
 * and fetching WeChat Pay or Alipay payment data for an invoice. Each method gives the inherited
 * mModel its parameters, an AllEntity class that sets the expected response shape, and an
 * anonymous OKHttpCallback. That callback casts the result and calls the matching method on the
 * inherited mView. The first three methods pass false to onBefore. The two payment queries pass
 * true and make no super calls.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AliPayInfo;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Invoice;
import com.calvenor.krunner.business.beans.Order;
import com.calvenor.krunner.business.beans.WechatPay;
import com.calvenor.krunner.business.mine.contracts.InvoiceContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class InvoicePresenter extends InvoiceContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getOrderList(HttpParams params) {
        // Orders are parsed as SimpleOrderEntity and arrive as a List<Order>. The element type is
        // unchecked by the cast, so a wrong element type only fails later, when an element is
        // read.
        mModel.getOrderList(params, AllEntity.SimpleOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<Order> orders = (List<Order>) data;
                if (mView != null) {
                    mView.initOrderList(orders);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void addInvoice(JSONObject jsonObject) {
        // addInvoice posts a JSON body and receives a single Invoice back, parsed as
        // InvoiceEntity.
        mModel.addInvoice(jsonObject, AllEntity.InvoiceEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Invoice invoice = (Invoice) data;
                if (mView != null) {
                    mView.initAddResult(invoice);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(false);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    /**
     * Uses the same InvoiceEntity shape as addInvoice, so both results reach the view as a single
     * Invoice.
     */
    @Override
    public void loadLastInvoice(HttpParams params) {
        mModel.loadLastInvoice(params, AllEntity.InvoiceEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Invoice invoice = (Invoice) data;
                if (mView != null) {
                    mView.initLastInvoice(invoice);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(false);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    /**
     * Both payment queries go through mModel.invoicePay. Only the entity class differs, and it
     * chooses between WeChat Pay and Alipay data.
     */
    @Override
    public void queryWechactInfo(JSONObject jsonObject) {
        mModel.invoicePay(jsonObject, AllEntity.WechatPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // super.onSuccess is not called here, so the result goes straight to the view.
                WechatPay wechatPayInfo = (WechatPay) data;
                if (mView != null) {
                    mView.initWechactPayInfo(wechatPayInfo);
                }
            }

            // The error, before and after events also skip super and go only to the view.
            @Override
            public void onError(String errmsg) {
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }


            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }

    @Override
    public void queryAlipayInfo(JSONObject jsonObject) {
        mModel.invoicePay(jsonObject, AllEntity.AliPayInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                AliPayInfo info = (AliPayInfo) data;
                if (mView != null) {
                    // Only the nested getAliPay value reaches the view, and info must be non-null
                    // here or the call throws NullPointerException.
                    mView.initAliPayInfo(info.getAliPay());
                }
            }

            @Override
            public void onError(String errmsg) {
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                mView.onBefore(true);
            }


            @Override
            public void onAfter() {
                mView.onAfter();
            }
        });
    }
}
