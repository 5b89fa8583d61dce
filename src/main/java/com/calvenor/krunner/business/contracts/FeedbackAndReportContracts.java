/*
 * Declares the view, model and presenter roles for a feedback and report screen that loads
 * dictionary entries and submits feedback. Submission is overloaded on both model and presenter,
 * so it accepts either OkGo HttpParams or a fastjson JSONObject.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.Dict;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface FeedbackAndReportContracts {

    interface View extends BaseView {
        void initDicts(List<Dict> dictList);
        void initSubmitResult();

    }

    interface Model extends BaseModel {
        void loadDicts(HttpParams params, Class<?> clazz, OKHttpCallback callback);
        /**
         * Unlike loadDicts, neither submit overload takes a response Class, which matches the
         * data-free initSubmitResult on the view.
         */
        void submitFeedBack(HttpParams params, OKHttpCallback callback);
        void submitFeedBack(JSONObject jsonObject, OKHttpCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void loadDicts(HttpParams params);
        public abstract void submitFeedBack(HttpParams params);
        public abstract void submitFeedBack(JSONObject jsonObject);
    }
}
