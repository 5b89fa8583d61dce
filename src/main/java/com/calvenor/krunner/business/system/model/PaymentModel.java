/*
 * Sends the charge requests named in PaymentContracts to the server. The two queries hand their
 * HttpParams to OkHttpUtils.getHttpParams and paying hands a JSON body to postJSonParams. In each
 * call clazz tells OkHttpUtils which reply class to parse into before okHttpCallback receives the
 * data.
 */
package com.calvenor.krunner.business.system.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.system.contracts.PaymentContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * The member's other charges: list, one charge, and paying one.
 */
public class PaymentModel implements PaymentContracts.Model {
    @Override
    public void queryList(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback) {
        OkHttpUtils.getHttpParams(this, "mm/charge/queryChargeList", httpParams, okHttpCallback, clazz);
    }

    @Override
    public void queryById(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback) {
        OkHttpUtils.getHttpParams(this, "mm/charge/byId", httpParams, okHttpCallback, clazz);
    }

    @Override
    public void chargePay(JSONObject object, Class<?> clazz, OKHttpCallback okHttpCallback) {
        // One endpoint serves both payment methods. Only the clazz the caller passes decides
        // whether the reply is read as WeChat or Alipay data.
        OkHttpUtils.postJSonParams(this, "mm/charge/chargePay", object, okHttpCallback, clazz);
    }
}
