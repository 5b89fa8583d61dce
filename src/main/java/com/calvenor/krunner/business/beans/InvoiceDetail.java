package com.calvenor.krunner.business.beans;

/**
 * One invoice, as the old invoice servlet gives it. Its callers pass it on without reading it.
 */
public class InvoiceDetail {
}
