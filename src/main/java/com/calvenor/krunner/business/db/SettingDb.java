/*
 * Defines the DBFlow table of server-side settings in CalvenorDB, with one row per integer
 * serverId. BaseModel gives each instance save, update, delete and async operations, and
 * SettingDbUtil uses these to store and read rows. Almost every setting is kept as a String, so
 * readers parse times, distances, amounts and counts themselves. app_login_session_expire_time is
 * the only setting held as a double.
 */
package com.calvenor.krunner.business.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Places this table in the database declared by CalvenorDB.
 */
@Table(database = CalvenorDB.class)
public class SettingDb extends BaseModel {
    @Column
    public String car_as_offline_not_report_time;          //车辆状态异常无上报的时间
    @Column
    public String pile_as_offline_not_report_time;         //车桩状态异常无上报的时间

    /**
     * The primary key here, and it is an int, while ServerDb stores serverId as text.
     */
    @PrimaryKey
    @Column
    public int serverId;                  //服务

    /**
     * The three Bluetooth distances are text, so any numeric comparison needs a parse by the
     * reader.
     */
    @Column
    public String car_beef_distance;                       //鸣笛静默蓝牙距离
    @Column
    public String car_lock_distance;                       //落锁静默蓝牙距离
    @Column
    public String car_back_distance;                       //开锁静默蓝牙距离
    @Column
    public String car_as_low_voltage;                      //汽车低电压
    @Column
    public String car_available_min_volage;                //车辆最低可用电量
    @Column
    public String car_low_battery_alert;                    //低电量提醒电量
    @Column             //预约时间
    public String rent_preorder_begin_nearest_time;             //最近预约时间
    @Column
    public String rent_preorder_begin_farest_time;              //最远预约时间
    /**
     * These preorder values are Strings, and this class applies no range or format checks to them.
     */
    @Column
    public String rent_preorder_end_time;
    @Column
    public String rent_preorder_start_time;
    @Column
    public String rent_preorder_days;

    @Column             //提醒
    public String remind_timeout_time;                          //提醒接口超时时间

    @Column
    public String rent_preorder_free_cancel_time;
    @Column
    public String rent_preorder_relet_max_num;
    @Column
    public String rent_preorder_over_count_time;           //自动还车时长

    @Column
    public String rent_preorder_over_time_as_one_day;      //按天延长时长
    @Column
    public String rent_preorder_remind_rent_car;

    @Column
    public String rent_preorder_remind_backcar_time;
    @Column
    public String rent_preorder_unpaid_auto_cancel_time;    //未支付自动取消
    @Column
    public String rent_preorder_dispatch_remind_time;       //车辆到达时提醒
    @Column
    public String rent_preorder_audit_time;            //超过时间后订单状态改变
    @Column
    public String rent_order_start_charge_minutes;         //取车超过时间后开始计费

    /**
     * Amounts are kept as text, so each one holds exactly the characters that were stored.
     */
    @Column
    public String invoice_MailAmt;
    @Column
    public String invoice_FreeMailAmt_MinAmt;             //免邮费金额

    @Column
    public String nopay_first_remind_time;                  //第一次提醒时间
    @Column
    public String nopay_remind_times;                       //提醒次数限制
    @Column
    public String nopay_remind_interval_time;               //提醒间隔
    @Column
    public String whistle_time_range;                       //鸣笛时间

    @Column             //租车
    public String rent_hour_audit_time;                     //时租订单提交后超过该时间后预约数改变
    @Column
    public String rent_hour_order_keep_time;                //时租预订车关联时间

    @Column             //登录
    public String wait_time_for_sms_verification;           //重新发送验证码时间

    @Column             //升级
    public String terminal_upgradepack_url;                 //移动端升级包URL
    @Column
    public String terminal_upgradepack_md5sum;              //移动端升级包md5值校验

    @Column             //其他
    public String zm_score;                                 //芝麻信用

    /**
     * Stored as one String column; this class puts no structure on its contents.
     */
    @Column             //链接
    public String https_valid_ips;
    @Column
    public String websocket_valid_ips;

    /**
     * The only double setting, so it is stored as a number rather than text.
     */
    @Column
    public double app_login_session_expire_time;            //登录session过期时间
    @Column             //押金
    public String pledge_amt;                               //押金
    @Column
    public String pledge_refund_days;                       //押金退款时间

    /**
     * Like most settings here, this is a String that the reader must parse.
     */
    @Column
    public String open_door_interval_minute;
}
