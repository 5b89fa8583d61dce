/*
 * Wraps the simplified order screen's three JSON posts to OkHttpUtils: an order lookup, an order
 * update whose path the caller picks, and a feedback submission whose reply is parsed as the empty
 * entity. It keeps no state and reports results only through the callbacks it is given.
 */
package com.calvenor.krunner.business.rent.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.rent.contracts.SimpleOrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class SimpleOrderModel implements SimpleOrderContracts.Model {

    public SimpleOrderModel() {

    }

    @Override
    public void loadOrderInfo(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/order/queryOrderById",object,callback,clazz);
    }

    @Override
    public void updateOrder(JSONObject object, String url, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, url, object, callback, clazz);
    }

    @Override
    public void addFeedback(JSONObject object, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/orderFeedback/add",object,callback,AllEntity.EmptyEntity.class);
    }

}
