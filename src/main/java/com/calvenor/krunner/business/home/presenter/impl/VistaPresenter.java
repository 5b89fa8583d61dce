/*
 * Forwards a vista request with string parameters to a HomeModel and passes the success data or
 * error text to the IVistaActivity view.
 */
package com.calvenor.krunner.business.home.presenter.impl;

import com.calvenor.krunner.business.beans.VistaBean;
import com.calvenor.krunner.business.home.model.impl.HomeModel;
import com.calvenor.krunner.business.home.presenter.IVistaPresenter;
import com.calvenor.krunner.business.home.view.IVistaActivity;

import java.util.Map;

public class VistaPresenter implements IVistaPresenter {
/**
 * Typed as the concrete HomeModel rather than IHomeModel, and built at field initialisation before
 * the constructor body runs.
 */
private HomeModel model = new HomeModel();
    private IVistaActivity activity;

    public VistaPresenter(IVistaActivity activity){
        this.activity = activity;
    }
    @Override
    public void getVista(Map<String, String> params) {
        model.getStationVista(params,this);
    }

    @Override
    public void OnPostSuccess(VistaBean vistaBean) {
        activity.OnPostSuccess(vistaBean);
    }

    @Override
    public void OnPostError(String errStr) {
        activity.OnPostError(errStr);
    }
}
