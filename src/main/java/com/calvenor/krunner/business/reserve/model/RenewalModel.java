/*
 * Sends renewal requests as JSON POSTs through OkHttpUtils, forwarding the caller's reply class
 * and callback unchanged and keeping no state.
 */
package com.calvenor.krunner.business.reserve.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.reserve.contracts.RenewalContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class RenewalModel implements RenewalContracts.Model {
    @Override
    public void onBalancePay(JSONObject object, Class<?> cls, OKHttpCallback callback) {
        // Uses the same balance payment and pay paths as the order preview model.
        OkHttpUtils.postJSonParams(this, "rent/orderPay/callBalanceBack", object, callback, cls);
    }

    @Override
    public void queryPayInfo(JSONObject object, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/orderPay/pay", object, callback, cls);
    }

    @Override
    public void requestRenewal(JSONObject params, Class<?> cls, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/morder/applyOrgRenew", params, callback, cls);
    }

    @Override
    public void modifyCoupon(JSONObject object, Class<?> cls, OKHttpCallback callback) {
        // Coupon changes on a renewal use their own amount-counting path, countOrderAmtRenew, not
        // the one for new orders.
        OkHttpUtils.postJSonParams(this, "rent/order/countOrderAmtRenew", object, callback, cls);
    }
}
