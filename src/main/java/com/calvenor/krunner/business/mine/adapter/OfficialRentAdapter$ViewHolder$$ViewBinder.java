/*
 * Fills the seven TextView fields of an OfficialRentAdapter row holder from a row view, and nulls
 * them on unbind. Each id is looked up in the source view and cast to the field's type, so the
 * official rent row layout must contain all seven ids as text views.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OfficialRentAdapter$ViewHolder$$ViewBinder<T extends OfficialRentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing id or mismatched widget class fails at once with an error
   * naming the quoted field, instead of leaving a null for getView to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stroke_time, "field 'strokeTime'");
    target.strokeTime = finder.castView(view, R.id.stroke_time, "field 'strokeTime'");
    view = finder.findRequiredView(source, R.id.stroke_status, "field 'strokeStatus'");
    target.strokeStatus = finder.castView(view, R.id.stroke_status, "field 'strokeStatus'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.reason_type, "field 'reasonType'");
    target.reasonType = finder.castView(view, R.id.reason_type, "field 'reasonType'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
  }

  /**
   * Nulls all seven fields so the holder no longer references the row's views; the fields must be
   * bound again before the next use.
   */
  @Override public void unbind(T target) {
    target.strokeTime = null;
    target.strokeStatus = null;
    target.userName = null;
    target.reasonType = null;
    target.remark = null;
    target.carType = null;
    target.carNo = null;
  }
}
