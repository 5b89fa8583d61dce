/*
 * Holds an audit record made of four parts, Car, ApplyInfo, AuditInfo and Order, each reached
 * through a plain getter and setter. Every leaf field is a String, including amounts, counts,
 * times and coordinates. No accessor parses, checks or converts anything, so callers must parse
 * values themselves and handle null or non-numeric text. No part is built automatically, so any
 * getter returns null until its setter or a deserializer fills it.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

/**
 * Serializable, together with its nested Car, ApplyInfo, AuditInfo and Order types.
 */
public class AuditBean implements Serializable {

    /**
     * Serialization of AuditBean writes these four references too. Each referenced type must
     * therefore implement Serializable, or writing a non-null one throws NotSerializableException.
     */
    private Car car;
    private ApplyInfo applyInfo;
    private AuditInfo auditInfo;
    private Order order;

    public Car getCar() {
        // This returns the stored reference itself, so changes made through the returned Car also
        // show up in this bean.
        return car;
    }

    public void setCar(Car car) {
        // This stores the given reference without copying it and accepts null. A Car later edited
        // by the caller changes what this bean holds.
        this.car = car;
    }

    public ApplyInfo getApplyInfo() {
        // This returns null until setApplyInfo has run; callers must check before reading
        // applyUser or applyTime.
        return applyInfo;
    }

    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public AuditInfo getAuditInfo() {
        // Like the other part getters, this returns the shared instance and never creates one on
        // demand.
        return auditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    public Order getOrder() {
        // The order part repeats carNo, carTypeId, carTypeName and seatNum from the Car part.
        // Nothing here keeps the two copies equal.
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * No serialVersionUID is declared here or in the outer class, so the runtime computes one from
     * the class structure. Adding, removing or renaming a field changes that value, and objects
     * serialized with the old shape then fail to deserialize.
     */
    public static class Car implements Serializable {

        private String carNo;
        private String carTypeId;
        private String carTypeName;
        /**
         * This is a single String even though the name is plural. How several photos would be
         * packed into it is not decided in this class.
         */
        private String photos;
        /**
         * carRange holds text, not a number, so it must be parsed before any arithmetic, and null
         * means it was never set.
         */
        private String carRange;
        private String seatNum;
        /**
         * seatNum and seatNum_Text are set separately, and no setter updates the other field.
         */
        private String seatNum_Text;

        public void setSeatNum_Text(String seatNum_Text) {
            // This is the only pair in Car where the setter comes before the getter. The order
            // changes nothing, since Java does not depend on member order.
            this.seatNum_Text = seatNum_Text;
        }

        public String getSeatNum_Text() {
            return seatNum_Text;
        }

        public String getCarRange() {
            // This returns the raw text exactly as stored, with no unit or formatting applied.
            return carRange;
        }

        public void setCarRange(String carRange) {
            this.carRange = carRange;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getCarNo() {
            // carNo has no format check, so an empty or malformed string is kept as given.
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }
    }

    /**
     * This holds who applied, from which department, and when. applyTime is a String here, unlike
     * the long applyTime in AuditOrder.Orders.
     */
    public static class ApplyInfo implements Serializable {

        private String applyUser;
        private String deptName;
        /**
         * The time stays in whatever text form it was given; this class never converts it to a
         * date.
         */
        private String applyTime;

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }
    }

    /**
     * AuditInfo.auditTime and Order.auditTime are separate fields. Setting one leaves the other
     * unchanged.
     */
    public static class AuditInfo implements Serializable {

        private String auditUser;
        private String auditTime;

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
     * This mirrors one order record field by field. Every value is a String, including ids,
     * amounts, prices, coordinates and times.
     */
    public static class Order implements Serializable {

        private String orderId;
        private String organId;
        private String organUserId;
        private String memberId;
        private String memberName;
        private String orderType;
        /**
         * orderType, orderType_Text and orderType_Value form a trio whose fields are stored
         * independently. Setting orderType does not refresh the other two, so keeping them
         * consistent is up to whoever fills the object.
         */
        private String orderType_Text;
        private String orderType_Value;
        private String keyId;
        private String serverId;
        private String deptId;
        private String fetchStationId;
        private String fetchStationName;
        private String fetchTime;
        private String returnStationId;
        private String returnStationName;
        /**
         * Both coordinates are kept as text. Before computing any distance, a caller must parse
         * them with something like Double.parseDouble and handle null or blank input.
         */
        private String returnLongitude;
        private String returnLatitude;
        private String canRange;
        private String carId;
        private String carNo;
        private String carTypeId;
        private String carTypeName;
        private String seatNum;
        private String payStatus;
        /**
         * The pay-status trio follows the same rule as orderType: three fields, none derived from
         * another.
         */
        private String payStatus_Text;
        private String payStatus_Value;
        private String payTime;
        /**
         * The name uses a lower-case d, rentdays. It differs from orderDays, and the two are not
         * tied together.
         */
        private String rentdays;
        private String dayPrice;
        /**
         * rentDayAmt is not computed from dayPrice and rentdays. A bean holding dayPrice "100" and
         * rentdays "2" keeps whatever rentDayAmt was set, even null.
         */
        private String rentDayAmt;
        private String mileage;
        private String mileagePrice;
        /**
         * The same holds for mileageAmt against mileage and mileagePrice, and for minuteAmt
         * against minutes and minutePrice. Each amount is only what its setter last received.
         */
        private String mileageAmt;
        private String minutes;
        private String minutePrice;
        private String minuteAmt;
        private String electricQty;
        private String towingAmt;
        /**
         * totalAmt, payAmt, coupAmt, prepayAmt and dispatchAmt are all independent Strings. The
         * class enforces no sum or ordering among them.
         */
        private String totalAmt;
        private String payAmt;
        private String couponRecId;
        private String coupAmt;
        private String orderStartTime;
        private String orderEndTime;
        private String reserveStartTime;
        /**
         * The field name is spelled reserveMunite, and its accessors follow that spelling. A
         * rename would change the getter name and the computed serialVersionUID.
         */
        private String reserveMunite;
        private String orderDayAmt;
        private String orderDays;
        private String orderAmt;
        private String returnTime;
        /**
         * timestamp is a String with no stated unit or format, so callers must not assume
         * milliseconds or any date pattern without checking the source.
         */
        private String timestamp;
        private String startMileage;
        /**
         * startMileage and endMileage are not compared against mileage; a distance derived from
         * them must be computed and parsed by the caller.
         */
        private String endMileage;
        private String prepayAmt;
        private String auditStatus;
        /**
         * The audit-status trio, like the others, holds three separately set values.
         */
        private String auditStatus_Text;
        private String auditStatus_Value;
        private String invoiceId;
        private String requestType;
        private String requestDescr;
        private String auditDescr;
        private String auditUserId;
        private String auditTime;
        private String addTime;
        private String orderStatus_Text;
        private String orderStatus_Value;
        private String dispatchAmt;
        private String isVisible;
        /**
         * orderStatus is declared after its _Text and _Value companions, but its accessors appear
         * among the first in the class. Field order does not affect behaviour.
         */
        private String orderStatus;

        public String getOrderStatus_Text() {
            // This returns the stored label text as set. It is not looked up from orderStatus.
            return orderStatus_Text;
        }

        public void setOrderStatus_Text(String orderStatus_Text) {
            this.orderStatus_Text = orderStatus_Text;
        }

        public String getOrderStatus_Value() {
            return orderStatus_Value;
        }

        public void setOrderStatus_Value(String orderStatus_Value) {
            this.orderStatus_Value = orderStatus_Value;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getDispatchAmt() {
            return dispatchAmt;
        }

        public void setDispatchAmt(String dispatchAmt) {
            this.dispatchAmt = dispatchAmt;
        }

        /**
         * isVisible is a String, not a boolean, so a caller must compare the text itself; null and
         * unexpected values are passed through.
         */
        public String getIsVisible() {
            return isVisible;
        }

        public void setIsVisible(String isVisible) {
            this.isVisible = isVisible;
        }

        /**
         * The raw status code is returned as text, with no mapping to the _Text or _Value forms.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getOrganUserId() {
            return organUserId;
        }

        public void setOrganUserId(String organUserId) {
            this.organUserId = organUserId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderType_Text() {
            return orderType_Text;
        }

        public void setOrderType_Text(String orderType_Text) {
            this.orderType_Text = orderType_Text;
        }

        public String getOrderType_Value() {
            return orderType_Value;
        }

        public void setOrderType_Value(String orderType_Value) {
            this.orderType_Value = orderType_Value;
        }

        public String getKeyId() {
            return keyId;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getFetchStationId() {
            return fetchStationId;
        }

        public void setFetchStationId(String fetchStationId) {
            this.fetchStationId = fetchStationId;
        }

        public String getFetchStationName() {
            return fetchStationName;
        }

        public void setFetchStationName(String fetchStationName) {
            this.fetchStationName = fetchStationName;
        }

        public String getFetchTime() {
            return fetchTime;
        }

        public void setFetchTime(String fetchTime) {
            this.fetchTime = fetchTime;
        }

        public String getReturnStationId() {
            return returnStationId;
        }

        public void setReturnStationId(String returnStationId) {
            this.returnStationId = returnStationId;
        }

        public String getReturnStationName() {
            return returnStationName;
        }

        public void setReturnStationName(String returnStationName) {
            this.returnStationName = returnStationName;
        }

        /**
         * This returns the text exactly as stored, so an empty string and null stay distinct.
         */
        public String getReturnLongitude() {
            return returnLongitude;
        }

        public void setReturnLongitude(String returnLongitude) {
            this.returnLongitude = returnLongitude;
        }

        public String getReturnLatitude() {
            return returnLatitude;
        }

        public void setReturnLatitude(String returnLatitude) {
            this.returnLatitude = returnLatitude;
        }

        /**
         * canRange is separate from the Car part's carRange, and the two are not synchronized.
         */
        public String getCanRange() {
            return canRange;
        }

        public void setCanRange(String canRange) {
            this.canRange = canRange;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        /**
         * This is the order's own copy of seatNum, separate from Car.seatNum in the same bean.
         */
        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayStatus_Text() {
            return payStatus_Text;
        }

        public void setPayStatus_Text(String payStatus_Text) {
            this.payStatus_Text = payStatus_Text;
        }

        /**
         * This is read independently of getPayStatus. A mismatched pair is possible if only one
         * was set.
         */
        public String getPayStatus_Value() {
            return payStatus_Value;
        }

        public void setPayStatus_Value(String payStatus_Value) {
            this.payStatus_Value = payStatus_Value;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRentdays() {
            return rentdays;
        }

        public void setRentdays(String rentdays) {
            this.rentdays = rentdays;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        /**
         * The stored amount is returned as is; see the field note on how it relates to dayPrice
         * and rentdays.
         */
        public String getRentDayAmt() {
            return rentDayAmt;
        }

        public void setRentDayAmt(String rentDayAmt) {
            this.rentDayAmt = rentDayAmt;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getMileagePrice() {
            return mileagePrice;
        }

        public void setMileagePrice(String mileagePrice) {
            this.mileagePrice = mileagePrice;
        }

        public String getMileageAmt() {
            return mileageAmt;
        }

        public void setMileageAmt(String mileageAmt) {
            this.mileageAmt = mileageAmt;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getMinutePrice() {
            return minutePrice;
        }

        public void setMinutePrice(String minutePrice) {
            this.minutePrice = minutePrice;
        }

        public String getMinuteAmt() {
            return minuteAmt;
        }

        public void setMinuteAmt(String minuteAmt) {
            this.minuteAmt = minuteAmt;
        }

        public String getElectricQty() {
            return electricQty;
        }

        public void setElectricQty(String electricQty) {
            this.electricQty = electricQty;
        }

        public String getTowingAmt() {
            return towingAmt;
        }

        public void setTowingAmt(String towingAmt) {
            this.towingAmt = towingAmt;
        }

        /**
         * This value is never recalculated from the component amounts; the getter simply returns
         * the last value set.
         */
        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getCouponRecId() {
            return couponRecId;
        }

        public void setCouponRecId(String couponRecId) {
            this.couponRecId = couponRecId;
        }

        public String getCoupAmt() {
            return coupAmt;
        }

        public void setCoupAmt(String coupAmt) {
            this.coupAmt = coupAmt;
        }

        public String getOrderStartTime() {
            return orderStartTime;
        }

        public void setOrderStartTime(String orderStartTime) {
            this.orderStartTime = orderStartTime;
        }

        public String getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        public String getReserveStartTime() {
            return reserveStartTime;
        }

        public void setReserveStartTime(String reserveStartTime) {
            this.reserveStartTime = reserveStartTime;
        }

        /**
         * The accessor names keep the field's spelling, so callers must use getReserveMunite and
         * setReserveMunite.
         */
        public String getReserveMunite() {
            return reserveMunite;
        }

        public void setReserveMunite(String reserveMunite) {
            this.reserveMunite = reserveMunite;
        }

        public String getOrderDayAmt() {
            return orderDayAmt;
        }

        public void setOrderDayAmt(String orderDayAmt) {
            this.orderDayAmt = orderDayAmt;
        }

        public String getOrderDays() {
            return orderDays;
        }

        public void setOrderDays(String orderDays) {
            this.orderDays = orderDays;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        /**
         * This returns the raw text; any comparison between timestamps needs parsing first.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getStartMileage() {
            return startMileage;
        }

        public void setStartMileage(String startMileage) {
            this.startMileage = startMileage;
        }

        public String getEndMileage() {
            return endMileage;
        }

        public void setEndMileage(String endMileage) {
            this.endMileage = endMileage;
        }

        public String getPrepayAmt() {
            return prepayAmt;
        }

        public void setPrepayAmt(String prepayAmt) {
            this.prepayAmt = prepayAmt;
        }

        /**
         * This returns only the code. The readable forms are in getAuditStatus_Text and
         * getAuditStatus_Value.
         */
        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatus_Text() {
            return auditStatus_Text;
        }

        public void setAuditStatus_Text(String auditStatus_Text) {
            this.auditStatus_Text = auditStatus_Text;
        }

        public String getAuditStatus_Value() {
            return auditStatus_Value;
        }

        public void setAuditStatus_Value(String auditStatus_Value) {
            this.auditStatus_Value = auditStatus_Value;
        }

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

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

        public String getAuditDescr() {
            return auditDescr;
        }

        public void setAuditDescr(String auditDescr) {
            this.auditDescr = auditDescr;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        /**
         * This is the order's own audit time, separate from AuditInfo.getAuditTime.
         */
        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }



    }
}
