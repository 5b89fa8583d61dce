/*
 * Binds NaviActivity's title bar and navigation view from the layout by id, and clears both on
 * unbind.
 */
package com.calvenor.krunner.map;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class NaviActivity$$ViewBinder<T extends com.calvenor.krunner.map.NaviActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, using the given text to name
    // the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.amap_navi_view, "field 'naviView'");
    target.naviView = finder.castView(view, R.id.amap_navi_view, "field 'naviView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.naviView = null;
  }
}
