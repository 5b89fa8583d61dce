/*
 * Drives the feedback-and-report screen. It loads the dictionary list and submits feedback in
 * either the form or the JSON encoding. All three requests share the same callback pattern. The
 * view gets onBefore(true) at the start, onAfter at the end, onError on failure, and either
 * initDicts or initSubmitResult on success, each guarded by a null check on mView.
 */
package com.calvenor.krunner.business.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Dict;
import com.calvenor.krunner.business.contracts.FeedbackAndReportContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class FeedbackAndReportPresenter extends FeedbackAndReportContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void loadDicts(HttpParams params) {
        // The reply is parsed as AllEntity.DictListEntity and delivered to onSuccess as a list of
        // Dict.
        mModel.loadDicts(params, AllEntity.DictListEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                List<Dict> dicts = (List<Dict>) response;
                if (mView != null)
                    mView.initDicts(dicts);
            }

            // This override does not call super, so only the view is told; the same holds for
            // onBefore and onError below.
            @Override
            public void onAfter() {
                if (mView != null)
                    mView.onAfter();
            }

            @Override
            public void onBefore() {
                if (mView != null)
                    mView.onBefore(true);
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null)
                    mView.onError(errorMsg);
            }
        });
    }

    @Override
    public void submitFeedBack(HttpParams params) {
        // Overrides the no-argument onSuccess because the model parses into EmptyEntity, leaving
        // no payload to read.
        mModel.submitFeedBack(params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null)
                    mView.initSubmitResult();
            }

            @Override
            public void onAfter() {
                if (mView != null)
                    mView.onAfter();
            }

            @Override
            public void onBefore() {
                if (mView != null)
                    mView.onBefore(true);
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null)
                    mView.onError(errorMsg);
            }
        });
    }

    @Override
    public void submitFeedBack(JSONObject params) {
        // The body is the same as the HttpParams overload; only the model overload chosen differs.
        mModel.submitFeedBack(params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null)
                    mView.initSubmitResult();
            }

            @Override
            public void onAfter() {
                if (mView != null)
                    mView.onAfter();
            }

            @Override
            public void onBefore() {
                if (mView != null)
                    mView.onBefore(true);
            }

            @Override
            public void onError(String errorMsg) {
                if (mView != null)
                    mView.onError(errorMsg);
            }
        });
    }

}
