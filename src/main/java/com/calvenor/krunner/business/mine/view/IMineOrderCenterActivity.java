/*
 * Receives a loaded MineOrder result for the order list.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.MineOrder;

public interface IMineOrderCenterActivity {

    void onOrderListSuccess(MineOrder bean);
}
