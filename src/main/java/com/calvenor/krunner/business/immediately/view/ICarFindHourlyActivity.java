/*
 * Declares the two callbacks a pickup view receives when order details or station details arrive.
 */
package com.calvenor.krunner.business.immediately.view;

import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationInfo;

public interface ICarFindHourlyActivity {
    void onOrderInfoSuccess(OrderBean bean);

    void onPostStationSuccess(StationInfo info);
}
