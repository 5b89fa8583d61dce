/*
 * Sends the member verification requests through OkHttpUtils, one endpoint path per method, each
 * passing itself as the first argument. Submitting the verification posts a JSON body and fixes
 * the response type to AllEntity.EmptyEntity. The refresh and the two uploads take their response
 * class from the caller. Both uploads post HttpParams, and refresh is a GET with no parameters.
 */
package com.calvenor.krunner.business.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class AuditModel implements AuditContracts.Model {
    @Override
    public void onAudit(JSONObject params, OKHttpCallback callback) {
        OkHttpUtils.postJSonParams(this, "mm/member/authentication", params, callback,
                AllEntity.EmptyEntity.class);
    }

    @Override
    public void refresh(Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "mm/member/refresh", callback, clazz);
    }

    @Override
    public void uploadUserPhoto(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "sys/common/upload", params, callback, clazz);
    }

    @Override
    public void uploadIDCard(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "mm/member/getIdPhotoInfo", params, callback, clazz);
    }


}
