/*
 * Sends the three cancel-order requests as JSON POSTs through OkHttpUtils, each to its own fixed
 * relative path. The caller chooses the class the reply is parsed into and gets the outcome
 * through the OKHttpCallback it passes in.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.contracts.CancelOrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class CancelOrderModel implements CancelOrderContracts.Model {
    @Override
    public void queryOrderFee(JSONObject object, Class<?> entityClass, OKHttpCallback callback) {
        // Each method passes this model first, then the path, the JSON body, the callback and the
        // result class, in that order.
        OkHttpUtils.postJSonParams(this, "rent/order/queryHourlyCarOrderFee", object, callback, entityClass);
    }

    @Override
    public void requestCancelOrder(JSONObject params, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/cancelOrder", params, callback, entityClass);
    }

    @Override
    public void queryCancelMessage(JSONObject object, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/cancelOrderMsgDaily", object, callback, entityClass);
    }
}
