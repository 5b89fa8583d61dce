/*
 * Contract for requesting an order's details with a parameter map and receiving the parsed
 * OrderDetail.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.OrderDetail;

import java.util.Map;

public interface IOrderDetailPresenter {

    void onOrderDetail(Map<String,String> map);

    void onOrderDetailSuccess(OrderDetail detail);

}
