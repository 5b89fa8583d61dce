/*
 * Looks up the four views of the route map screen by resource id and stores them in
 * PathMapActivity's fields. No click listener is attached here, so the locate button gets no
 * handler from this binder. unbind sets all four fields back to null.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class PathMapActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.impl.PathMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_img, "field 'locationImg'");
    target.locationImg = finder.castView(view, R.id.location_img, "field 'locationImg'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references; the activity must not touch these views
    // after unbinding.
    target.titleBar = null;
    target.mapView = null;
    target.locationImg = null;
    target.locationBtn = null;
  }
}
