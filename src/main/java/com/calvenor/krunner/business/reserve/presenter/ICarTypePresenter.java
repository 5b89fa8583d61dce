/*
 * Presenter contract for loading car-type price settings: one parameterless request, one success
 * callback and one error callback.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.PriceSetting;

public interface ICarTypePresenter {
    void onPostCarType();

    void onPostCarTypeSuccess(PriceSetting priceSetting);

    void onPostError(String msg);
}
