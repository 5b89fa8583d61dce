/*
 * Holds app-wide mutable static state: the two AES keys that TcpCommand uses, the chosen server
 * and city, the map position and zoom, and pairs of article ids and titles for the content screen.
 */
package com.calvenor.krunner.common;

import com.calvenor.krunner.business.beans.ManualAppPosition;

public class CommonContant {
    public static String versionName;
    /**
     * Session key for car-control packets. TcpCommand.controlMessage encrypts under it, and the
     * tests take a changed value as the sign that the connection's auth finished.
     */
    public static String AES_OPENKEY = "";
    /**
     * Every TcpCommand.authMessage call overwrites this with a new random 16-character string.
     */
    public static String AES_PRIVITEKEY = "";
    public static String serverId, serverName, cityName;
    public static Double latitude, longitude;
    public static int zoom = 12;

    /**
     * Article ids, sent as the "position" extra of ContentActivity together with the title "name".
     */
    public static String carRent_id = ManualAppPosition.carRent.name(), carRent_name = "租车协议";
    public static String hourChargeRule_id = ManualAppPosition.hourChargeRule.name(), hourChargeRule_name = "计时收费规则";
    public static String dayChargeRule_id = ManualAppPosition.dayChargeRule.name(), dayChargeRule_name = "按天收费规则";
    public static String operation_id = ManualAppPosition.operation.name(), operation_name = "操作教程";
    public static String couponsUsage_id = ManualAppPosition.couponsUsage.name(), couponsUsage_name = "优惠券使用说明";
    public static String invoice_id = ManualAppPosition.invoice.name(), invoice_name = "发票说明";
    public static String safeFeeId = "safeFee", safe_fee_name = "保险说明";
    public static String pledgeFeeId = "pledgeFee", longReservePledgeID = "longReservePledge", pledge_fee_name = "押金说明";
    public static String sesameRuleId = "sesameRule", sesameRule_name = "芝麻信用规则";
}
