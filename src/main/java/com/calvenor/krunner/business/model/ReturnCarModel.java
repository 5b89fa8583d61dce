/*
 * Groups the return-car requests, all sent as JSON POSTs through OkHttpUtils. Loading the order,
 * the charging state and the activity list use fixed paths. Updating the order and posting the
 * return take their path from the caller. Each reply is parsed into the caller's class and
 * delivered to its callback.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.contracts.ReturnCarContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class ReturnCarModel implements ReturnCarContracts.Model {
    @Override
    public void loadOrderInfo(JSONObject params, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/queryOrderById", params, callback, entityClass);
    }

    @Override
    public void updateOrder(JSONObject params, String url, Class<?> entityClass, OKHttpCallback callback) {
        // The endpoint comes from the caller's url argument, so this method and postReturnCar send
        // identical requests and differ only in name.
        OkHttpUtils.postJSonParams(this, url, params, callback, entityClass);
    }

    @Override
    public void postReturnCar(JSONObject params, String url, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, url, params, callback, entityClass);
    }

    @Override
    public void queryChargingStatus(JSONObject params, Class<?> entityClass, OKHttpCallback callback) {
        // Charging state is looked up under the pile path rather than rent/order, although the
        // request body comes from the same caller.
        OkHttpUtils.postJSonParams(this, "pile/charge/queryByOrderId", params, callback, entityClass);
    }

    @Override
    public void queryActivity(JSONObject params, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "mkt/activity/queryMktActivityList", params, callback, entityClass);
    }
}
