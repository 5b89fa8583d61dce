/*
 * Declares the login contract that links a screen, a presenter and a model. The presenter is typed
 * on Model and View through BasePresenter. It takes requests from the screen, passes them to the
 * model's network calls, and reports each result back through the View callbacks.
 */
package com.calvenor.krunner.business.login.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface LoginContracts {
    interface View extends BaseView {
        void loginSuccess(Member entity);

        void sendSuccess();

        void sendFailed();

        /**
         * Called once the server accepts the phone code the user entered.
         */
        void onCodeValid();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getPhoneCode(JSONObject map);

        public abstract void checkPhoneCode(String code);

        public abstract void login(JSONObject map);
    }

    interface Model extends BaseModel {
        void getPhoneCode(JSONObject phone, final OKHttpCallback callback);

        void checkPhoneCode(String code, OKHttpCallback callback);

        /**
         * getCode fetches the value that the presenter later sends as the code field of the login
         * request.
         */
        void getCode(JSONObject map, Class<?> entity, OKHttpCallback callback);

        void login(JSONObject map, Class<?> entity, final OKHttpCallback callback);
    }
}
