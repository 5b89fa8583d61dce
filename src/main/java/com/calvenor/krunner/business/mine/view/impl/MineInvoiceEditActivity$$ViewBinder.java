/*
 * Connects MineInvoiceEditActivity's eleven view fields to its layout and sends clicks on five of
 * them to the activity's single onClick. bind finds each view by id, casts it to the field's type
 * and assigns it; region, submit, province, city and district also get a debouncing click
 * listener. unbind nulls the same eleven fields, so both lists must change together.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class MineInvoiceEditActivity$$ViewBinder<T extends MineInvoiceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing, so the layout must
    // contain all eleven ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.invoice_amount, "field 'invoiceAmount'");
    target.invoiceAmount = finder.castView(view, R.id.invoice_amount, "field 'invoiceAmount'");
    view = finder.findRequiredView(source, R.id.invoice_head, "field 'invoiceHead'");
    target.invoiceHead = finder.castView(view, R.id.invoice_head, "field 'invoiceHead'");
    view = finder.findRequiredView(source, R.id.addressee, "field 'addressee'");
    target.addressee = finder.castView(view, R.id.addressee, "field 'addressee'");
    view = finder.findRequiredView(source, R.id.contact_number, "field 'contactNumber'");
    target.contactNumber = finder.castView(view, R.id.contact_number, "field 'contactNumber'");
    // The description names both the field and onClick because this one view serves as field and
    // click source; the listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.region, "field 'region' and method 'onClick'");
    target.region = finder.castView(view, R.id.region, "field 'region'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, then calls onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'onClick'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onClick'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.district, "field 'district' and method 'onClick'");
    target.district = finder.castView(view, R.id.district, "field 'district'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the activity drop its view references; the listeners set in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.invoiceAmount = null;
    target.invoiceHead = null;
    target.addressee = null;
    target.contactNumber = null;
    target.region = null;
    target.address = null;
    target.submit = null;
    target.province = null;
    target.city = null;
    target.district = null;
  }
}
