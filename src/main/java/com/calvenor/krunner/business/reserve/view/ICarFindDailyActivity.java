/*
 * View callbacks for the daily car-find screen, receiving the station info and order info that the
 * presenter forwards.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

public interface ICarFindDailyActivity {
    void onStationSuccess(StationInfo stationInfo);

    void onOrderInfoSuccess(OrderBean orderBean);
}
