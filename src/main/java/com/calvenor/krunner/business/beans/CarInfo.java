/*
 * Holds a full car record in public fields with no logic. tboxType, carColor, isActive, status and
 * seatNum each appear as an int code next to _Text and _Value strings. Unlike Car, carId,
 * carRange, seatNum and batteryCapicity are ints here, while electricQty and canRange stay
 * Strings.
 */
package com.calvenor.krunner.business.beans;

public class CarInfo {
    public String carNo;
    public String insuranceNo;
    public String engineNo;
    public String deviceSN;
    public String simNo;
    public int insureCorpID;
    public String driveLicense;
    public String licensePhoto_path;
    public String carPhoto_path;
    public String phoneNo;
    public int serverId;
    public int tboxType;
    public String tboxType_Text;
    public String tboxType_Value;
    public long timestamp;
    public int carTypeId;
    public String carTypeName;
    public int carColor;
    public String carColor_Text;
    public String carColor_Value;
    public String licensePhoto;
    public int carRange;
    public String descr;
    public int ownerId;
    public int seatNum;
    public int carId;
    public String isActive_Value;
    public String vehicleID;
    public int isActive;
    public long addTime;
    public String carPhoto;
    public int status;
    public String seatNum_Value;
    public String status_Value;
    public String seatNum_Text;
    public String status_Text;
    public String isActive_Text;
    public String electricQty;
    public String canRange;
    public int batteryCapicity;
    public String vtc;
}
