/*
 * View callbacks for the daily rental screen; CarRentDailyPresenter forwards each order,
 * car-return and renewal-status result to one of these methods unchanged.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

public interface ICarRentDailyActivity {
    void onOrderInfoSuccess(OrderBean orderBean);

    void onReturnCarSuccess(StationBean stationBean);

    void onReturnCarError(MessageBean message);

    void onRenewalStatusSuccess();

    void onRenewalStatusError(String msg);
}
