/*
 * Integer reply codes carried in WSBaseMessage.reply. ChargeWebSocket accepts OK or Success
 * depending on the command, sends Error to the callback, and closes the socket on Bug.
 */
package com.calvenor.krunner.business.charge.beans;

public class AppISCommandReplyType {
    public final static int OK = 1;//正常
    public final static int Error = 2;//错误
    public final static int Bug = 3;//BUG
    public final static int User1 = 4;
    public final static int User2 = 5;
    public final static int User3 = 6;
    public final static int User4 = 7;
    public final static int Success = 9;//成功

    /**
     * Set on every outgoing ChargeControlMessage.
     */
    public final static int NoReplyCommand = 254;
    public final static int NeedReplyCommand = 253;
    public final static int ReLogin = 10;

}
