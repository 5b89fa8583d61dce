/*
 * Implements the login model by turning each contract method into one JSON POST through
 * OkHttpUtils. Each call passes the model itself as the first argument and hands the caller's
 * callback through unchanged.
 */
package com.calvenor.krunner.business.login.model;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.login.contracts.LoginContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class LoginModel implements LoginContracts.Model {
    @Override
    public void getPhoneCode(JSONObject phone, final OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "sys/common/sendPhoneCode", phone, callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void checkPhoneCode(String code, final OKHttpCallback callback) {
        // Puts the bare code string into a new JSON object under the phoneCode key, so the request
        // body is an object with that single field.
        JSONObject map = new JSONObject();
        map.put("phoneCode", code);
        OkHttpUtils.postJSonParams(this, "sys/common/validPhoneCode", map, callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void getCode(JSONObject map, Class<?> entity, OKHttpCallback callback) {
        // Unlike the two phone-code calls, which always parse into EmptyEntity, getCode and login
        // let the caller pick the response entity class.
        OkHttpUtils.postJSonParams(this, "mm/member/authorize", map, callback, entity);
    }

    @Override
    public void login(JSONObject map, Class<?> entity, final OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "mm/member/loginByPhoneCode", map, callback, entity);
    }
}
