/*
 * Holds one coupon with public String fields except the boolean deductPremium; serverIds and
 * serverNames are single Strings, so several entries, if present, share one string.
 */
package com.calvenor.krunner.business.beans;

public class Coupon {
    public String couponId;
    public String couponName;
    public String couponRecId;
    public String couponState;
    public String deductPercent;
    public String deductType;
    public String maxDeductAmt;
    public String minOrderAmt;
    public String dueTime;
    public String receiveTime;
    public String startTime;
    public String deductAmt;
    public String realDeductAmt;
    public boolean deductPremium;
    public String serverIds;
    public String serverNames;
}
