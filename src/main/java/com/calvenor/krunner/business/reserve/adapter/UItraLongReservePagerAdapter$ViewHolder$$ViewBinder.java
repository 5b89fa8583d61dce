/*
 * Connects the five views of the car card holder used by UItraLongReservePagerAdapter. bind finds
 * each view by id in the inflated card, fails with the quoted field name when one is missing, and
 * casts the view to the field's type. unbind sets all five fields to null so the holder lets go of
 * the card's views.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class UItraLongReservePagerAdapter$ViewHolder$$ViewBinder<T extends UItraLongReservePagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
    target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
    view = finder.findRequiredView(source, R.id.can_range, "field 'canRange'");
    target.canRange = finder.castView(view, R.id.can_range, "field 'canRange'");
    // The same five ids are bound by UltraPagerAdapter's binder, because both adapters inflate the
    // same car card layout.
    view = finder.findRequiredView(source, R.id.car_type_price, "field 'carTypePrice'");
    target.carTypePrice = finder.castView(view, R.id.car_type_price, "field 'carTypePrice'");
  }

  @Override public void unbind(T target) {
    target.carPic = null;
    target.carType = null;
    target.carSeat = null;
    target.canRange = null;
    target.carTypePrice = null;
  }
}
