/*
 * Drives the order screen: each public method sends one request through the inherited mModel and
 * turns its callbacks into calls on the inherited mView. Order lookups and updates unwrap
 * OrderBean.order. Return-to-station replies arrive as a Station, charging status as a Charge and
 * server time as a String, while long-rent returns and control reports only signal success. The
 * flag given to onBefore depends on the request: false for loading and updating the order, and
 * true for the return, renewal and charging queries. Every view call sits behind a null check on
 * mView.
 */
package com.calvenor.krunner.business.rent.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.rent.contracts.OrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class OrderPresenter extends OrderContracts.Presenter {

    public OrderPresenter() {

    }

    /**
     * The payload must be an OrderBean, matching the OrderEntity class handed to the model;
     * otherwise the cast throws ClassCastException. Only its order field reaches the view.
     */
    @Override
    public void loadOrderInfo(JSONObject object) {
        mModel.loadOrderInfo(object, AllEntity.OrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                OrderBean orderBean = (OrderBean) object;
                if(mView != null){
                    mView.initOrderInfo(orderBean.order);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if(mView != null){
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }

    /**
     * The caller picks the endpoint in url, and every reply is read as an order entity, so this
     * method fits only updates whose answer has that shape. The result goes to mView.updateOrder
     * rather than initOrderInfo.
     */
    @Override
    public void updateOrder(JSONObject object, String url) {
        mModel.updateOrder(object, url, AllEntity.OrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                OrderBean orderBean = (OrderBean) object;
                if(mView != null){
                    mView.updateOrder(orderBean.order);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if(mView != null){
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }

    /**
     * The reply is parsed as a station entity and cast to Station before initReturnStation
     * receives it. onBefore is passed true here, unlike the order lookup.
     */
    @Override
    public void postReturnCar(JSONObject object) {
        mModel.postReturnCar(object, AllEntity.StationEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                Station station = (Station) object;
                if(mView != null){
                    mView.initReturnStation(station);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if(mView != null){
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void longRentReturnCar(JSONObject object) {
        // No before or after hooks are overridden. The reply carries no data, so success arrives
        // through the no-argument onSuccess.
        mModel.longRentReturnCar(object, AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView != null){
                    // Shows a fixed message saying the return request was submitted and that staff
                    // will make contact.
                    mView.onMessage("还车申请提交成功，请等待运维人员与您联系");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }
        });
    }

    @Override
    public void queryRenewalStatus(JSONObject object) {
        mModel.queryRenewalStatus(object, AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if(mView != null){
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }

    /**
     * Two success forms are overridden. The no-argument one calls initChargingStatus() with
     * nothing. The one with a payload casts it to Charge, matching the ChargeEntity class, and
     * passes it on. Which of them runs depends on how OKHttpCallback dispatches the reply.
     */
    @Override
    public void queryChargingStatus(JSONObject object) {
        mModel.queryChargingStatus(object, AllEntity.ChargeEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView != null){
                    mView.initChargingStatus();
                }
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                Charge charge = (Charge) object;
                if(mView != null){
                    mView.initChargingStatus(charge);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if(mView != null){
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if(mView != null){
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(mView != null){
                    mView.onAfter();
                }
            }
        });
    }

    /**
     * This uses the same empty-body guard as the control screen: a body equal to a fresh
     * JSONObject, such as {}, sends nothing, and a null body throws NullPointerException at
     * equals. Success is reported through initUpdateControlResult.
     */
    @Override
    public void updateControlHistory(JSONObject object) {
        if (!object.equals(new JSONObject())) {
            mModel.updateControlHistory(object, new OKHttpCallback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(mView != null){
                        mView.initUpdateControlResult();
                    }
                }
            });
        }
    }

    /**
     * The payload is cast to String and passed to initServerTime without parsing. Only the success
     * callback is overridden, so the view gets no before, after or error call for this request.
     */
    @Override
    public void getServerTime() {
        mModel.getServerTime(new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                String time = (String) object;
                if(mView != null){
                    mView.initServerTime(time);
                }
            }
        });
    }

    @Override
    public void onStart() {

    }
}
