/*
 * Holds one charging reading; only chargeStatus is an int, while all electrical values and minutes
 * are Strings.
 */
package com.calvenor.krunner.business.beans;

public class Charge {
    public String chargeId;
    public String terminalId;
    public int chargeStatus;
    public String voltage;
    public String power;
    public String current;
    public String electricity;
    public String electricityPercentage;
    public String minutes;
}
