/*
 * Drives the hourly car-finding screen. It asks the model for station info or the hourly order and
 * passes each parsed result straight to the view. Failed requests produce no callback here, since
 * the model only logs them.
 */
package com.calvenor.krunner.business.immediately.presenter.impl;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;
import com.calvenor.krunner.business.immediately.model.IModel;
import com.calvenor.krunner.business.immediately.model.impl.Model;
import com.calvenor.krunner.business.immediately.presenter.ICarFindHourlyPresenter;
import com.calvenor.krunner.business.immediately.view.ICarFindHourlyActivity;

import java.util.Map;

public class CarFindHourlyPresenter implements ICarFindHourlyPresenter {

    private IModel model;
    private ICarFindHourlyActivity activity;

    public CarFindHourlyPresenter(ICarFindHourlyActivity activity){
        this.activity = activity;
        model = new Model();
    }



    @Override
    public void onPostSites(Map<String, String> paramsMap) {
        model.onPostSitesInfo(paramsMap,this);
    }

    @Override
    public void onSitesSuccess(StationInfo stationInfo) {
        activity.onPostStationSuccess(stationInfo);
    }


    @Override
    public void onOrderInfo(Map<String, String> paramsMap) {
        // Passing this, typed as ICarFindHourlyPresenter, selects the model's onOrderInfo overload
        // that answers through onOrderInfoSuccess below.
        model.onOrderInfo(paramsMap,this);
    }

    @Override
    public void onOrderInfoSuccess(OrderBean orderBean) {
        activity.onOrderInfoSuccess(orderBean);
    }
}
