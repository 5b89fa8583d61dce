/*
 * Holds one car-type price setting; timestamp and addTime are doubles, so integer values above
 * 2^53 lose exactness, and serverId is a String.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class CarTypeLongPrice implements Serializable {
    public String isActivite_Text;
    public double timestamp;
    public int priceSettingType;
    public double addTime;
    public int settingId;
    public String isActivite_Value;
    public int isActivite;
    public String priceSettingType_Text;
    public int publishUserId;
    public int carTypeId;
    public String serverId;
    public String priceSettingType_Value;
}
