/*
 * Presenter contract that sends order-info and return-car requests as parameter maps; a return
 * ends with a StationBean on success or a MessageBean on error.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

import java.util.Map;

public interface IStrokePresenter extends ICarRentDailyPresenter {

    void onOrderInfo(Map<String,String> map);

    void onOrderInfoSuccess(OrderBean result);

    void onReturnCar(Map<String,String> map);

    void onReturnCarSuccess(StationBean result);

    void onReturnCarError(MessageBean result);
}
