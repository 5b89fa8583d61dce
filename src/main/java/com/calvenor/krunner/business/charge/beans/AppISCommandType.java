/*
 * Integer command codes carried in WSBaseMessage.command. ChargeWebSocket sends StartCharge,
 * EndCharge and waitChargeStatus, and switches on incoming messages by these values plus
 * UpdateChargeStatus.
 */
package com.calvenor.krunner.business.charge.beans;

public class AppISCommandType {


    public final static int Auth = 10;
//    站点控制
    public final static int Locate = 11;
    public final static int Horn = 12;
//    租赁控制
    public final static int StartRent = 24;
    public final static int OpenDoor = 25;
    public final static int OpenAndRent = 26;
    public final static int CloseDoor = 27;
    public final static int CloseAndEndRent = 28;
    public final static int EndRent = 29;
//    充电控制
    public final static int StartCharge = 31;
    public final static int EndCharge = 32;
    public final static int waitChargeStatus = 34;
//    终端更新的充电状态
    public final static int UpdateChargeStatus = 91;
//    指令标准
    public final static int CommandReceive = 80;
    public final static int CommandFail = 82;
    public final static int CommandSuccess = 83;
//  其他标准
    public final static int UP_DOWN_SEPERATE = 80;
}
