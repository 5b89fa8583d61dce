/*
 * Binds the views of ChargingPileActivity's layout into its fields and connects the info panel's
 * tap to the activity. bind looks up each id in the given source, casts the view to the field's
 * type and assigns it. unbind clears the same five fields so the activity no longer holds its
 * views.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class ChargingPileActivity$$ViewBinder<T extends ChargingPileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when a required view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fast_charging, "field 'fastCharging'");
    target.fastCharging = finder.castView(view, R.id.fast_charging, "field 'fastCharging'");
    view = finder.findRequiredView(source, R.id.slow_charging, "field 'slowCharging'");
    target.slowCharging = finder.castView(view, R.id.slow_charging, "field 'slowCharging'");
    view = finder.findRequiredView(source, R.id.charging_pile_info, "field 'chargingPileInfo' and method 'onClick'");
    target.chargingPileInfo = finder.castView(view, R.id.charging_pile_info, "field 'chargingPileInfo'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the panel does not start
    // the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mapView = null;
    target.fastCharging = null;
    target.slowCharging = null;
    target.chargingPileInfo = null;
  }
}
