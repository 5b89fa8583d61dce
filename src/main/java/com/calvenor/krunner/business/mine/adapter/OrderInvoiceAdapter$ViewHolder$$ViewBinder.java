/*
 * Connects the invoice row ViewHolder's seven widget fields to the views in one row layout, and
 * ButterKnife runs it when the holder's constructor calls ButterKnife.bind. bind looks up each id
 * in source and casts the view to the field's type. unbind clears the same seven fields, so a
 * field added to or removed from the holder must be changed in both methods.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OrderInvoiceAdapter$ViewHolder$$ViewBinder<T extends OrderInvoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the row lacks one of these ids, or the view has a different type
   * from the field, ButterKnife fails and names the quoted field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_item, "field 'selectItem'");
    target.selectItem = finder.castView(view, R.id.select_item, "field 'selectItem'");
    view = finder.findRequiredView(source, R.id.add_time, "field 'addTime'");
    target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    view = finder.findRequiredView(source, R.id.fetch_station, "field 'fetchStation'");
    target.fetchStation = finder.castView(view, R.id.fetch_station, "field 'fetchStation'");
  }

  /**
   * Only drops the holder's references to the row views, so a detached row is not kept alive
   * through its holder; the layout itself is left as it is.
   */
  @Override public void unbind(T target) {
    target.selectItem = null;
    target.addTime = null;
    target.orderNo = null;
    target.carType = null;
    target.carNo = null;
    target.payAmt = null;
    target.fetchStation = null;
  }
}
