/*
 * Loads and deletes orders through the inherited mModel and passes results to the inherited mView.
 * loadOrderList and loadOrderEditList send a JSONObject, receive a MineOrder and call different
 * view methods, while loadOrdersByInvoiceId sends HttpParams, receives a list of OrderDb and wraps
 * it in a new MineOrder so the same initOrderList view method can show it. deleteOrder uses the
 * no-argument onSuccess and reports success only. Every callback calls the OKHttpCallback
 * superclass method before touching the view.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.MineOrder;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.mine.contracts.RentContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class RentPresenter extends RentContracts.Presenter{
    @Override
    public void loadOrderList(JSONObject object) {
        mModel.loadOrderList(object, AllEntity.MineOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                MineOrder mineOrder = (MineOrder) object;
                if(mView!=null){
                    mView.initOrderList(mineOrder);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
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
    public void loadOrderEditList(JSONObject object) {
        // Same request shape as loadOrderList, but the result goes to initOrderEditList instead of
        // initOrderList.
        mModel.loadOrderEditList(object, AllEntity.MineOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                MineOrder mineOrder = (MineOrder) object;
                if(mView!=null){
                    mView.initOrderEditList(mineOrder);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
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
    public void deleteOrder(JSONObject params) {
        // No entity class is passed and the no-argument onSuccess is used, so deleteSuccess
        // receives no data.
        mModel.deleteOrder(params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if(mView!=null){
                    mView.deleteSuccess();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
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
    public void loadOrdersByInvoiceId(HttpParams map) {
        mModel.loadOrdersByInvoiceId(map, AllEntity.OrderDbEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // The unchecked cast verifies only that the object is a List, not that its
                // elements are OrderDb.
                List<OrderDb> list = (List<OrderDb>) object;
                // Wrapping the list in a fresh MineOrder with only orders set lets initOrderList
                // be reused; the other MineOrder fields stay as the no-argument constructor left
                // them.
                MineOrder mineOrder = new MineOrder();
                mineOrder.orders = list;
                if(mView!=null){
                    mView.initOrderList(mineOrder);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // In this callback every view call, including errors and loading hooks, is skipped
                // when mView is null.
                if (mView!=null){
                    mView.onError(error);
                }

            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView!=null){
                    mView.onBefore(true);
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView!=null){
                    mView.onAfter();
                }

            }
        });
    }

    /**
     * onStart is empty; requests run only when the methods above are called.
     */
    @Override
    public void onStart() {

    }
}
