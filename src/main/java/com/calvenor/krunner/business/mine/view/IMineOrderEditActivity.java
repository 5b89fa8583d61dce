/*
 * Receives the order list for editing and the ErrorBean reply to an order deletion.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.MineOrder;

public interface IMineOrderEditActivity {

    void onOrderListSuccess(MineOrder bean);

    void onDeleteOrderSuccess(ErrorBean bean);
}
