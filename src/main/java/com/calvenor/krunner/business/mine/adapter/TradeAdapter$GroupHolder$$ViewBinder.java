/*
 * Fills a TradeAdapter.GroupHolder's month text from a group row and clears it on unbind.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class TradeAdapter$GroupHolder$$ViewBinder<T extends com.calvenor.krunner.business.mine.adapter.TradeAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The month view is required; a missing or wrongly typed view raises an error naming the
    // field.
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
  }

  @Override public void unbind(T target) {
    target.month = null;
  }
}
