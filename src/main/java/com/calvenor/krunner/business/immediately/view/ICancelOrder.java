/*
 * Declares the four callbacks a cancel-order view receives: cancel-message and order-fee results,
 * plus cancel-post success and failure.
 */
package com.calvenor.krunner.business.immediately.view;

import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.OrderFee;

public interface ICancelOrder {

    void onCancelMessageSuccess(OrderFee orderFee);

    void onPostCancelSuccess(ErrorBean entity);

    void onPostCancelError(String message);

    void onPostOrderFeeSuccess(OrderFee orderFee);

}
