/*
 * View callbacks receiving car-type price settings or an error message from the presenter.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.PriceSetting;

public interface ICarTypeActivity {

    void onPostCarTypeSuccess(PriceSetting priceSetting);

    void onPostCarTypeError(String msg);
}
