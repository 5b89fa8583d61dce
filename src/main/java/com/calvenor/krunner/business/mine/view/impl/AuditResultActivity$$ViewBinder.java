/*
 * Binds the four views of the rejection screen by id into AuditResultActivity's fields and clears
 * them again in unbind. It adds no click listeners, because the submit button's listener is set in
 * the activity itself.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditResultActivity$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.impl.AuditResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails binding with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.submit_review, "field 'submitReview'");
    target.submitReview = finder.castView(view, R.id.submit_review, "field 'submitReview'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.reason = null;
    target.servicePhone = null;
    target.submitReview = null;
  }
}
