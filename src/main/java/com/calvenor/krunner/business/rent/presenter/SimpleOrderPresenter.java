/*
 * Drives the simplified order screen through the inherited mModel and mView: it loads an order,
 * applies an order update at an endpoint the caller chooses, and submits feedback. Order replies
 * are unwrapped from OrderBean.order, and feedback success is reported without data. All three
 * requests call mView.onBefore with true, and each view call is guarded by a null check on mView.
 */
package com.calvenor.krunner.business.rent.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.rent.contracts.SimpleOrderContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class SimpleOrderPresenter extends SimpleOrderContracts.Presenter {

    public SimpleOrderPresenter() {

    }

    /**
     * The payload is cast to OrderBean to match the OrderEntity class given to the model, so any
     * other payload type throws ClassCastException. Only its order field reaches initOrderInfo.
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
                    mView.onBefore(true);
                }
            }
        });
    }

    /**
     * Whatever endpoint url names, the reply is read as an order entity and its order field is
     * handed to mView.updateOrder. Errors and the before/after pair are passed on as in the
     * lookup.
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
     * Feedback replies carry no data, so success arrives through the no-argument onSuccess and is
     * reported with initAddFeedbackResult. Errors go to mView.onError.
     */
    @Override
    public void addFeedback(JSONObject object) {
        mModel.addFeedback(object, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView != null){
                    mView.initAddFeedbackResult();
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
    public void onStart() {

    }
}
