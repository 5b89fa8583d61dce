/*
 * Carries one charge record as plain public fields with no logic; the three money fields are
 * separate yuan amounts, and the times, texts and photo paths are kept exactly as given.
 */
package com.calvenor.krunner.business.beans;

/**
 * A charge the member owes or has paid (damage, cleaning ...); amounts in yuan.
 */
public class Payment {
    public int chargeId;
    /**
     * 1 unpaid.
     */
    public int payStatus;
    public String payStatus_Text;
    public double chargeAmt;
    public double lateAmt;
    public double payAmt;
    public String payMethod_Text;
    public long addTime;
    public long payTime;
    public String chargeContent;
    public String chargeDescr;
    public String orderId;
    public String carNo;
    public String chargePhoto1_path;
    public String chargePhoto2_path;
}
