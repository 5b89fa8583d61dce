/*
 * Connects the charge model to the view. Each query forwards its parameters to the model with a
 * callback that casts the parsed result into a terminal and a station, then drives the view's
 * before, after, error and result methods. Both queries parse against AllEntity.TerminalEntity and
 * differ only in which model call they make.
 */
package com.calvenor.krunner.business.charge.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.StationBean;
import com.calvenor.krunner.business.charge.beans.TerminalBean;
import com.calvenor.krunner.business.charge.contracts.ChargeContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

public class ChargePresenter extends ChargeContracts.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void queryByUrl(HttpParams httpParams) {
        // The callback wraps the request with the view's onBefore(true) and onAfter, and sends any
        // error text to the view's onError before or instead of a result.
        mModel.queryByUrl(httpParams, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                // data is cast to the terminal and exData to the station, so OKHttpCallback must
                // deliver them in that order for this entity class; any other type throws
                // ClassCastException here.
                TerminalBean terminalBean = (TerminalBean) data;
                StationBean.Station station = (StationBean.Station) exData;
                mView.initPileInfo(terminalBean, station);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                mView.onError(result);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        }, AllEntity.TerminalEntity.class);
    }

    @Override
    public void queryByCode(HttpParams httpParams) {
        // Same callback shape as queryByUrl, with only the model endpoint changed, so any edit to
        // result handling has to be made in both methods.
        mModel.queryByCode(httpParams, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                TerminalBean terminalBean = (TerminalBean) data;
                StationBean.Station station = (StationBean.Station) exData;
                mView.initPileInfo(terminalBean, station);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                mView.onError(result);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        }, AllEntity.TerminalEntity.class);
    }
}
