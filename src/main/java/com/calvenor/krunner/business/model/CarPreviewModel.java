/*
 * Issues the car-preview requests through OkHttpUtils. Car details are fetched with a GET built
 * from HttpParams, while hourly order placement and the premium list are JSON POSTs. Each reply
 * goes to the caller's callback, parsed into the caller's class.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.contracts.CarPreviewContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class CarPreviewModel implements CarPreviewContracts.Model {
    @Override
    public void loadCarInfo(HttpParams params, Class<?> entityClass, OKHttpCallback callback) {
        // This is a GET with HttpParams, unlike the two POSTs below, so the caller must build
        // HttpParams rather than a JSONObject.
        OkHttpUtils.getHttpParams(this, "car/car/queryCarRemindInfoBycarId", params, callback, entityClass);
    }

    @Override
    public void addOrder(JSONObject object, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/unifiedOrderHourly", object, callback, entityClass);
    }

    @Override
    public void loadPremium(JSONObject object, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "rent/order/queryPremiumN", object, callback, entityClass);
    }
}
