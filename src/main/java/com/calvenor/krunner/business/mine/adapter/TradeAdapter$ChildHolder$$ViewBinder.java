/*
 * Fills a TradeAdapter.ChildHolder's four text fields from one trade row and clears them on
 * unbind.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class TradeAdapter$ChildHolder$$ViewBinder<T extends com.calvenor.krunner.business.mine.adapter.TradeAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to exist in source and the view to match the field's type;
    // otherwise an error naming the quoted field is raised.
    view = finder.findRequiredView(source, R.id.trade_type, "field 'tradeType'");
    target.tradeType = finder.castView(view, R.id.trade_type, "field 'tradeType'");
    view = finder.findRequiredView(source, R.id.trade_amt, "field 'tradeAmt'");
    target.tradeAmt = finder.castView(view, R.id.trade_amt, "field 'tradeAmt'");
    view = finder.findRequiredView(source, R.id.trade_time, "field 'tradeTime'");
    target.tradeTime = finder.castView(view, R.id.trade_time, "field 'tradeTime'");
    view = finder.findRequiredView(source, R.id.descr, "field 'descr'");
    target.descr = finder.castView(view, R.id.descr, "field 'descr'");
  }

  /**
   * Nulling the fields lets the holder drop the row's views.
   */
  @Override public void unbind(T target) {
    target.tradeType = null;
    target.tradeAmt = null;
    target.tradeTime = null;
    target.descr = null;
  }
}
