/*
 * Declares the model-view-presenter contract for listing coupons and redeeming one, with the Model
 * doing both network calls through an OKHttpCallback.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Coupon;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface CouponContracts {
    interface View extends BaseView {
        /**
         * The int tag arrives alongside the list, so one View can tell apart the results of more
         * than one load.
         */
        void initCouponList(List<Coupon> couponList, int tag);

        void exchangeSuccess();
    }

    interface Model extends BaseModel {
        void loadCouponList(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        /**
         * Takes no returnClass, and exchangeSuccess carries no data, so redeeming reports only
         * that it worked.
         */
        void exchangeCoupon(HttpParams params, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 加载优惠券信息
         *
         * @param params
         */
        public abstract void loadCouponList(HttpParams params);

        /**
         * 兑换优惠券
         *
         * @param params
         */
        public abstract void exchangeCoupon(HttpParams params);

    }
}
