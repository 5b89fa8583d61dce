/*
 * Sends the account audit requests to the model and relays each outcome to the view: submitting
 * audit data, refreshing the audit status, uploading a user photo and uploading an ID card image.
 * Every public method hands its parameters and an anonymous OKHttpCallback to the inherited
 * mModel. Where a response is parsed, the method also passes an AllEntity class that names the
 * expected shape. Each callback casts the untyped result to the bean it expects and calls the
 * inherited mView. Error, before and after events are forwarded to the view as well.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class AuditPresenter extends AuditContracts.Presenter {
    @Override
    public void onStart() {

    }


    /**
     * onAudit sends the JSON body without an entity class, so success arrives through the
     * no-argument callback and the view is only told that the submission went through.
     */
    @Override
    public void onAudit(JSONObject params) {
        mModel.onAudit(params, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (mView != null) {
                    mView.initAuditResult();
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            // onBefore receives true for the audit submission and the refresh, and false for both
            // uploads below.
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

    /**
     * The response is parsed as UserAuditInfoEntity, so the data argument must be a UserAuditInfo
     * or the cast throws ClassCastException.
     */
    @Override
    public void refreshAuditResult() {
        mModel.refresh(AllEntity.UserAuditInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                UserAuditInfo auditInfo = (UserAuditInfo)data;
                if (mView != null) {
                    mView.initRefreshData(auditInfo);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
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

    /**
     * The upload is parsed as FileEntity, and the single FileBean from the one-argument success
     * callback is what reaches the view.
     */
    @Override
    public void uploadUserPhoto(HttpParams params) {
        mModel.uploadUserPhoto(params, AllEntity.FileEntity.class, new OKHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    FileBean file = (FileBean) data;
                    mView.initUserFileResult(file);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(false);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void uploadIDCard(HttpParams params) {
        mModel.uploadIDCard(params, AllEntity.IDCardEntity.class, new OKHttpCallback() {

            // A success carrying no data is reported to the view as a failed ID card result
            // through initIDCardFileFailed, not through onError.
            @Override
            public void onSuccess() {
                super.onSuccess();
                mView.initIDCardFileFailed();
            }

            // When both values are present, data is the uploaded FileBean and exData the
            // SimpleMember delivered with it, and the view receives them together.
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                if (mView != null) {
                    FileBean file = (FileBean) data;
                    SimpleMember simpleMember = (SimpleMember) exData;
                    mView.initIDCardFileResult(file,simpleMember);
                }
            }

            @Override
            public void onError(String errmsg) {
                super.onError(errmsg);
                mView.onError(errmsg);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(false);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }
}
