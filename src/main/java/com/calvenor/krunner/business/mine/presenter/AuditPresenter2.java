/*
 * Uploads the front and back of a driving licence through the inherited mModel and relays each
 * result to the inherited mView. An anonymous OKHttpCallback casts each response and calls the
 * view. The front upload is parsed as DriveLicenseEntity and can yield both the file and licence
 * details. The back upload is parsed as FileEntity and yields only the file. Both uploads pass
 * false to onBefore.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.DrivingLicenseBean;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.mine.contracts.AuditContracts2;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class AuditPresenter2 extends AuditContracts2.Presenter {


    @Override
    public void onStart() {

    }


    @Override
    public void uploadDrivingLicenseFront(HttpParams params) {
        mModel.uploadDrivingLicenseFront(params, AllEntity.DriveLicenseEntity.class, new OKHttpCallback() {
            // A success without data is turned into initDrivingLicenseFrontFailed, so the view
            // hears of it as a failed front result, not through onError.
            @Override
            public void onSuccess() {
                super.onSuccess();
                mView.initDrivingLicenseFrontFailed();
            }

            // data must be a FileBean and exData a DrivingLicenseBean, or the casts throw
            // ClassCastException.
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                if (mView != null) {
                    FileBean file = (FileBean) data;
                    DrivingLicenseBean driverLicense  = (DrivingLicenseBean) exData;
                    mView.initDrivingLicenseFrontResult(file,driverLicense);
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
    public void uploadDrivingLicenseBack(HttpParams params) {
        mModel.uploadDrivingLicenseBack(params, AllEntity.FileEntity.class, new OKHttpCallback() {

            // Only the one-argument success is overridden, so the view receives just the FileBean
            // for the back side.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    FileBean file = (FileBean) data;
                    mView.initDrivingLicenseBackResult(file);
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
