/*
 * Declares the roles for uploading a profile photo and reading the user's audit status. The
 * presenter starts each action and the model performs the request with a callback. The view is
 * then told that an upload finished or is given the UserAuditInfo.
 */
package com.calvenor.krunner.business.home.contracts;

import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.io.File;

public interface HomeChildContracts {

    /**
     * updatePhoto on the view carries no data; it only signals that the upload succeeded.
     */
    interface View extends BaseView {
        /**
         * 上传图片成功
         */
        void updatePhoto();

        /**
         * 加载审核状态
         * @param info
         */
        void initAuditStatus(UserAuditInfo info);

    }

    interface Model extends BaseModel {
        /**
         * 更新头像
         * @param file
         * @param callback
         */
        void updatePhoto(File file, OKHttpCallback callback);

        /**
         * 请求审核状态
         * @param resultClass
         * @param callback
         */
        void loadAuditStatus(Class<?> resultClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model,View> {
        /**
         * 上传图片
         * @param file
         */
        public abstract void updatePhoto(File file);

        /**
         * 加载审核状态
         */
        public abstract void loadAuditStatus();
    }
}
