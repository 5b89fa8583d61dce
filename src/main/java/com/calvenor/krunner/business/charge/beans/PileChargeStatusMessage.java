/*
 * Charge status pushed by the terminal and parsed from UpdateChargeStatus text. Boxed types stay
 * null when a field is absent, and readings use BigDecimal.
 */
package com.calvenor.krunner.business.charge.beans;

import java.math.BigDecimal;

public class PileChargeStatusMessage extends WSBaseMessage {
    public Long operateId;
    public Integer terminalId;
    public Integer carId;
    public Integer keyId;
    public Integer billType;
    public BigDecimal electricity;
    public BigDecimal voltage;
    public BigDecimal current;
    public BigDecimal power;
    public BigDecimal percent;
    public Integer minutes;
    public Integer chargeStatus;

}
