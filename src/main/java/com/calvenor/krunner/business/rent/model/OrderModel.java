/*
 * Holds the order screen's server calls, each a thin wrapper that hands a relative path, a request
 * body and a callback to OkHttpUtils. Most post a JSON body and let the caller choose the class
 * the reply is parsed into. The control-history report and the server-time request fix the reply
 * class to the empty entity, and server time is a GET with no parameters. No state is kept, so
 * results arrive only through the callbacks.
 */
package com.calvenor.krunner.business.rent.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.rent.contracts.OrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OrderModel implements OrderContracts.Model {

    @Override
    public void loadOrderInfo(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/order/queryOrderById",object,callback,clazz);
    }

    /**
     * The endpoint comes from the caller, so one method covers several order updates. The
     * presenter reads every reply as an order entity.
     */
    @Override
    public void updateOrder(JSONObject object, String url, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, url, object, callback, clazz);
    }

    @Override
    public void postReturnCar(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/order/backCarStation",object,callback,clazz);
    }

    @Override
    public void longRentReturnCar(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "cm/longRentDispatch/returnCar", object, callback, clazz);
    }

    @Override
    public void queryRenewalStatus(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/order/queryRenewSumAndTimeout",object,callback,clazz);
    }

    @Override
    public void queryChargingStatus(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"pile/charge/queryByOrderId", object, callback, clazz);
    }

    @Override
    public void updateControlHistory(JSONObject object, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"car/control/reportControlCmd",object,callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void getServerTime(OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/util/getServerTime", null, callback, AllEntity.EmptyEntity.class);
    }


}
