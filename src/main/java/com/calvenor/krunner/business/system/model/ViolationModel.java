/*
 * Fetches the member's violation list. The page and filter values travel in the caller's
 * HttpParams unchanged, and the reply is parsed into the caller's clazz.
 */
package com.calvenor.krunner.business.system.model;

import com.calvenor.krunner.business.system.contracts.ViolationContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * The member's traffic violations, a page at a time.
 */
public class ViolationModel implements ViolationContracts.Model {
    @Override
    public void queryViolationList(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback) {
        OkHttpUtils.getHttpParams(this, "car/violation/queryViolationList", httpParams, okHttpCallback, clazz);
    }
}
