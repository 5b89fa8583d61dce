/*
 * Fills the six TextView fields of a MineOrderAdapter row holder from a row view, and nulls them
 * again on unbind. Each id is looked up in the source view and cast to the field's type, so the
 * row layout must contain all six ids as text views.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class MineOrderAdapter$ViewHolder$$ViewBinder<T extends MineOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a wrong widget class fails with an error naming the
   * quoted field, instead of leaving a null field to fail later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.stroke_time, "field 'strokeTime'");
    target.strokeTime = finder.castView(view, R.id.stroke_time, "field 'strokeTime'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.fetch_site, "field 'fetchSite'");
    target.fetchSite = finder.castView(view, R.id.fetch_site, "field 'fetchSite'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
  }

  /**
   * Drops the holder's references to the row views; the fields must not be read after this without
   * binding again.
   */
  @Override public void unbind(T target) {
    target.orderNo = null;
    target.strokeTime = null;
    target.carType = null;
    target.carNo = null;
    target.fetchSite = null;
    target.orderStatus = null;
  }
}
