/*
 * Presenter contract for placing a reservation order: the request takes a string parameter map,
 * and the result arrives as an OrderBean or an error message.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.calvenor.krunner.business.beans.OrderBean;

import java.util.Map;

public interface IReserveCarPresenter {

    void onPostOrder(Map<String,String> map);

    void onPostOrderSuccess(OrderBean orderBean);

    void onPostOrderError(String msg);
}
