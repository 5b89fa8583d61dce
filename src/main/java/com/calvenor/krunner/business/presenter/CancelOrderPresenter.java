/*
 * Drives the cancel-order screen. It forwards JSON bodies to the model and routes each reply back
 * to the view: the fee, the cancel result and the cancel message. Every request wraps the screen
 * in onBefore(true) and onAfter and reports failures through onError. mModel and mView come from
 * the contract's base Presenter, and onStart does nothing.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.OrderFeeBean;
import com.calvenor.krunner.business.beans.OrderStatusBean;
import com.calvenor.krunner.business.contracts.CancelOrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

/**
 * Holds no state of its own; it relies entirely on the inherited mModel and mView.
 */
public class CancelOrderPresenter extends CancelOrderContracts.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void queryOrderFee(JSONObject object) {
        // Asks for the reply as AllEntity.OrderFeeEntity, but onSuccess casts it to
        // OrderFeeBean.OrderFee.
        mModel.queryOrderFee(object, AllEntity.OrderFeeEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object element) {
                super.onSuccess(element);
                // A payload of another type throws ClassCastException here, before the view null
                // check runs.
                OrderFeeBean.OrderFee orderFeeBean = ((OrderFeeBean.OrderFee) element);
                if (mView != null) {
                    mView.initOrderFee(orderFeeBean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Unlike onSuccess, this callback reaches mView without a null check, so the view
                // must still be attached when the request ends.
                mView.onError(errorMsg);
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

    @Override
    public void requestCancelOrder(JSONObject params) {
        // The reply is requested as AllEntity.OrderStatusEntity and handled as an OrderStatusBean.
        mModel.requestCancelOrder(params, AllEntity.OrderStatusEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object element) {
                super.onSuccess(element);
                OrderStatusBean bean = ((OrderStatusBean) element);
                if (mView!=null){
                // Only the orderStatus field reaches the view; the rest of the bean is dropped.
                mView.initCancelOrder(bean.orderStatus);}
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                mView.onError(errorMsg);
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

    @Override
    public void queryCancelMessage(JSONObject object) {
        // Uses the same entity class and bean type as queryOrderFee but a different model call,
        // and reports through initCancelMessage instead of initOrderFee.
        mModel.queryCancelMessage(object, AllEntity.OrderFeeEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object element) {
                super.onSuccess(element);
                OrderFeeBean.OrderFee orderFeeBean = ((OrderFeeBean.OrderFee) element);
                if (mView != null) {
                    mView.initCancelMessage(orderFeeBean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                mView.onError(errorMsg);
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
