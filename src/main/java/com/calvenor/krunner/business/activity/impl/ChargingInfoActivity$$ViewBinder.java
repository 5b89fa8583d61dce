/*
 * Binds ChargingInfoActivity's nine view fields and its click handling. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target, and ButterKnife
 * throws naming the field if a view is missing. The return and stop views also get a debouncing
 * click listener that forwards to target.onClick. unbind nulls every field.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class ChargingInfoActivity$$ViewBinder<T extends ChargingInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charged_time, "field 'chargedTime'");
    target.chargedTime = finder.castView(view, R.id.charged_time, "field 'chargedTime'");
    view = finder.findRequiredView(source, R.id.charged_amount, "field 'chargedAmount'");
    target.chargedAmount = finder.castView(view, R.id.charged_amount, "field 'chargedAmount'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progress_rate, "field 'progressRate'");
    target.progressRate = finder.castView(view, R.id.progress_rate, "field 'progressRate'");
    view = finder.findRequiredView(source, R.id.voltage, "field 'voltage'");
    target.voltage = finder.castView(view, R.id.voltage, "field 'voltage'");
    view = finder.findRequiredView(source, R.id.current, "field 'current'");
    target.current = finder.castView(view, R.id.current, "field 'current'");
    view = finder.findRequiredView(source, R.id.power, "field 'power'");
    target.power = finder.castView(view, R.id.power, "field 'power'");
    // The description names both the field and onClick, so a failed lookup reports both bindings.
    view = finder.findRequiredView(source, R.id.return_stoke, "field 'returnStoke' and method 'onClick'");
    target.returnStoke = finder.castView(view, R.id.return_stoke, "field 'returnStoke'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores clicks that come right after one it has accepted, which
      // limits duplicate stop requests from quick repeated taps.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop_charging, "field 'stopCharging' and method 'onClick'");
    target.stopCharging = finder.castView(view, R.id.stop_charging, "field 'stopCharging'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.chargedTime = null;
    target.chargedAmount = null;
    target.progressBar = null;
    target.progressRate = null;
    target.voltage = null;
    target.current = null;
    target.power = null;
    target.returnStoke = null;
    target.stopCharging = null;
  }
}
