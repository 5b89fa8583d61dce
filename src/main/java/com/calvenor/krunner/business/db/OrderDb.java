/*
 * Holds an order's fields as a DBFlow model: BaseModel supplies saving and loading through a table
 * adapter, and Serializable lets an instance be written by Java serialization. The fields are
 * plain public values with no logic. Times are stored as longs, and amounts and prices as doubles.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class OrderDb extends BaseModel implements Serializable {
    public int orderId, electricQty, orderStatus;
    public String carNo, requestType, seatNum, licensePhoto;
    public long orderStartTime, orderEndTime;
    public String orderStatus_Text, openDoorInMinute, overTimeMinutes;
    public int serverId, orderType, carTypeId, carId;
    /**
     * Only isClicked has an initializer. The other two booleans also start false as Java defaults,
     * so the explicit false changes nothing.
     */
    public boolean isUsedCoupon, isUsedBalance, isClicked = false;
    public int memberId;
    public double latitude, longitude;
    public double totalAmt, payAmt, orderAmt;
    public double premiumAmt, premiumExtraAmt, premiumOtherAmt;
    public double canRange, orderDayAmt, mileageAmt, minuteAmt, overTimeAmt, towingAmt;
    public double mileage;
    public int minutes;
    public double minutePrice, mileagePrice, dayPrice;
    public int fetchStationId;
    public int couponRecId;
    public double premiumPerDay, premiumExtraPerDay, premiumOtherPerDay;
    public int preorderDays;
    public long fetchTime, addTime, reserveStartTime, timestamp;
    public String carTypeName;
    public String licensePhoto_path;
    public String deviceSN;
    public String fetchStationName;
}
