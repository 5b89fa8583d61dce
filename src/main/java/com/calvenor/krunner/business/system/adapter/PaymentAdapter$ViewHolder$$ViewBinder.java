/*
 * Fills and clears the four text view fields of a payment row holder: bind looks up each required
 * view by its id in the source and casts it into the matching field, and unbind sets the same
 * fields back to null.
 */
package com.calvenor.krunner.business.system.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class PaymentAdapter$ViewHolder$$ViewBinder<T extends PaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when an id is absent from the row layout, so that
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.add_time, "field 'addTime'");
    target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
    view = finder.findRequiredView(source, R.id.descr, "field 'descr'");
    target.descr = finder.castView(view, R.id.descr, "field 'descr'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = finder.castView(view, R.id.pay_status, "field 'payStatus'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.addTime = null;
    target.descr = null;
    target.payAmt = null;
    target.payStatus = null;
  }
}
