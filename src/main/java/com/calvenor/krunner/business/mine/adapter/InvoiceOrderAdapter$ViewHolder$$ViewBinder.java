/*
 * Binds the sum, time and status text views of an InvoiceOrderAdapter.ViewHolder by id, failing on
 * any missing view; unbind nulls the same three fields so the holder drops them.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class InvoiceOrderAdapter$ViewHolder$$ViewBinder<T extends com.calvenor.krunner.business.mine.adapter.InvoiceOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = finder.castView(view, R.id.sum, "field 'sum'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  /**
   * Must clear exactly the fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.sum = null;
    target.time = null;
    target.status = null;
  }
}
