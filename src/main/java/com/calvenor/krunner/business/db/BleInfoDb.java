package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * des: ble mac和 name 关系表
 */
public class BleInfoDb extends BaseModel {

    public long id;

    public String bleName;////蓝牙名称

    public String bleMac;////蓝牙mac地址,

}
