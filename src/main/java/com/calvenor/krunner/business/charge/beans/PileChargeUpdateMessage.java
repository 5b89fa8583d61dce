/*
 * Start-charge reply parsed by startCharge_Resp; absent int fields read as 0.
 */
package com.calvenor.krunner.business.charge.beans;

import java.math.BigDecimal;

public class PileChargeUpdateMessage extends WSBaseMessage {
    public int operateId;
    public int terminalId;
    public int carId;
    public BigDecimal electricity;
    public int keyId;
    public int billType;

}
