/*
 * Looks up the six countdown views from the source and stores them on the target: day, hour and
 * minute text views, each paired with an image view. Each view is required, so a missing id stops
 * binding. Unbind sets every field to null.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OrderCountDownView$$ViewBinder<T extends OrderCountDownView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the layout root inflated in init, so these ids must be present in that
    // layout.
    view = finder.findRequiredView(source, R.id.time_day, "field 'timeDay'");
    target.timeDay = finder.<TextView>castView(view, R.id.time_day, "field 'timeDay'");
    view = finder.findRequiredView(source, R.id.day_img, "field 'dayImg'");
    target.dayImg = finder.<ImageView>castView(view, R.id.day_img, "field 'dayImg'");
    view = finder.findRequiredView(source, R.id.time_hour, "field 'timeHour'");
    target.timeHour = finder.<TextView>castView(view, R.id.time_hour, "field 'timeHour'");
    view = finder.findRequiredView(source, R.id.hour_img, "field 'hourImg'");
    target.hourImg = finder.<ImageView>castView(view, R.id.hour_img, "field 'hourImg'");
    view = finder.findRequiredView(source, R.id.time_min, "field 'timeMin'");
    target.timeMin = finder.<TextView>castView(view, R.id.time_min, "field 'timeMin'");
    view = finder.findRequiredView(source, R.id.min_img, "field 'minImg'");
    target.minImg = finder.<ImageView>castView(view, R.id.min_img, "field 'minImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields removes the target's references to the views.
    target.timeDay = null;
    target.dayImg = null;
    target.timeHour = null;
    target.hourImg = null;
    target.timeMin = null;
    target.minImg = null;
  }
}
