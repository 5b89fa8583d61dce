/*
 * Sends each order preview request as a JSON POST to a relative path through OkHttpUtils, passing
 * itself as the first argument and handing the caller's reply class and callback on unchanged.
 * Holds no state; parsing and delivery are left to OkHttpUtils and the callback.
 */
package com.calvenor.krunner.business.reserve.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.reserve.contracts.OrderPreviewContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class OrderPreviewModel implements OrderPreviewContracts.Model {
    @Override
    public void queryOrderInfo(JSONObject params, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/previewOrder", params, callback, cls);
    }

    @Override
    public void synchronizeOrder(JSONObject params, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/addRentOrder", params, callback, cls);
    }

    @Override
    public void modifyCoupon(JSONObject object, Class<?> cls, OKHttpCallback callback) {
        // Coupon changes go to the amount-counting path; the presenter reads the reply as a full
        // preview.
        OkHttpUtils.postJSonParams(this, "rent/order/countOrderAmt", object, callback, cls);
    }

    @Override
    public void onBalancePay(JSONObject params,Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/orderPay/callBalanceBack", params, callback,cls);
    }

    @Override
    public void queryPayInfo(JSONObject params, Class<?> cls, OKHttpCallback callback) {
        // Balance, WeChat and Alipay pay-information queries all arrive here; only the reply class
        // passed in differs.
        OkHttpUtils.postJSonParams(this, "rent/orderPay/pay", params, callback, cls);
    }
}
