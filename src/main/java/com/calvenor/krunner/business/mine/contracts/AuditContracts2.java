/*
 * Declares the model-view-presenter contract for uploading the two driving licence pages, laid out
 * like AuditContracts is for the ID card. Each upload hands HttpParams and a return class to the
 * Model together with an OKHttpCallback. The front page pairs with a View callback carrying both a
 * FileBean and a DrivingLicenseBean, and it has a failure callback. The back page callback carries
 * only a FileBean and has no failure counterpart.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.DrivingLicenseBean;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface AuditContracts2 {

    interface View extends BaseView {
        void initDrivingLicenseFrontResult(FileBean fileBean, DrivingLicenseBean drivingLicenseBean);

        void initDrivingLicenseFrontFailed();

        void initDrivingLicenseBackResult(FileBean fileBean);
    }

    interface Model extends BaseModel {
        void uploadDrivingLicenseFront(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void uploadDrivingLicenseBack(HttpParams params, Class<?> returnClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 上传驾照正页
         *
         * @param params
         */
        public abstract void uploadDrivingLicenseFront(HttpParams params);

        /**
         * 上传驾照副页
         *
         * @param params
         */
        public abstract void uploadDrivingLicenseBack(HttpParams params);
    }

}
