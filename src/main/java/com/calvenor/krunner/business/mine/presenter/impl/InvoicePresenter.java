/*
 * Connects an invoice view with the model. Each request method forwards its parameter map to a
 * model method, passing this presenter as the target for the reply. Each data callback hands the
 * received bean straight to the view. No state is held beyond the two fields set in the
 * constructor.
 */
package com.calvenor.krunner.business.mine.presenter.impl;

import com.calvenor.krunner.business.beans.InvoiceBean;
import com.calvenor.krunner.business.beans.InvoiceDetail;
import com.calvenor.krunner.business.beans.InvoiceOrderBean;
import com.calvenor.krunner.business.mine.model.IModel;
import com.calvenor.krunner.business.mine.model.impl.Model;
import com.calvenor.krunner.business.mine.presenter.IInvoicePresenter;
import com.calvenor.krunner.business.mine.view.IInvoiceActivity;

import java.util.Map;

public class InvoicePresenter implements IInvoicePresenter {

    private IModel model;
    private IInvoiceActivity activity;

    public InvoicePresenter(IInvoiceActivity invoiceActivity) {
        this.activity = invoiceActivity;
        this.model = new Model();
    }

    @Override
    public void onLoadInvoiceList(Map<String, Object> params) {
        model.onLoadInvoiceList(params,this);
    }

    @Override
    public void onInvoiceListData(InvoiceBean invoiceBean) {
        activity.onInvoiceListData(invoiceBean);
    }

    @Override
    public void onLoadInvoiceOrder(Map<String, Object> params) {
        // Maps to the model's order-list call; the matching result callback is onInvoiceOrderData.
        model.onLoadInvoiceOrderList(params, this);
    }

    @Override
    public void onInvoiceOrderData(InvoiceOrderBean invoiceBean) {
        activity.onInvoiceOrderData(invoiceBean);
    }

    @Override
    public void submitInvoiceInfo(Map<String, String> params) {
        model.submitInvoiceInfo(params,this);
    }

    @Override
    public void submitInvoiceSuccess() {
        activity.submitInvoiceSuccess();
    }

    @Override
    public void onLoadInvoiceInfo(Map<String, String> params) {
        // The info request is served by the model's detail call, and its result callback is
        // onInvoiceInfoData.
        model.onLoadInvoiceDetail(params,this);
    }

    @Override
    public void onInvoiceInfoData(InvoiceDetail invoiceDetail) {
        activity.onInvoiceInfoData(invoiceDetail);
    }

    @Override
    public void onLastInvoice(Map<String, String> params) {
        // Its result callback is onLastInvoiceData, which uses the same InvoiceDetail type as the
        // info result.
        model.onLoadLastInvoice(params, this);
    }

    @Override
    public void onLastInvoiceData(InvoiceDetail invoiceDetail) {
        activity.onLastInvoiceData(invoiceDetail);
    }
}
