/*
 * Asks a Model for car-type price settings and forwards the result to the car-type screen. The
 * model calls back onPostCarTypeSuccess or onPostError on this presenter, which map to
 * onPostCarTypeSuccess and onPostCarTypeError on the view.
 */
package com.calvenor.krunner.business.reserve.presenter.impl;

import com.calvenor.krunner.business.beans.PriceSetting;
import com.calvenor.krunner.business.reserve.model.IModel;
import com.calvenor.krunner.business.reserve.model.impl.Model;
import com.calvenor.krunner.business.reserve.presenter.ICarTypePresenter;
import com.calvenor.krunner.business.reserve.view.ICarTypeActivity;

public class CarTypePresenter implements ICarTypePresenter {

    private ICarTypeActivity activity;
    private IModel model;
    public CarTypePresenter(ICarTypeActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onPostCarType() {
        // The request takes no parameters from the view.
        model.onPostCarType(this);
    }

    @Override
    public void onPostCarTypeSuccess(PriceSetting priceSetting) {
        activity.onPostCarTypeSuccess(priceSetting);
    }

    @Override
    public void onPostError(String msg) {
        activity.onPostCarTypeError(msg);
    }
}
