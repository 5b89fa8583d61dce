/*
 * Contract for the daily car-find screen's presenter: two request methods take string parameter
 * maps, and two callbacks receive the resulting station and order beans.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

import java.util.Map;

public interface ICarFindDailyPresenter {

    void onPostStation(Map<String,String> map);

    void onOrderInfo(Map<String,String> map);

    void onStationSuccess(StationInfo stationInfo);

    void onOrderInfoSuccess(OrderBean orderBean);
}
