/*
 * Mirrors a per-car-type price setting with every field, ids and amounts alike, kept as a private
 * String behind a plain getter and setter. Nothing is parsed or checked, so a caller that needs
 * numbers must parse each value and handle null or malformed text itself. Compared with CarPrice,
 * the shared setting names appear here only as Strings, keyId is added, and the premium fields are
 * absent.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class CarTypePrice implements Serializable {
    /**
     * Fields hold raw text; an absent value stays null rather than defaulting to 0.
     */
    private String  carTypeId;
    private String  dayLimit;
    private String  dayPrice;
    private String  dispatchAmt;
    private String  keyId;
    private String  mileagePrice;
    private String  minutePrice;
    private String  serverId;
    private String  settingId;
    private String  timestamp;
    private String  towingAmt;
    private String  towingMilagePrice;

    /**
     * Each getter returns the stored reference as is, and each setter overwrites it, including
     * with null.
     */
    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getDispatchAmt() {
        return dispatchAmt;
    }

    public void setDispatchAmt(String dispatchAmt) {
        this.dispatchAmt = dispatchAmt;
    }

    /**
     * keyId has no counterpart in CarPrice, and nothing here relates it to settingId.
     */
    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTowingAmt() {
        return towingAmt;
    }

    public void setTowingAmt(String towingAmt) {
        this.towingAmt = towingAmt;
    }

    public String getTowingMilagePrice() {
        return towingMilagePrice;
    }

    public void setTowingMilagePrice(String towingMilagePrice) {
        this.towingMilagePrice = towingMilagePrice;
    }
}
