/*
 * Loads the request types for the rent-reason screen through the model and passes the list to the
 * view with initData. onBefore(true) and onAfter bracket the request, and errors go to onError.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.RequestType;
import com.calvenor.krunner.business.contracts.RentReasonContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

/**
 * Each callback checks mView for null before using it.
 */
public class RentReasonPresenter extends RentReasonContracts.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void loadRequestTypeList(JSONObject object) {

        // The reply is parsed as AllEntity.RequestTypeEntity, and onSuccess receives it as a list
        // of RequestType.
        mModel.loadRequestTypeList(object, AllEntity.RequestTypeEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // This is an unchecked cast, done before the view check, so it runs even after the
                // view has gone.
                List<RequestType> bean = (List<RequestType>) response;
                if (mView != null) {
                    mView.initData(bean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (mView != null) {
                    mView.onError(errorMsg);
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

}
