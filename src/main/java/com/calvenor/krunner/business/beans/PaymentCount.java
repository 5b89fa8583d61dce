/*
 * Holds the member's two open-item counts as plain integers.
 */
package com.calvenor.krunner.business.beans;

/**
 * Open violations and open charges of the member.
 */
public class PaymentCount {
    public int carViolationCount;
    public int mmChargeCount;
}
