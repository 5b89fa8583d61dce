/*
 * Sends the vehicle-control screen's requests to relative server paths through OkHttpUtils. An
 * order lookup and a control-command report are posted as JSON bodies, and a face-verification
 * check is sent as query parameters. None of the methods keeps state or returns data, so the
 * outcome of each call reaches the caller only through the callback it passes in.
 */
package com.calvenor.krunner.business.rent.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.rent.contracts.ControlContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class ControlModel implements ControlContracts.Model {

    @Override
    public void loadOrderInfo(JSONObject object, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"rent/order/queryOrderById",object,callback,clazz);
    }

    @Override
    public void updateControlHistory(JSONObject object, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this,"car/control/reportControlCmd",object,callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void isNeedFaceDiscern(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
            OkHttpUtils.getHttpParams(this,"rent/order/getFaceVerify", params, callback, AllEntity.EmptyEntity.class);
    }

}
