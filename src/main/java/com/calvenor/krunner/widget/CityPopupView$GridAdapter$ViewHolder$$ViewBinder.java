/*
 * Looks up the required city_name view in the source and assigns it to the holder's cityName
 * field. Unbind clears that field, so the holder no longer refers to the view.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CityPopupView$GridAdapter$ViewHolder$$ViewBinder<T extends CityPopupView.GridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
  }

  @Override
  public void unbind(T target) {
    target.cityName = null;
  }
}
