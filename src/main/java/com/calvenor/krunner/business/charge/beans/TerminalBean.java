/*
 * Holds one charging terminal's record as plain public fields, almost all kept as strings, so
 * values are carried as received without numeric parsing. Being Serializable lets a whole record
 * be put into an Intent extra or Bundle. Nothing in the charge socket flow reads or builds it.
 */
package com.calvenor.krunner.business.charge.beans;

import java.io.Serializable;

/**
 * 充电桩terminal车桩相关的信息
 */
public class TerminalBean implements Serializable{
    public String addTime;
    public String boxId;
    public String carId;
    public String chargeId;
    public String connectorId;
    public String currentA;
    public String currentB;
    public String currentC;
    public String dcac;
    /**电量**/
    public String electricity;
    public String evseId;
    public String isActive;
    public String lotNo;
    /**memberId**/
    public String memberId;
    /**订单id**/
    public String orderId;
    /**充电功率**/
    public String power;
    public String reportTime;
    /**serverId**/
    public String serverId;
    public String stationId;
    /**站点名**/
    public String stationName;
    public String status;
    public String statusTime;
    /**terminalId**/
    public int terminalId;
    public String terminalName;
    /**terminalNo**/
    public String terminalNo;
    /**terminalOwnerId**/
    public String terminalOwnerId;
    public String terminalStatus;
    public String terminalStatus_Text;
    /**terminalTypeId**/
    public String terminalTypeId;
    /**terminal型号**/
    public String terminalTypeName;
    public String timestamp;
    /**uin**/
    public String uin;
    public String voltageA;
    public String voltageB;
    public String voltageC;
}
