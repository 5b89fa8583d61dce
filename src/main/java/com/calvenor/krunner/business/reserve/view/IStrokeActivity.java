/*
 * Screen callbacks for StrokePresenter's relayed results: order info, and the success or error
 * outcome of a car return.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.StationBean;

public interface IStrokeActivity {

    void onOrderInfoSuccess(OrderBean result);

    void onReturnCarSuccess(StationBean result);

    void onReturnCarError(MessageBean result);
}
