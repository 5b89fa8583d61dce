/*
 * Reuses InvoiceOrderAdapter unchanged: the constructor only passes the context and invoice list
 * up.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.content.Context;

import com.calvenor.krunner.business.beans.Invoice;

import java.util.List;

/**
 * Rows of the invoice history: amount, request time and status, as InvoiceOrderAdapter shows them.
 */
public class InvoiceAdapter extends InvoiceOrderAdapter {

    public InvoiceAdapter(Context context, List<Invoice> invoices) {
        super(context, invoices);
    }
}
