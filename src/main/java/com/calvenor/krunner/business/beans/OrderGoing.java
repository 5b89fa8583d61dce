/*
 * Public fields with no accessors; an empty object leaves orderId null and orderStatus 0.
 */
package com.calvenor.krunner.business.beans;

/**
 * The member's ongoing order, if any; an empty object means none.
 */
public class OrderGoing {
    public String orderId;
    public int carId;
    /**
     * 1/8 unpaid, 0/2 reserved, 4 in use.
     */
    public int orderStatus;
    public String orderType;
}
