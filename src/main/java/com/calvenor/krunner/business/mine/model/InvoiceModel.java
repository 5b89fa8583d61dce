/*
 * Implements both the invoice contract and the invoice list contract in one class, so a single
 * instance can serve either presenter. The three lookups (invoice list, order list and last
 * invoice) are GETs carrying HttpParams. Creating an invoice and paying for it post JSON bodies.
 * Every method takes its response class from the caller.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.mine.contracts.InvoiceContracts;
import com.calvenor.krunner.business.mine.contracts.InvoiceListContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class InvoiceModel implements InvoiceContracts.Model,InvoiceListContracts.Model {
    @Override
    public void getInvoiceList(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "rent/invoice/queryByCond", params, callback, clazz);
    }

    @Override
    public void getOrderList(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "rent/invoice/queryForInvoiceList", params, callback, clazz);
    }

    /**
     * Creating an invoice and paying for it are separate calls to separate paths, each posting its
     * own JSON body.
     */
    @Override
    public void addInvoice(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/invoice/addInvoice", params, callback, clazz);
    }

    @Override
    public void loadLastInvoice(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "", params, callback, clazz);
    }

    @Override
    public void invoicePay(JSONObject params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/invoice/invoicePay", params, callback, clazz);
    }
}
