/*
 * Declares the view, model and presenter roles for loading a list of RequestType entries from a
 * JSONObject request and handing that list to the view.
 */
package com.calvenor.krunner.business.contracts;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.RequestType;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public interface RentReasonContracts {

    interface View extends BaseView {
        /**
         * The view receives the parsed List of RequestType rather than the raw reply.
         */
        void initData(List<RequestType> requestTypes);
    }

    interface Model extends BaseModel {
        void loadRequestTypeList(JSONObject jsonObject, Class<?> requestTypeListResponse, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadRequestTypeList(JSONObject jsonObject);
    }
}
