/*
 * Fills InvoiceDetailActivity's eleven view fields, the title bar plus ten text views for delivery
 * and invoice data, by required lookup and cast, and nulls all of them in unbind. No listeners are
 * attached here; the activity sets its own back action on the title bar. bind runs through
 * ButterKnife.bind(this) in the activity's onCreate, before init writes any text.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * bind发票详情界面
 */
public class InvoiceDetailActivity$$ViewBinder<T extends InvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all eleven ids or binding fails with
    // the named field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.express, "field 'express'");
    target.express = finder.castView(view, R.id.express, "field 'express'");
    view = finder.findRequiredView(source, R.id.tracking_number, "field 'trackingNumber'");
    target.trackingNumber = finder.castView(view, R.id.tracking_number, "field 'trackingNumber'");
    view = finder.findRequiredView(source, R.id.courier_fee, "field 'courierFee'");
    target.courierFee = finder.castView(view, R.id.courier_fee, "field 'courierFee'");
    view = finder.findRequiredView(source, R.id.submit_time, "field 'submitTime'");
    target.submitTime = finder.castView(view, R.id.submit_time, "field 'submitTime'");
    view = finder.findRequiredView(source, R.id.invoice_head, "field 'invoiceHead'");
    target.invoiceHead = finder.castView(view, R.id.invoice_head, "field 'invoiceHead'");
    view = finder.findRequiredView(source, R.id.invoice_content, "field 'invoiceContent'");
    target.invoiceContent = finder.castView(view, R.id.invoice_content, "field 'invoiceContent'");
    view = finder.findRequiredView(source, R.id.invoice_amount, "field 'invoiceAmount'");
    target.invoiceAmount = finder.castView(view, R.id.invoice_amount, "field 'invoiceAmount'");
    view = finder.findRequiredView(source, R.id.addressee, "field 'addressee'");
    target.addressee = finder.castView(view, R.id.addressee, "field 'addressee'");
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contactNumber'");
    target.contactNumber = finder.castView(view, R.id.contact_number, "field 'contactNumber'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, releasing the activity's view references.
    target.titleBar = null;
    target.express = null;
    target.trackingNumber = null;
    target.courierFee = null;
    target.submitTime = null;
    target.invoiceHead = null;
    target.invoiceContent = null;
    target.invoiceAmount = null;
    target.addressee = null;
    target.contactNumber = null;
    target.address = null;
  }
}
