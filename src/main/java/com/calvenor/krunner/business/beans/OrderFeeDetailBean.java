/*
 * Public fields with no accessors, so anything not set keeps 0, 0.0 or null, and a 0 cannot be
 * told apart from a missing value.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

/**
 * The fee breakdown of one order; amounts in yuan, times in milliseconds.
 */
public class OrderFeeDetailBean {
    /**
     * 1 hourly, 2 daily, 3 long-term.
     */
    public int orderType;
    /**
     * The four times are long values; 0 means unset, which is the epoch and not a real time.
     */
    public long orderStartTime;
    public long orderEndTime;
    public long overStartTime;
    public long returnTime;
    /**
     * Hourly rent: distance (metres) and minutes driven, with their prices and the daily cap.
     */
    public double mileagePrice;
    public double minutePrice;
    public int minutes;
    public double minuteAmt;
    public double mileage;
    public double mileageAmt;
    public double dayMaxPrice;
    /**
     * Daily and long-term rent.
     */
    public int rentdays;
    public double dayPrice;
    public double rentPrice;
    public String premiumCooperationTitle;
    public String premiumAdditionalTitle;
    public String premiumOtherTitle;
    public double firstPremiumAmt;
    public double firstPremiumExtraAmt;
    public double firstPremiumOtherAmt;
    /**
     * Time beyond the booked end, with the premiums charged per overtime day.
     */
    public int overMinutes;
    public double overMinutePrice;
    public double overTimeAmt;
    public double overPremiumPerAmt;
    public double overPremiumPerExtraAmt;
    public double overPremiumPerOtherAmt;
    public double lateAmt;
    public double towingAmt;
    /**
     * coupAmt and realOrderAmt are plain stored doubles; nothing here derives realOrderAmt from
     * the other amounts.
     */
    public double coupAmt;
    public double realOrderAmt;
    /**
     * Renewals of a daily order.
     */
    public List<OrderPays> orderPays;

    /**
     * One renewal: renewDays with the two premium amounts for it. orderPays is null, not empty,
     * when no list was set.
     */
    public static class OrderPays {
        public int renewDays;
        public double premiumAmt;
        public double premiumExtraAmt;
    }
}
