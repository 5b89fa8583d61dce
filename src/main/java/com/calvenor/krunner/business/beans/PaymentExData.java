/*
 * Holds the charge count and the summed charge amount as plain fields.
 */
package com.calvenor.krunner.business.beans;

/**
 * Totals sent with the charge list.
 */
public class PaymentExData {
    public int chargeCount;
    public double totalChargeAmt;
}
