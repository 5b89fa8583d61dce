package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.OrderBean;

/**
 * 类描述：存在order的界面都要实现这个接口
 */
public interface IHasOrder {
    /**
     * 获取订单信息
     */
    OrderBean.Content.Order getOrder();
}
