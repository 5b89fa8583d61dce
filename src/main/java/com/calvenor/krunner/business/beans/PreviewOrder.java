/*
 * Groups four nested holders for the pre-payment screen: the order with its time, price and fee
 * fields, a fee summary, the car's display data and the city name. All are plain public fields
 * with no logic, so every total is taken as given rather than computed here.
 */
package com.calvenor.krunner.business.beans;

/**
 * An order as shown before payment: the order with its amounts (yuan), the fee summary of a
 * long-term order, the car and the city.
 */
public class PreviewOrder {
    public OrderBean order;
    /**
     * Not initialised here, so it is null until filled.
     */
    public FeeInfo feeInfo;
    public CarBean car;
    public ServerBean server;

    public static class OrderBean {
        /**
         * 1 hourly, 2 daily, 3 long-term.
         */
        public int orderType;
        public int orderStatus;
        public String orderStatus_Text;
        public String requestType;
        public String fetchStationName;
        public long orderStartTime;
        public long orderEndTime;
        public long fetchTime;
        public long returnTime;
        public int orderDays;
        public int minutes;
        public int overTimeMinutes;
        public double mileage;
        public double minutePrice;
        public double dayPrice;
        public double overMinutePrice;
        /**
         * Extra charges beside the base rent; their sum with the rent is never checked against
         * totalAmt here.
         */
        public double overTimeAmt;
        public double towingAmt;
        public double lateAmt;
        public double premiumAmt;
        public double premiumExtraAmt;
        public double premiumOtherAmt;
        public String premiumCooperationTitle;
        public String premiumAdditionalTitle;
        public String premiumOtherTitle;
        /**
         * totalAmt, coupAmt and needPayAmt are kept as given; nothing here derives needPayAmt from
         * the other two.
         */
        public double totalAmt;
        public double coupAmt;
        public double needPayAmt;
        public int couponRecId;
        public String couponName;
        public int couponRecCount;
        public boolean isRefund;
        public boolean isUsedBalance;
        public boolean isUsedCoupon;
    }

    public static class FeeInfo {
        public double totalAmt;
        public double rentPrice;
        public double additionalPrice;
        /**
         * Deposit already paid and deposit still needed, both in yuan.
         */
        public double payPledgeAmt;
        public double needPayPledgeAmt;
        public double coupAmt;
        public String couponName;
    }

    public static class CarBean {
        public String photos;
        public String carTypeName;
        public String carRange;
        public String seatNum_Text;
    }

    public static class ServerBean {
        public String serverName;
    }
}
