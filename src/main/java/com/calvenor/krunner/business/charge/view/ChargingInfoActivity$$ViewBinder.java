/*
 * Connects ChargingInfoActivity's layout to its fields. bind finds each required view by id and
 * casts it into its field. The stop-charging and back views also get a DebouncingOnClickListener
 * that calls the activity's shared onClick. unbind nulls all nine fields. A missing id, or a view
 * of the wrong type, fails inside bind before the activity uses any field.
 */
package com.calvenor.krunner.business.charge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.RoundProgressBar;

public class ChargingInfoActivity$$ViewBinder<T extends ChargingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qty_count, "field 'qtyCount'");
    target.qtyCount = finder.castView(view, R.id.qty_count, "field 'qtyCount'");
    view = finder.findRequiredView(source, R.id.voltage, "field 'voltage'");
    target.voltage = finder.castView(view, R.id.voltage, "field 'voltage'");
    view = finder.findRequiredView(source, R.id.current, "field 'current'");
    target.current = finder.castView(view, R.id.current, "field 'current'");
    view = finder.findRequiredView(source, R.id.power, "field 'power'");
    target.power = finder.castView(view, R.id.power, "field 'power'");
    view = finder.findRequiredView(source, R.id.charged_time, "field 'chargedTime'");
    target.chargedTime = finder.castView(view, R.id.charged_time, "field 'chargedTime'");
    view = finder.findRequiredView(source, R.id.charged_amount, "field 'chargedAmount'");
    target.chargedAmount = finder.castView(view, R.id.charged_amount, "field 'chargedAmount'");
    view = finder.findRequiredView(source, R.id.stop_charging, "field 'stopCharging' and method 'onClick'");
    target.stopCharging = finder.castView(view, R.id.stop_charging, "field 'stopCharging'");
    // Clicks on stop charging go through the debounced listener, which helps keep a quick double
    // tap from sending two stop requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view with this id must be a RoundProgressBar, because castView into the progressBar
    // field fails for any other type.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this the activity holds no view references, so any later use of these fields would hit
   * null.
   */
  @Override public void unbind(T target) {
    target.qtyCount = null;
    target.voltage = null;
    target.current = null;
    target.power = null;
    target.chargedTime = null;
    target.chargedAmount = null;
    target.stopCharging = null;
    target.progressBar = null;
    target.back = null;
  }
}
