/*
 * Holds one audit record as a tree of public fields: audit details, applicant, a payment record,
 * one order, a list of orders and a car, each shaped by a nested static class. None of the classes
 * has methods, so whatever fills the tree keeps related values in step, such as orderPay.orderId
 * and order.orderId. Many statuses come in threes, an int code plus matching _Text and _Value
 * strings, and nothing here checks that the three agree.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

public class AuditOrderInfo {
    public AuditInfo auditInfo;
    public ApplyInfo applyInfo;
    public OrderPay orderPay;
    public Order order;
    /**
     * orders sits beside the single order field, and nothing here links the two or says whether
     * order also appears in the list.
     */
    public List<Order> orders;
    public Car car;
    public int belongTo;
    /**
     * auditTime is a boxed Long, so it can be null, while the primitive long times elsewhere in
     * the tree default to 0.
     */
    public static class AuditInfo{
        public Long auditTime;
        public String auditUser;
    }
    /**
     * applyTime here is a String while OrderPay.applyTime is a long, so comparing them needs a
     * conversion.
     */
    public static class ApplyInfo{
        public String applyTime;
        public String applyUser;
        public String deptName;
    }
    public static class OrderPay{
        public String auditStatus_Text;
        public long payTime;
        public String payOrderNo;
        public String chargeType_Value;
        public String payStatus_Text;
        public String requestType;
        public int payMethod;
        public int serverId;
        public int orderId;
        public String payMethod_Value;
        public String auditStatus_Value;
        public String payMethod_Text;
        public int auditStatus;
        public long applyTime;
        public String chargeType_Text;
        /**
         * Money fields mix types: payAmt is a double while premiumAmt and premiumExtraAmt are
         * ints, so sums across them need care with conversion.
         */
        public double payAmt;
        public String requestDescr;
        public String payStatus_Value;
        public long timestamp;
        public int payId;
        public String auditType_Text;
        public int payStatus;
        public int chargeType;
        public int auditUserId;
        public int renewDays;
        public int premiumAmt;
        public int premiumExtraAmt;
        public RentOrder rentOrder;
        /**
         * Both lists use a wildcard, so their elements can only be read as Object.
         */
        public static class RentOrder{
            public List<?> renewList;
            public List<?> renewAmtList;
        }
    }
    public static class Order{
        public String orderType_Text;
        public int couponRecId;
        public double totalAmt;
        public double payAmt;
        public int carTypeId;
        public long orderStartTime;
        public int coupAmt;
        public String auditStatus_Text;
        public int minuteAmt;
        /**
         * The return coordinates are ints, so fractional values cannot be held.
         */
        public int returnLongitude;
        public double orderDayAmt;
        public int mileageAmt;
        public String requestDescr;
        public int rentdays;
        public String auditStatus_Value;
        public int orderDays;
        public long addTime;
        public int returnLatitude;
        public String orderType_Value;
        public String isVisible_Value;
        public long orderEndTime;
        public int towingAmt;
        public String orderStatus_Value;
        public String requestType;
        public int reliefAmt;
        public int deptId;
        public int orderType;
        public int isVisible;
        public int mileage;
        public int minutes;
        public int serverId;
        public int priceSettingId;
        public String isVisible_Text;
        public int auditUserId;
        public String carTypeName;
        public int calcTowingAmt;
        public int orderId;
        public int dispatchAmt;
        public double minutePrice;
        public int refundAmt;
        public int organId;
        public List<?> renewAmtList;
        public String memberName;
        public int startMileage;
        public String orderStatus_Text;
        public List<?> renewList;
        public double dayPrice;
        public int endMileage;
        public double mileagePrice;
        public int overTimeAmt;
        public int organUserId;
        public int premiumAmt;
        public int premiumPerDay;
        public int reserveMunite;
        public int auditStatus;
        public int premiumType;
        public int fetchStationId;
        public String premiumType_Text;
        public long timestamp;
        public String premiumType_Value;
        public int memberId;
        public int premiumExtraAmt;
        public String payStatus_Text;
        public double orderAmt;
        public int orderStatus;
        public int payStatus;
        public String payStatus_Value;
        public double prepayAmt;
        public String fetchStationName;
    }
    /**
     * Inside AuditOrderInfo this nested Car shadows the top-level Car class of the same package,
     * so the car field refers to this shape, with carTypeId and seatNum as Strings.
     */
    public static class Car{
        public String carNo;
        public String photos;
        public String carTypeId;
        public String carTypeName;
        public String seatNum_Text;
        public String seatNum;
        public String carRange;
    }
}
