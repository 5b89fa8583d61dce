/*
 * Runs the return-car requests and passes their results to the screen. Each public method hands
 * its JSON params to the inherited mModel, together with an entity class and an OKHttpCallback.
 * The model then calls back onBefore, onSuccess or onError, and onAfter. Each callback casts the
 * response to the expected bean and forwards it to mView only while mView is non-null, so a reply
 * that arrives after the view is gone is dropped. Only updateOrder and queryChargingStatus forward
 * the loading events and the error text. postReturnCar reports failure through its own view
 * method.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.OrderStatusBean;
import com.calvenor.krunner.business.contracts.ReturnCarContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class ReturnCarPresenter extends ReturnCarContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void loadOrderInfo(JSONObject params) {
        // The entity class tells the model how to parse the reply, and onSuccess receives the
        // result as an OrderBean whose order field goes to the view. Errors and loading events
        // stop at the super calls, so the view hears only about success.
        mModel.loadOrderInfo(params, AllEntity.OrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // A response of any other type throws ClassCastException here, before the null
                // check on mView.
                OrderBean order = (OrderBean) response;
                if (mView != null) {
                    mView.initOrderInfo(order.order);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    public void updateOrder(JSONObject params, String url) {
        // The caller picks the endpoint through url. Unlike loadOrderInfo, this callback tells the
        // view about loading and errors.
        mModel.updateOrder(params, url, AllEntity.OrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                OrderBean order = (OrderBean) response;
                if (mView != null) {
                    mView.updateOrder(order.order);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // mView is null-checked in this callback and in onBefore and onAfter, as in
                // onSuccess.
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    // This passes false, while queryChargingStatus passes true. That flag is the
                    // only difference between the two loading calls.
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void postReturnCar(JSONObject params, String url) {
        // Both onSuccess overloads are handled. The no-argument one reaches the view with null, so
        // initReturnCarResult must accept a null bean.
        mModel.postReturnCar(params, url, AllEntity.OrderStatusEntity.class, new OKHttpCallback() {

            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.initReturnCarResult(null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                OrderStatusBean bean = (OrderStatusBean) response;
                if (mView != null) {
                    mView.initReturnCarResult(bean);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    // The error text is not passed on; the view only learns that returning the car
                    // failed.
                    mView.initReturnCarError();
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    public void queryChargingStatus(JSONObject object) {
        mModel.queryChargingStatus(object, AllEntity.ChargeEntity.class, new OKHttpCallback() {

            // The no-argument success calls the parameterless initChargingStatus overload, with
            // a null check on mView.
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.initChargingStatus();
                }
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The reply must already be a Charge; parsing with ChargeEntity is left to the
                // model.
                Charge charge = (Charge) response;
                if (mView != null) {
                    mView.initChargingStatus(charge);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void queryActivity(JSONObject object) {
        // Only onSuccess is overridden, so errors and loading events fall to OKHttpCallback's own
        // handling and the view is not told.
        mModel.queryActivity(object, AllEntity.ActivityEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // This cast is unchecked, so elements that are not ActivityBean fail only when the
                // view reads them.
                List<ActivityBean> activities = (List<ActivityBean>) response;
                if (mView != null) {
                    mView.initActivities(activities);
                }
            }
        });
    }
}
