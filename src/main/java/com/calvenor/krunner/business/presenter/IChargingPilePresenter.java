/*
 * Declares two separate lookups, charging stations and parking stations, each with its own
 * parameter-map request and its own success callback; neither lookup declares an error callback.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ChargeStationBean;
import com.calvenor.krunner.business.beans.StationListBean;

import java.util.Map;

/**
 * 充电桩列表
 * <p/>
 */

public interface IChargingPilePresenter {
    void onChargingStation(Map<String, String> params);

    void onParkingStation(Map<String, String> params);

    void onChargingStationSuccess(ChargeStationBean stationBean);

    void onParkingStationSuccess(StationListBean stationListBean);

}
