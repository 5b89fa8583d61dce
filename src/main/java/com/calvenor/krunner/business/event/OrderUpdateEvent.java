/*
 * Carries an order's id, status and type as plain ints. Each setter returns the same instance, so
 * all three values can be set in one chained expression; any field never set stays 0.
 */
package com.calvenor.krunner.business.event;

public class OrderUpdateEvent {
    private int orderId;
    private int orderStatus;
    private int orderType;

    public OrderUpdateEvent setOrderId(int orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderUpdateEvent setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public OrderUpdateEvent setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public int getOrderId() {

        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }
}
