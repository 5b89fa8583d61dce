/*
 * Loads dictionary entries with a GET and submits feedback to one path in either of two encodings,
 * form-style HttpParams or a JSON body. The caller picks the reply class only for the dictionary
 * load.
 */
package com.calvenor.krunner.business.model;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.contracts.FeedbackAndReportContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class FeedbackAndReportModel implements FeedbackAndReportContracts.Model {
    @Override
    public void loadDicts(HttpParams params, Class<?> entityClass, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "sys/dict/list", params, callback, entityClass);
    }

    @Override
    public void submitFeedBack(HttpParams params, OKHttpCallback callback) {
        // Both submit overloads fix the result class to AllEntity.EmptyEntity, so callers get no
        // parsed payload. The presenter reacts through the no-argument onSuccess.
        OkHttpUtils.postHttpParams(this, "mm/feedback/submitFeedback", params, callback, AllEntity.EmptyEntity.class);
    }

    @Override
    public void submitFeedBack(JSONObject params, OKHttpCallback callback) {
        // Same path as the HttpParams overload. Java picks this one when the argument's static
        // type is JSONObject.
        OkHttpUtils.postJSonParams(this, "mm/feedback/submitFeedback", params, callback, AllEntity.EmptyEntity.class);
    }
}
