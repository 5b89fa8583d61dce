/*
 * Looks up the four views of the nearby-station map screen by resource id and stores them in the
 * activity's fields. It also routes taps on the locate button to the activity's onClick. unbind
 * clears the same four fields, so the activity keeps no view references after the views are gone.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class NearStationActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.impl.NearStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_img, "field 'locationImg'");
    target.locationImg = finder.castView(view, R.id.location_img, "field 'locationImg'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClick'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    // The debouncing listener ignores further taps that arrive in quick succession, so one burst
    // of taps calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mapView = null;
    target.locationImg = null;
    target.locationBtn = null;
  }
}
