/*
 * Fetches the full station list through a Model and hands the outcome to the site-selection
 * screen, passing the StationListBean on success or the error message on failure.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.ISelectSitesPresenter;
import com.calvenor.krunner.business.reserve.view.ISelectSitesActivity;

public class SelectSitesPresenter implements ISelectSitesPresenter {

    private ISelectSitesActivity activity;
    private IModel model;
    public SelectSitesPresenter(ISelectSitesActivity activity) {
        this.activity = activity;
        model = new Model();
    }
    @Override
    public void onPostAllSites(String url) {
        // The URL comes from the caller, so the view decides which endpoint is queried; the
        // presenter passes it to the model unchanged.
        model.onPostAllSites(url,this);
    }

    @Override
    public void onPostAllsitesSuccess(StationListBean stationListBean) {
        activity.onPostAllsitesSuccess(stationListBean);
    }

    @Override
    public void onPosyAllSitesError(String msg) {
        activity.onPosyAllSitesError(msg);
    }
}
