/*
 * Receives invoice results: list and order-list beans, a bare submit-success signal, and
 * InvoiceDetail beans for both the requested invoice and the last invoice.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;

public interface IInvoiceActivity {

    void onInvoiceListData(InvoiceBean invoiceBean);

    void onInvoiceOrderData(InvoiceOrderBean invoiceBean);

    void submitInvoiceSuccess();

    void onInvoiceInfoData(InvoiceDetail invoiceDetail);

    void onLastInvoiceData(InvoiceDetail invoiceDetail);

}
