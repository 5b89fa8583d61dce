/*
 * Receives coupon list data and the outcome of a coupon exchange, either success or an error
 * message.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.CouponBean;

public interface ICouponActivity {

    void onCouponListSuccess(CouponBean couponBean);

    void exChangeSuccess();

    void exChangeError(String msg);
}
