package com.calvenor.krunner.business.beans;

/**
 * The orders that can be invoiced, as the old servlets list them. Its callers pass it on without reading it.
 */
public class InvoiceBean {
}
