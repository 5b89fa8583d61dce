/*
 * Copies five views out of a CarTypeAdapter row layout into the matching ViewHolder fields, and
 * clears them again. bind looks up each view by its resource id within source and casts it to the
 * field's type; unbind nulls the same five fields so the holder no longer refers to the views.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CarTypeAdapter$ViewHolder$$ViewBinder<T extends CarTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, putting the quoted field description in its message, when the id is
    // missing from the row, so every bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.ct_car_pic, "field 'ctCarPic'");
    target.ctCarPic = finder.castView(view, R.id.ct_car_pic, "field 'ctCarPic'");
    view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
    target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
    view = finder.findRequiredView(source, R.id.car_volume, "field 'carVolume'");
    target.carVolume = finder.castView(view, R.id.car_volume, "field 'carVolume'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.car_type_price, "field 'carTypePrice'");
    target.carTypePrice = finder.castView(view, R.id.car_type_price, "field 'carTypePrice'");
  }

  @Override public void unbind(T target) {
    target.ctCarPic = null;
    target.carTypeName = null;
    target.carVolume = null;
    target.view1 = null;
    target.carTypePrice = null;
  }
}
