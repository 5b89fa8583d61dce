/*
 * View callbacks for a placed reservation order: the created OrderBean, or an error message.
 */
package com.calvenor.krunner.business.reserve.view;

import com.calvenor.krunner.business.beans.OrderBean;

public interface IReserveCarActivity {
    void onPostOrderSuccess(OrderBean orderBean);

    void onPostError(String msg);
}
