/*
 * Uploads a new user photo and fetches the user's audit status, storing each result locally before
 * telling the attached view. On failure only the superclass error hook runs, and the view is not
 * notified.
 */
package com.calvenor.krunner.business.home.presenter;

import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.home.contracts.HomeChildContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;

import java.io.File;

public class HomeChildPresenter extends HomeChildContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void updatePhoto(File file) {
        mModel.updatePhoto(file, new OKHttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The string returned by the upload is saved in shared preferences under "path",
                // so it is already stored when the view is asked to refresh the photo.
                SPUtils.put(KRunnerApp.getContext(), "path", data);
                if (mView != null) {
                    mView.updatePhoto();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void loadAuditStatus() {
        mModel.loadAuditStatus(AllEntity.UserAuditInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                UserAuditInfo userAuditInfo = (UserAuditInfo)data;
                // The audit info is cached through UserUtils first, and then the same object is
                // handed to the view, so the cache is updated even when no view is attached.
                UserUtils.updateUserAudit(KRunnerApp.getContext(), userAuditInfo);
                if (mView != null) {
                    mView.initAuditStatus(userAuditInfo);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

}
