/*
 * Binds and releases the two views of a LongReserveTimeAdapter row holder for ButterKnife. bind
 * finds each required view by id in the inflated row and casts it into the matching holder field.
 * unbind sets both fields back to null so the holder no longer points at the row's views.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class LongReserveTimeAdapter$ViewHolder$$ViewBinder<T extends LongReserveTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks the id,
    // so a renamed view shows up here instead of as a later null pointer.
    view = finder.findRequiredView(source, R.id.long_reserve_time_bc, "field 'longReserveTimeBc'");
    target.longReserveTimeBc = finder.castView(view, R.id.long_reserve_time_bc, "field 'longReserveTimeBc'");
    view = finder.findRequiredView(source, R.id.long_reserve_time, "field 'longReserveTime'");
    target.longReserveTime = finder.castView(view, R.id.long_reserve_time, "field 'longReserveTime'");
  }

  @Override public void unbind(T target) {
    target.longReserveTimeBc = null;
    target.longReserveTime = null;
  }
}
