/*
 * Declares the model-view-presenter contract for identity verification. The Model's network
 * methods each take an OKHttpCallback, and the View's callbacks pair with them by name and type.
 * Refresh pairs with initRefreshData and a UserAuditInfo, and the user photo upload with a
 * FileBean. The ID card upload pairs with a FileBean plus a SimpleMember, or with
 * initIDCardFileFailed. onAudit has a callback with no data, initAuditResult.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface AuditContracts {

    interface View extends BaseView {
        void initRefreshData(UserAuditInfo userAuditInfo);

        void initUserFileResult(FileBean fileBean);

        void initIDCardFileResult(FileBean fileBean, SimpleMember simpleMember);

        void initIDCardFileFailed();

        void initAuditResult();
    }

    interface Model extends BaseModel {
        // 进行重新认证信息刷新，获取用户状态等信息
        void refresh(Class<?> returnClass, OKHttpCallback callback);

        /**
         * Unlike the other Model calls, it takes no returnClass, so the callback is given no type
         * to parse the reply into.
         */
        void onAudit(JSONObject body, OKHttpCallback callback);

        void uploadUserPhoto(HttpParams params, Class<?> returnClass, OKHttpCallback callback);

        void uploadIDCard(HttpParams params, Class<?> returnClass, OKHttpCallback callback);
    }

    /**
     * Subclasses supply the four requests; BasePresenter's type parameters fix which Model and
     * View they work with.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 进行重新认证信息刷新，获取用户状态等信息
         */
        public abstract void refreshAuditResult();

        /**
         * 上传本人照
         *
         * @param params
         */
        public abstract void uploadUserPhoto(HttpParams params);

        /**
         * 上传身份证照片
         *
         * @param params
         */
        public abstract void uploadIDCard(HttpParams params);

        /**
         * Takes a ready JSON body rather than HttpParams, the same shape Model.onAudit accepts.
         */
        public abstract void onAudit(JSONObject body);
    }
}
