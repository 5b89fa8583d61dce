/*
 * Holds one car type as a DBFlow BaseModel whose fields are all public Strings, so any numeric or
 * time value among them is kept as text and must be parsed by callers.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CarTypeDb extends BaseModel {
    public String status;
    public String timestamp;
    public String name;

    public String carTypeName;
    public String carTypeNo;
    public String carTypeId;
    public String keyId;
    public String photos_path;
    public String setting;
    public String tboxType;
    public String batteryCapicity;
    public String carRange;
    public String addTime;
    public String seatNum;
    public String guidePhoto_path;
    public String photos;
    public String seatNum_Text;
    public String vendor;
}
