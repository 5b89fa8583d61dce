/*
 * Loads the coupon list and exchanges a coupon through the inherited mModel, passing list results
 * and exchange confirmations to the inherited mView. Both methods use an anonymous OKHttpCallback
 * that forwards error, before and after events to the view, and both pass true to onBefore.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.business.mine.contracts.CouponContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

/**
 * 功能：优惠券功能
 */
public class CouponPresenter extends CouponContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void loadCouponList(HttpParams params) {
        mModel.loadCouponList(params, AllEntity.CouponEntity.class, new OKHttpCallback() {
            // The list arrives as data and the total count as exData. The total is unboxed by the
            // int cast, so exData must be a non-null Integer, or the cast throws
            // NullPointerException or ClassCastException.
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                List<Coupon> coupons = (List<Coupon>) data;
                int total = (int) exData;
                if (mView != null) {
                    mView.initCouponList(coupons, total);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });

    }

    /**
     * exchangeCoupon passes no entity class, so only the no-argument success is handled, and the
     * view learns that the exchange succeeded without any returned data.
     */
    @Override
    public void exchangeCoupon(HttpParams params) {
        mModel.exchangeCoupon(params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.exchangeSuccess();
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });

    }
}
