/*
 * Sends order-audit requests through the inherited mModel and routes each response to the
 * inherited mView. Each public method passes its JSON parameters and the
 * AllEntity.OrderAuditEntity class to a matching model call, together with an anonymous
 * OKHttpCallback whose onSuccess casts the delivered object to AuditOrderInfo. The onBefore,
 * onAfter and onError hooks forward to the view's loading and error methods, and onBefore always
 * passes true. The four methods differ only in which model call they make and which view method
 * receives the result.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.AuditOrderInfo;
import com.calvenor.krunner.business.mine.contracts.OrderAuditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class OrderAuditPresenter extends OrderAuditContracts.Presenter{
    /**
     * onStart is empty, so the presenter keeps no state of its own between requests.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void queryInfo(JSONObject object) {
        mModel.queryInfo(object, AllEntity.OrderAuditEntity.class , new OKHttpCallback(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The cast assumes the model delivered an AuditOrderInfo; any other type makes
                // this line throw ClassCastException before the view is told.
                AuditOrderInfo bean = (AuditOrderInfo) o;
                mView.initData(bean);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Every failure of these four requests reaches the same view onError with only the
                // message string, so the call alone does not say which action failed.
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
    public void refuseQuest(JSONObject params) {
        mModel.refuseQuest(params, AllEntity.OrderAuditEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                AuditOrderInfo bean = (AuditOrderInfo) o;
                // Only the auditInfo field reaches the view here, so a null bean throws
                // NullPointerException on this read, whereas agreeQuest hands the whole bean, null
                // or not, to agreeResult.
                mView.refuseResult(bean.auditInfo);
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
    public void agreeQuest(JSONObject params) {
        mModel.agreeQuest(params, AllEntity.OrderAuditEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                AuditOrderInfo bean = (AuditOrderInfo) o;
                mView.agreeResult(bean);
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
    public void auditRenewal(JSONObject params) {
        mModel.auditRenewal(params, AllEntity.OrderAuditEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                AuditOrderInfo bean = (AuditOrderInfo) o;
                // The renewal result is dropped when mView is null.
                if (mView!=null){
                    mView.auditRenewalResult(bean);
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
}
