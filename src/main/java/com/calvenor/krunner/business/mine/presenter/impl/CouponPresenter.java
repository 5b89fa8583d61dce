/*
 * Relays coupon requests from a coupon view to the model and carries results back. Each request
 * hands the model this presenter, so result calls made on the presenter land in the callbacks
 * below, which forward them unchanged to the view.
 */
package com.calvenor.krunner.business.mine.presenter.impl;

import com.calvenor.krunner.business.beans.CouponBean;
import com.calvenor.krunner.business.mine.model.IModel;
import com.calvenor.krunner.business.mine.model.impl.Model;
import com.calvenor.krunner.business.mine.presenter.ICouponPresenter;
import com.calvenor.krunner.business.mine.view.ICouponActivity;

import java.util.Map;

public class CouponPresenter implements ICouponPresenter {

    private IModel model;
    private ICouponActivity activity;

    public CouponPresenter(ICouponActivity iCouponActivity) {
        this.activity = iCouponActivity;
        // Each presenter creates its own Model instance rather than sharing one.
        this.model = new Model();
    }

    @Override
    public void getCouponList(Map<String, Object> params) {
        model.getCouponList(params, this);
    }

    @Override
    public void onCouponListSuccess(CouponBean couponBean) {
        activity.onCouponListSuccess(couponBean);
    }

    @Override
    public void exChangeCoupon(Map<String, String> params) {
        model.exChangeCoupon(params, this);
    }

    @Override
    public void exChangeSuccess() {
        activity.exChangeSuccess();
    }

    @Override
    public void exChangeError(String msg) {
        // The message passes to the view as received, with no handling here.
        activity.exChangeError(msg);
    }
}
