/*
 * Wraps the placed order in a nested holder whose only value is the new order id, read through
 * getOrder().getOrderId().
 */
package com.calvenor.krunner.business.beans;

/**
 * Reply to placing an order.
 */
public class SimpleOrder {
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static class Order {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
