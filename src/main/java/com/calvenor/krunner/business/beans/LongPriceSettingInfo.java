/*
 * Holds one price row; every numeric field except rentDays is a double, so ids such as settingId
 * read as 12.0 rather than 12 and need a cast where an int is expected.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class LongPriceSettingInfo implements Serializable {
    public String isActive_Text;
    public double isActive;
    public double priceSettingId;
    public double timestamp;
    public double rentPrice;
    public String sortIndex_Text;
    public double sortIndex;
    public double settingId;
    public int rentDays;
    public double additionalPrice;
    public  String isActive_Value;
    public  String sortIndex_Value;


}
