/*
 * Declares the callbacks a rental-in-progress view receives for loaded order details and for
 * successful or failed car returns.
 */
package com.calvenor.krunner.business.immediately.view;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

public interface ICarRentHourlyActivity {
    void onOrderInfoSuccess(OrderBean bean);
    void onReturnCarSuccess(StationBean bean);
    void onReturnCarError(MessageBean bean);
}
