/*
 * Declares the model-view-presenter contract for auditing order requests. It covers querying an
 * order's audit details, agreeing, refusing and auditing a renewal. Each action is sent to the
 * Model as a JSON body with a return class and an OKHttpCallback.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.AuditOrderInfo;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface OrderAuditContracts {
    interface View extends BaseView {
        void initData(AuditOrderInfo auditOrderInfo);

        void agreeResult(AuditOrderInfo auditOrderInfo);

        /**
         * Refusal reports only the nested AuditOrderInfo.AuditInfo, whereas query, agree and
         * renewal each report a whole AuditOrderInfo.
         */
        void refuseResult(AuditOrderInfo.AuditInfo auditInfo);

        void auditRenewalResult(AuditOrderInfo auditOrderInfo);
    }

    interface Model extends BaseModel {
        void queryInfo(JSONObject body, Class<?> returnClass, OKHttpCallback callback);

        void agreeQuest(JSONObject body, Class<?> returnClass, OKHttpCallback callback);

        void refuseQuest(JSONObject body, Class<?> returnClass, OKHttpCallback callback);

        void auditRenewal(JSONObject body, Class<?> returnClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Although named params, each Presenter argument is a JSONObject, the same type as the
         * Model's body parameter.
         */
        public abstract void queryInfo(JSONObject params);

        public abstract void agreeQuest(JSONObject params);

        public abstract void refuseQuest(JSONObject params);

        public abstract void auditRenewal(JSONObject params);
    }
}
