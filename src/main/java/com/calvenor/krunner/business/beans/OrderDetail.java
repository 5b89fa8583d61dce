/*
 * Mutable holder for one order's detail, grouped into five parts: car, company application, order,
 * step list and payment list, each with a plain getter and setter. Nothing here parses or checks
 * values, and the setters store whatever they are given, null included. Amounts and most times are
 * strings, while step and payment times are long millisecond values, so code that reads both kinds
 * must convert one to the other before comparing. Every field starts null, or 0 for the
 * primitives, until something sets it.
 */
package com.calvenor.krunner.business.beans;

import java.util.List;

/**
 * Full detail of one order: car, company application, order with its amounts (yuan, as text),
 * the steps it went through and its payments.
 */
public class OrderDetail {
    /**
     * The car part is null until setCar is called, so code that reads car fields must check it
     * first.
     */
    private Car car;
    /**
     * Nothing here fills a default for the company application, so it stays null unless it is set.
     */
    private OrganInfo organInfo;
    /**
     * The order part holds status, stations, times and amounts. getOrder returns the stored object
     * itself, so changes made to it show through this detail.
     */
    private Order order;
    /**
     * This list has no initializer, so an unset list is null rather than empty; guard against that
     * before iterating or calling size.
     */
    private List<OrderProcesses> orderProcesses;
    /**
     * The payments list follows the same rule: it is null until set, and the list passed to the
     * setter is stored as it is, so later changes to that list show here.
     */
    private List<OrderPay> orderPays;

    public Car getCar() {
        return car;
    }

    /**
     * Stores the reference as given, makes no copy and accepts null.
     */
    public void setCar(Car car) {
        this.car = car;
    }

    public OrganInfo getOrganInfo() {
        return organInfo;
    }

    public void setOrganInfo(OrganInfo organInfo) {
        this.organInfo = organInfo;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderProcesses> getOrderProcesses() {
        return orderProcesses;
    }

    public void setOrderProcesses(List<OrderProcesses> orderProcesses) {
        this.orderProcesses = orderProcesses;
    }

    public List<OrderPay> getOrderPays() {
        return orderPays;
    }

    public void setOrderPays(List<OrderPay> orderPays) {
        this.orderPays = orderPays;
    }

    /**
     * Car facts for display, all strings and all null until set.
     */
    public static class Car {
        private String photos;
        private String carNo;
        private String carTypeName;
        /**
         * carRange is text, so parse it, for example with Double.parseDouble, when a number is
         * needed, and handle null.
         */
        private String carRange;

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getCarRange() {
            return carRange;
        }

        public void setCarRange(String carRange) {
            this.carRange = carRange;
        }
    }

    /**
     * The company application behind an official order; times are millisecond texts.
     */
    public static class OrganInfo {
        private String requestType;
        private String requestDescr;
        private String applyUser;
        /**
         * applyTime and auditTime are millisecond texts: "60000" is one minute after the epoch.
         * Long.parseLong turns them into values for java.util.Date, and it throws on null or empty
         * text.
         */
        private String applyTime;
        /**
         * auditUser and auditTime are separate from applyUser and applyTime, and nothing here
         * links the two pairs, so either pair can be null while the other is set.
         */
        private String auditUser;
        private String auditTime;

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public String getRequestDescr() {
            return requestDescr;
        }

        public void setRequestDescr(String requestDescr) {
            this.requestDescr = requestDescr;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }
    }

    /**
     * orderType "1" hourly, "2" daily, "3" long-term; orderStatus "9" finished. Times are millisecond texts.
     */
    public static class Order {
        /**
         * orderType is the text code from the class comment, so match it with
         * "1".equals(orderType), which also copes with null, rather than parsing it to an int.
         */
        private String orderType;
        /**
         * orderStatus is also text: "9".equals(orderStatus) checks for a finished order, and a
         * null status counts as not finished in that test.
         */
        private String orderStatus;
        private String serverName;
        private String fetchStationName;
        private String returnStationName;
        /**
         * The two Pre times, orderStartTime, fetchTime and returnTime are separate millisecond
         * texts. Compare them only after Long.parseLong, because text order differs from numeric
         * order when the lengths differ: "999" sorts after "1000".
         */
        private String orderPreStartTime;
        private String orderPreEndTime;
        private String orderStartTime;
        private String fetchTime;
        private String returnTime;
        private String carId;
        /**
         * mileage and minutes are text, so parse them before any arithmetic; nothing here derives
         * a total from them.
         */
        private String mileage;
        private String minutes;
        /**
         * rentdays is text while orderDays is an int. Nothing here keeps the two fields equal, and
         * an unset orderDays reads 0, not null.
         */
        private String rentdays;
        private int orderDays;
        /**
         * Prices, like every amount below, are text. new BigDecimal("0.10") keeps such a value
         * exact, where Double.parseDouble would not.
         */
        private String mileagePrice;
        private String minutePrice;
        private String dayPrice;
        private String rentPrice;
        /**
         * Amounts must be compared as numbers: as text, "9.00" sorts after "12.50" because '9' is
         * greater than '1'.
         */
        private String orderAmt;
        /**
         * couponAmt, overTimeAmt and lateAmt are separate amounts. Nothing here sums them into
         * orderAmt or payAmt, so any total is whatever its setter was given.
         */
        private String couponAmt;
        private String overTimeAmt;
        private String lateAmt;
        /**
         * The three premium amounts are stored apart from each other, and each is null until set.
         */
        private String premiumAmt;
        private String premiumExtraAmt;
        private String premiumOtherAmt;
        /**
         * Like every amount, towingAmt is null until set, and parsing null throws, so check it
         * first.
         */
        private String towingAmt;
        /**
         * payAmt here belongs to the order. Each OrderPay below has its own payAmt, and nothing
         * links their sums to this value.
         */
        private String payAmt;
        private String refundAmt;
        private String refundStatus_Text;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getFetchStationName() {
            return fetchStationName;
        }

        public void setFetchStationName(String fetchStationName) {
            this.fetchStationName = fetchStationName;
        }

        public String getReturnStationName() {
            return returnStationName;
        }

        public void setReturnStationName(String returnStationName) {
            this.returnStationName = returnStationName;
        }

        public String getOrderPreStartTime() {
            return orderPreStartTime;
        }

        public void setOrderPreStartTime(String orderPreStartTime) {
            this.orderPreStartTime = orderPreStartTime;
        }

        public String getOrderPreEndTime() {
            return orderPreEndTime;
        }

        public void setOrderPreEndTime(String orderPreEndTime) {
            this.orderPreEndTime = orderPreEndTime;
        }

        public String getOrderStartTime() {
            return orderStartTime;
        }

        public void setOrderStartTime(String orderStartTime) {
            this.orderStartTime = orderStartTime;
        }

        public String getFetchTime() {
            return fetchTime;
        }

        public void setFetchTime(String fetchTime) {
            this.fetchTime = fetchTime;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getRentdays() {
            return rentdays;
        }

        public void setRentdays(String rentdays) {
            this.rentdays = rentdays;
        }

        public int getOrderDays() {
            return orderDays;
        }

        public void setOrderDays(int orderDays) {
            this.orderDays = orderDays;
        }

        public String getMileagePrice() {
            return mileagePrice;
        }

        public void setMileagePrice(String mileagePrice) {
            this.mileagePrice = mileagePrice;
        }

        public String getMinutePrice() {
            return minutePrice;
        }

        public void setMinutePrice(String minutePrice) {
            this.minutePrice = minutePrice;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public void setRentPrice(String rentPrice) {
            this.rentPrice = rentPrice;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public String getCouponAmt() {
            return couponAmt;
        }

        public void setCouponAmt(String couponAmt) {
            this.couponAmt = couponAmt;
        }

        public String getOverTimeAmt() {
            return overTimeAmt;
        }

        public void setOverTimeAmt(String overTimeAmt) {
            this.overTimeAmt = overTimeAmt;
        }

        public String getLateAmt() {
            return lateAmt;
        }

        public void setLateAmt(String lateAmt) {
            this.lateAmt = lateAmt;
        }

        public String getPremiumAmt() {
            return premiumAmt;
        }

        public void setPremiumAmt(String premiumAmt) {
            this.premiumAmt = premiumAmt;
        }

        public String getPremiumExtraAmt() {
            return premiumExtraAmt;
        }

        public void setPremiumExtraAmt(String premiumExtraAmt) {
            this.premiumExtraAmt = premiumExtraAmt;
        }

        public String getPremiumOtherAmt() {
            return premiumOtherAmt;
        }

        public void setPremiumOtherAmt(String premiumOtherAmt) {
            this.premiumOtherAmt = premiumOtherAmt;
        }

        public String getTowingAmt() {
            return towingAmt;
        }

        public void setTowingAmt(String towingAmt) {
            this.towingAmt = towingAmt;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getRefundAmt() {
            return refundAmt;
        }

        public void setRefundAmt(String refundAmt) {
            this.refundAmt = refundAmt;
        }

        public String getRefundStatus_Text() {
            return refundStatus_Text;
        }

        public void setRefundStatus_Text(String refundStatus_Text) {
            this.refundStatus_Text = refundStatus_Text;
        }
    }

    /**
     * One step of the order, e.g. fetch, open door, return.
     */
    public static class OrderProcesses {
        /**
         * operateTime is a long, unlike the text times of Order, so it can go straight into new
         * java.util.Date(operateTime). It reads 0 when unset, which is the epoch.
         */
        private long operateTime;
        private String operateFunc_Text;
        /**
         * descr and operateFunc_Text are stored as given and are null until set.
         */
        private String descr;

        public long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public String getOperateFunc_Text() {
            return operateFunc_Text;
        }

        public void setOperateFunc_Text(String operateFunc_Text) {
            this.operateFunc_Text = operateFunc_Text;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }
    }

    /**
     * One payment made for the order, e.g. rent, renewal, overdue fee.
     */
    public static class OrderPay {
        private String chargeType_Text;
        private String payMethod_Text;
        /**
         * A payment's amount is text like the order amounts, while its time is a long, so parse
         * the amount before adding payments together.
         */
        private String payAmt;
        /**
         * payTime reads 0 when unset, and a 0 shown as a date is the epoch, so check it before
         * formatting.
         */
        private long payTime;
        private String payStatus_Text;

        public String getChargeType_Text() {
            return chargeType_Text;
        }

        public void setChargeType_Text(String chargeType_Text) {
            this.chargeType_Text = chargeType_Text;
        }

        public String getPayMethod_Text() {
            return payMethod_Text;
        }

        public void setPayMethod_Text(String payMethod_Text) {
            this.payMethod_Text = payMethod_Text;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public String getPayStatus_Text() {
            return payStatus_Text;
        }

        public void setPayStatus_Text(String payStatus_Text) {
            this.payStatus_Text = payStatus_Text;
        }
    }
}
