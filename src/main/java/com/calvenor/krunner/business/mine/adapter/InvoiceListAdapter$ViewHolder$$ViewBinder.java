/*
 * Binds the seven views of an InvoiceListAdapter.ViewHolder by id and releases them again. bind
 * finds each required view under the source object and casts it into the matching holder field.
 * unbind nulls those same fields so the holder stops referencing the row's views.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class InvoiceListAdapter$ViewHolder$$ViewBinder<T extends com.calvenor.krunner.business.mine.adapter.InvoiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: find, then cast. findRequiredView gets a description
   * naming the field, so a layout that lacks any of these ids fails here during binding and not
   * later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_item, "field 'selectItem'");
    target.selectItem = finder.castView(view, R.id.select_item, "field 'selectItem'");
    view = finder.findRequiredView(source, R.id.bill_money, "field 'billMoney'");
    target.billMoney = finder.castView(view, R.id.bill_money, "field 'billMoney'");
    view = finder.findRequiredView(source, R.id.bill_time, "field 'billTime'");
    target.billTime = finder.castView(view, R.id.bill_time, "field 'billTime'");
    view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
    target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.pick_up_site, "field 'pickUpSite'");
    target.pickUpSite = finder.castView(view, R.id.pick_up_site, "field 'pickUpSite'");
    view = finder.findRequiredView(source, R.id.return_site, "field 'returnSite'");
    target.returnSite = finder.castView(view, R.id.return_site, "field 'returnSite'");
  }

  /**
   * Clears every field that bind assigns; this list must stay field for field in step with bind.
   */
  @Override public void unbind(T target) {
    target.selectItem = null;
    target.billMoney = null;
    target.billTime = null;
    target.carTypeName = null;
    target.carNo = null;
    target.pickUpSite = null;
    target.returnSite = null;
  }
}
