/*
 * Coupon requests and their results: the two request methods take parameter maps, and the other
 * three carry outcomes back.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.calvenor.krunner.business.beans.CouponBean;

import java.util.Map;

public interface ICouponPresenter {

    void getCouponList(Map<String, Object> params);

    void onCouponListSuccess(CouponBean couponBean);

    void exChangeCoupon(Map<String, String> params);

    void exChangeSuccess();

    void exChangeError(String msg);
}
