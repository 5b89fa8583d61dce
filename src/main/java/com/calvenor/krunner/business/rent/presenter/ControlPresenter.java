/*
 * Connects the vehicle-control view to its model: each public method starts one request through
 * the inherited mModel and turns the callbacks into calls on the inherited mView. Order lookups
 * unwrap OrderBean.order before handing it on, and the face-verification check turns its payload
 * into a Boolean. Control reports are sent only when the body has entries. Every view call sits
 * behind a null check on mView, so a reply that arrives when no view is held changes nothing on
 * screen.
 */
package com.calvenor.krunner.business.rent.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.rent.contracts.ControlContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class ControlPresenter extends ControlContracts.Presenter {

    public ControlPresenter() {

    }

    /**
     * The payload must be an OrderBean, matching the OrderEntity class handed to the model; any
     * other type throws ClassCastException, and a null payload throws when .order is read. This
     * request passes false to onBefore.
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
     * Comparing with a fresh JSONObject skips the request when the body has no entries: {} sends
     * nothing, while {"a":1} is posted. A null body throws NullPointerException at equals. Only
     * the no-argument success callback is overridden.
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
     * The order id travels as a query parameter, so orderId=42 is added to the GET request.
     */
    @Override
    public void isNeedFaceDiscern(String orderId){
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        mModel.isNeedFaceDiscern(params, AllEntity.BooleEntity.class, new OKHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Like the other callbacks, this one checks mView for null first. The
                // result is read as the payload's string form, so only the text "true" (any case)
                // gives true.
                if(mView != null){
                    mView.initResultOfNeedFaceDiscern(Boolean.valueOf(object.toString()));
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

    @Override
    public void onStart() {

    }
}
