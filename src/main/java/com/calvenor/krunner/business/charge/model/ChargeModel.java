/*
 * Sends the two terminal lookups as HTTP requests through OkHttpUtils, and the two differ only in
 * the endpoint path. The caller supplies the parameters, the callback that receives the result and
 * the entity class used to parse the response.
 */
package com.calvenor.krunner.business.charge.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.charge.contracts.ChargeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class ChargeModel implements ChargeContracts.Model {

    @Override
    public void queryByUrl(HttpParams httpParams, OKHttpCallback callback, Class<?> clazz) {
        OkHttpUtils.getHttpParams(this, "pile/gunStatus/getByUrl", httpParams, callback, clazz);
    }

    @Override
    public void queryByCode(HttpParams httpParams, OKHttpCallback callback, Class<?> clazz) {
        OkHttpUtils.getHttpParams(this, "pile/gunStatus/getByCode", httpParams, callback, clazz);
    }
}
