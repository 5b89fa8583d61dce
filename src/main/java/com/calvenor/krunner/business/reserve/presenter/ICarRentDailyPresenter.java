/*
 * Presenter contract for the daily rental screen, pairing three requests (order info, car return,
 * renewal status) with their result callbacks.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

import java.util.Map;

public interface ICarRentDailyPresenter {

    void onOrderInfo(Map<String,String> map);

    void onOrderInfoSuccess(OrderBean orderBean);

    void onReturnCar(Map<String,String> map);

    void onReturnCarSuccess(StationBean stationBean);

    /**
     * A failed return arrives as a MessageBean, while a failed renewal check carries only a
     * String.
     */
    void onReturnCarError(MessageBean bean);

    void onRenewalStatus(Map<String,String> map);

    /**
     * Success carries no data, so the caller learns only that the renewal status call succeeded.
     */
    void onRenewalStatusSuccess();

    void onRenewalStatusError(String msg);
}
