/*
 * Holds four int premium settings with no logic; CarPrice repeats premiumPerDay and premiumRate.
 */
package com.calvenor.krunner.business.beans;

public class BasePremium {
    public int premiumPerDay;
    public int premiumRate;
    public int premiumLimit;
    public int premiumType;
}
