/*
 * Screen callbacks that receive the station and order results relayed by LookForCarPresenter.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

public interface ILookForCarActivity {

    void onStationSuccess(StationInfo stationInfo);
    
    void onOrderInfoSuccess(OrderBean orderBean);
}
