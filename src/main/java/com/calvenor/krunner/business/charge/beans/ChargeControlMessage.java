/*
 * Outgoing charge command, serialized to JSON for the socket. Each of the three constructors fits
 * one command shape: start, stop and relink. Every constructor sets billType to 10 and reply to
 * NeedReplyCommand. Fields a constructor leaves unset stay 0 or null.
 */
package com.calvenor.krunner.business.charge.beans;

import com.alibaba.fastjson.JSON;

public class ChargeControlMessage extends WSBaseMessage {
    public int terminalId;
    public int carId;
    public int keyId;
    public int operateId;
    public int billType;
    public String uin;

    public ChargeControlMessage(int command, int teminalId, int carId, int keyId, String uin) {
        this.command = command;
        this.terminalId = teminalId;
        this.carId = carId;
        // Hard-coded 10, the same value as BaseBillType.rentOrder.
        this.billType = 10;
        this.keyId = keyId;
        this.uin = uin;
        this.reply = AppISCommandReplyType.NeedReplyCommand;
    }

    /**
     * Used by stopCharge: keyId is the key and operateId is the charge id.
     */
    public ChargeControlMessage(int command, int teminalId, int keyId, int operateId) {
        this.command = command;
        this.terminalId = teminalId;
        this.billType = 10;
        this.keyId = keyId;
        this.operateId = operateId;
        this.reply = AppISCommandReplyType.NeedReplyCommand;
    }

    public ChargeControlMessage(int command, int teminalId, int operateId) {
        this.command = command;
        this.terminalId = teminalId;
        this.billType = 10;
        // keyId and operateId both take the one id argument.
        this.keyId = operateId;
        this.operateId = operateId;
        this.reply = AppISCommandReplyType.NeedReplyCommand;
    }


    /**
     * fastjson writes the public fields, including inherited ones, so unset int fields are sent as
     * 0.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
