/*
 * Declares the view, model and presenter roles for loading a station's pictures by id with OkGo
 * HttpParams; the view receives the result as a String array.
 */
package com.calvenor.krunner.business.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface StationContracts {

    interface View extends BaseView {
        void initPictures(String[] ret);
    }

    interface Model extends BaseModel {
        void loadStationPicById(HttpParams params, Class<?> modelClass, OKHttpCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadStationPicById(HttpParams params);
    }

}
