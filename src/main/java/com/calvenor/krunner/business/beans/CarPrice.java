/*
 * Holds one price setting in public fields; mileagePrice and minutePrice are Strings while other
 * prices are ints or doubles, so mixing them needs parsing.
 */
package com.calvenor.krunner.business.beans;

public class CarPrice {
    public long timestamp;
    public int settingId;
    public int  premiumPerDay;
    public int  towingMilagePrice;
    public double premiumLimit;
    public int towingAmt;
    public int  premiumRate;
    public String mileagePrice;
    public int dispatchAmt;
    public int carTypeId;
    public String minutePrice;
    public int dayLimit;
    public int serverId;
    public int dayPrice;
    public int dayMaxPrice;
    public double overMinutePrice;
}
