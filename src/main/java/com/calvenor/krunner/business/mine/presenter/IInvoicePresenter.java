/*
 * Pairs each invoice request with the callback that delivers its result: list, order list, submit,
 * detail and last invoice. Requests take parameter maps; the list and order-list requests use
 * Object values, the other three use String values.
 */
package com.calvenor.krunner.business.mine.presenter;

import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;

import java.util.Map;

public interface IInvoicePresenter {

    void onLoadInvoiceList(Map<String, Object> params);

    void onInvoiceListData(InvoiceBean invoiceBean);

    void onLoadInvoiceOrder(Map<String, Object> params);

    void onInvoiceOrderData(InvoiceOrderBean invoiceBean);

    void submitInvoiceInfo(Map<String, String> params);

    void submitInvoiceSuccess();

    void onLoadInvoiceInfo(Map<String, String> params);

    void onInvoiceInfoData(InvoiceDetail invoiceDetail);

    void onLastInvoice(Map<String, String> params);

    void onLastInvoiceData(InvoiceDetail invoiceDetail);

}
