/*
 * Carries two flags and an amount, defaulting to false, false and 0.
 */
package com.calvenor.krunner.business.beans;

public class InvoiceExData {
    public boolean isOrderInvoice;
    public double invoiceAmt;
    public boolean isMemberInvoice;
}
