/*
 * Binds the popup holder's three views from the source: the province and city text views and the
 * grid. Each lookup is required, so a missing id fails during binding. Unbind sets all three
 * fields back to null.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CityPopupView$ViewHolder$$ViewBinder<T extends CityPopupView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair passes the field name, so a failure message can say which field
    // could not be bound.
    view = finder.findRequiredView(source, R.id.user_pro, "field 'userPro'");
    target.userPro = finder.<TextView>castView(view, R.id.user_pro, "field 'userPro'");
    view = finder.findRequiredView(source, R.id.user_city, "field 'userCity'");
    target.userCity = finder.<TextView>castView(view, R.id.user_city, "field 'userCity'");
    view = finder.findRequiredView(source, R.id.city_grid, "field 'cityGrid'");
    target.cityGrid = finder.<GridView>castView(view, R.id.city_grid, "field 'cityGrid'");
  }

  @Override
  public void unbind(T target) {
    target.userPro = null;
    target.userCity = null;
    target.cityGrid = null;
  }
}
