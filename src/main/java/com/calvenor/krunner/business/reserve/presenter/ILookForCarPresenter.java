/*
 * Presenter contract that sends station and order queries as parameter maps and receives their
 * StationInfo or OrderBean results, in addition to ICarFindDailyPresenter's calls.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

import java.util.Map;

public interface ILookForCarPresenter extends ICarFindDailyPresenter {

    void onPostStation(Map<String,String> map);

    void onOrderInfo(Map<String,String> map);
    
    void onStationSuccess(StationInfo stationInfo);
    
    void onOrderInfoSuccess(OrderBean orderBean);
}
