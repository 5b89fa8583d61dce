/*
 * Wraps the deposit endpoints for status and list lookups, payment, refund and cancelling a
 * refund. Every method except pledgePay sends HttpParams by GET, while pledgePay posts a JSON
 * body. All of them take their response class from the caller.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.mine.contracts.CreditDepositContract;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class CreditDepositModel implements CreditDepositContract.Model {
    @Override
    public void getCurrentPledgeStatus(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/pledge/getPledge", params, callback, clazz);
    }

    /**
     * Calls the same path as getCurrentPledgeStatus, so the two differ only in the params and
     * response class their callers pass.
     */
    @Override
    public void getCreditDepositList(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/pledge/getPledge", params, callback, clazz);
    }


    /**
     * Also uses the getPledge path, but passes the literal true as the first argument where the
     * other methods pass this.
     */
    @Override
    public void getBasePledgeListData(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(true, "sys/pledge/getPledge", params, callback, clazz);
    }

    @Override
    public void pledgePay(JSONObject jsonObject, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "sys/pledge/pledgePay", jsonObject, callback, clazz);
    }

    /**
     * The refund and the cancel call below use separate paths but the same GET form, so both take
     * HttpParams.
     */
    @Override
    public void RefoundPay(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/pledge/refundPledge", params, callback, clazz);
    }

    @Override
    public void cancelRefoundPay(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/pledge/cancelPledge", params, callback, clazz);
    }
}
