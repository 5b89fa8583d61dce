/*
 * Relays a route-path request from an activity to a Model built in the constructor, passing this
 * presenter as callback. It hands the resulting PathBean to the activity's onRoutePathData
 * unchanged.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IMapActivity;
import com.calvenor.krunner.business.beans.PathBean;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IMapPresenter;

import java.util.Map;

public class MapPresenter implements IMapPresenter{
    private IMapActivity activity;
    private IModel model;

    public MapPresenter(IMapActivity activity){
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onPostRoutePath(Map<String, String> params) {
        model.onPostRoutePath(params,this);
    }

    @Override
    public void onRoutePathData(PathBean pathBean) {
        activity.onRoutePathData(pathBean);
    }
}
