/*
 * Describes one car with private String fields behind plain getters and setters, plus a public
 * isClicked flag. Every value, including prices, mileage and charge level, is a String, so callers
 * parse before any arithmetic. The class is Serializable but declares no serialVersionUID, so the
 * runtime derives one from the class shape, and changing fields changes it.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class Car implements Serializable {
    private String carNo;
    private String carTypeId;
    private String mileagePrice;
    private String minutePrice;
    private String electricQty;
    private String carId;
    private String mileage;
    private String batteryCapicity;
    private  String seatNum_Text;
    private  String seatNum;
    private  String carTypeName;
    private  String canRange;
    /**
     * isClicked is a boxed Boolean that starts false, but a null assigned later would throw when
     * unboxed in a condition; it is public and has no accessor.
     */
    public Boolean isClicked=false;

    public String getElectricQty() {
        return electricQty;
    }

    public void setElectricQty(String electricQty) {
        this.electricQty = electricQty;
    }

    /**
     * Each accessor only reads or writes its field, with no checks, so null or any text is stored
     * as given.
     */
    public void setMileagePrice(String mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public void setMinutePrice(String minutePrice) {
        this.minutePrice = minutePrice;
    }

    public String getMileagePrice() {
        return mileagePrice;
    }

    public String getMinutePrice() {
        return minutePrice;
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

    public String getBatteryCapicity() {
        return batteryCapicity;
    }

    public void setBatteryCapicity(String batteryCapicity) {
        this.batteryCapicity = batteryCapicity;
    }

    public String getSeatNum_Text() {
        return seatNum_Text;
    }

    public void setSeatNum_Text(String seatNum_Text) {
        this.seatNum_Text = seatNum_Text;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCanRange() {
        return canRange;
    }

    public void setCanRange(String canRange) {
        this.canRange = canRange;
    }
}
