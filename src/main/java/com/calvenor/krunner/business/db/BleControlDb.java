package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * des: 蓝牙命令数据库
 */
public class BleControlDb extends BaseModel{

    /**
     * Auto-increment primary key; the table adapter fills it in after insert.
     */
    public long id;

    //发送命令时间
    public long sendTime;

    //命令
    public int cmd;

    //收到蓝牙结果时间
    public long receiveTime;

    //蓝牙结果
    public int result;

    //经度
    public double longitude;

    //纬度
    public double latitude;

}
