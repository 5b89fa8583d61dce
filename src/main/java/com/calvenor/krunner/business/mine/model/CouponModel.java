/*
 * Issues coupon requests as GETs carrying HttpParams; listing takes its response class from the
 * caller.
 */
package com.calvenor.krunner.business.mine.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.mine.contracts.CouponContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class CouponModel implements CouponContracts.Model {
    @Override
    public void loadCouponList(HttpParams params, Class<?> clazz, OKHttpCallback callback) {
        OkHttpUtils.getHttpParams(this, "mkt/coupon/queryMktCouponRecList", params, callback, clazz);
    }

    @Override
    public void exchangeCoupon(HttpParams params, OKHttpCallback callback) {
        // Exchanging a coupon is also a GET, and its response type is fixed to
        // AllEntity.EmptyEntity, so callers cannot pick a response class for it.
        OkHttpUtils.getHttpParams(this, "mkt/coupon/addCouponRec", params, callback, AllEntity.EmptyEntity.class);
    }
}
