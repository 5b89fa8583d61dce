package com.calvenor.krunner.business.system.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface ViolationContracts {

    interface View extends BaseView {

        /**
         * Passes the days from the reply's extra data together with the records so the screen can
         * use both.
         */
        void initViolationList(List<Violation> violations, int days);
    }

    interface Model extends BaseModel {
        //违章统计记录列表
        void queryViolationList(HttpParams httpParams, Class<?> clazz, OKHttpCallback okHttpCallback);
    }


    /**
     * Presenter loads violation records through the model and hands them to the view.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        //违章统计记录列表
        public abstract void queryViolationList(HttpParams httpParams);
    }
}
