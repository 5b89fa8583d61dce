/*
 * Wires the AuditActivity layout to its fields. bind looks up each of ten views by id in source,
 * casts it to the field's type and stores it on target. It also adds click forwarding for the
 * driver photo, card photo and submit views. unbind clears the same ten fields so the activity
 * stops holding the views.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditActivity$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.impl.AuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist in the content view that was set.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.promise1, "field 'promise1'");
    target.promise1 = finder.castView(view, R.id.promise1, "field 'promise1'");
    view = finder.findRequiredView(source, R.id.drivers_license, "field 'driversLicense'");
    target.driversLicense = finder.castView(view, R.id.drivers_license, "field 'driversLicense'");
    view = finder.findRequiredView(source, R.id.driver_photo, "field 'driverPhoto' and method 'onClick'");
    target.driverPhoto = finder.castView(view, R.id.driver_photo, "field 'driverPhoto'");
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap reaches target.onClick once. All three listeners call the same method,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.card_photo, "field 'cardPhoto' and method 'onClick'");
    target.cardPhoto = finder.castView(view, R.id.card_photo, "field 'cardPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.promise5, "field 'promise5'");
    target.promise5 = finder.castView(view, R.id.promise5, "field 'promise5'");
    view = finder.findRequiredView(source, R.id.promise6, "field 'promise6'");
    target.promise6 = finder.castView(view, R.id.promise6, "field 'promise6'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.submit_review, "field 'submitReview' and method 'onClick'");
    target.submitReview = finder.castView(view, R.id.submit_review, "field 'submitReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.promise1 = null;
    target.driversLicense = null;
    target.driverPhoto = null;
    target.idCard = null;
    target.cardPhoto = null;
    target.promise5 = null;
    target.promise6 = null;
    target.servicePhone = null;
    target.submitReview = null;
  }
}
