package com.calvenor.krunner.business.beans;

/**
 * The member's invoices, as the old invoice servlet lists them. Its callers pass it on without reading it.
 */
public class InvoiceOrderBean {
}
