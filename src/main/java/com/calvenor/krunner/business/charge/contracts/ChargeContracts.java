/*
 * Defines the view, model and presenter contracts for looking up a charging terminal, either by a
 * scanned URL or by a typed code. The presenter holds a Model and a View through BasePresenter. It
 * passes request parameters to the model and reports the resulting terminal and station back
 * through initPileInfo.
 */
package com.calvenor.krunner.business.charge.contracts;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.base.BaseModel;
import com.calvenor.krunner.business.base.BasePresenter;
import com.calvenor.krunner.business.base.BaseView;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public interface ChargeContracts {
    interface View extends BaseView {
        void initPileInfo(TerminalBean terminalBean, StationBean.Station station);
    }

    interface Model extends BaseModel {
        void queryByUrl(HttpParams httpParams, OKHttpCallback callback, Class<?> clazz);

        void queryByCode(HttpParams httpParams, OKHttpCallback callback, Class<?> clazz);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryByUrl(HttpParams httpParams);
        public abstract void queryByCode(HttpParams httpParams);
    }
}
