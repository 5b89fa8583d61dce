/*
 * Declares the three roles for fetching an authorization URL: the presenter's request takes no
 * arguments, the model request carries no parameters, and the view receives the result as a plain
 * URL string.
 */
package com.calvenor.krunner.business.mine.contracts;

import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface SesameCreditContracts {
    interface Model extends BaseModel {
        void requestSesameCredit(Class<?> clazz, OKHttpCallback callback);
    }

    interface View extends BaseView {
        void requestSesameCredit(String url);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestSesameCredit();
    }
}
