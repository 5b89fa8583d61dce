/*
 * Posts the two sides of a driving licence as HttpParams form requests, with the caller supplying
 * the response class for both. The front goes to the getDriverInfo path, and the back goes to the
 * common upload path that AuditModel.uploadUserPhoto also uses.
 */
package com.calvenor.krunner.business.mine.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.mine.contracts.AuditContracts2;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class AuditModel2 implements AuditContracts2.Model {

    @Override
    public void uploadDrivingLicenseFront(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "mm/member/getDriverInfo", params, callback, clazz);
    }

    @Override
    public void uploadDrivingLicenseBack(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.postHttpParams(this, "sys/common/upload", params, callback, clazz);
    }
}
