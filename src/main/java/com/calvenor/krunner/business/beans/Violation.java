/*
 * Holds one violation as Serializable public fields, so it can be written out whole with Java
 * serialisation; nothing here computes totals.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

/**
 * A traffic violation with a rented car; amounts in yuan.
 */
public class Violation implements Serializable {
    public int violationId;
    /**
     * 6/9 done; 4 is shown highlighted.
     */
    public int violationStatus;
    public String violationStatus_Text;
    public int userProcessStatus;
    public long voilationTime;
    public String carNo;
    public String addr;
    public String violationTypeName;
    public String department;
    public int fineScore;
    /**
     * Fine, fee and late fine are separate yuan amounts; nothing here adds them up.
     */
    public double fineAmt;
    public double paymentFee;
    public double lateFineAmt;
    /**
     * Comma-separated picture paths.
     */
    public String photos;
    /**
     * The order the violation was billed to.
     */
    public String billId;
}
