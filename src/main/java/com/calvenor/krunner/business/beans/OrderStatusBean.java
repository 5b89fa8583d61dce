/*
 * Holds one public status code, which reads 0 when the reply leaves it out.
 */
package com.calvenor.krunner.business.beans;

public class OrderStatusBean {
    /**
     * The order's status after the operation, e.g. 7 cancelled, 8 fee to pay, 9 finished.
     */
    public int orderStatus;
}
