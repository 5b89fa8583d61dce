/*
 * Callback delivering loaded OrderDetail data to an order detail view.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.OrderDetail;

/**
 * 类描述：订单详情界面的view接口
 */
public interface IOrderDetailActivity {
    void onOrderDetailSuccess(OrderDetail data);
}
