/*
 * Fills and clears the eight view fields of SelectCarListAdapter.ViewHolder. For each field, bind
 * finds the required view by id in the source and casts it into the holder's field; the quoted
 * field names label each lookup. unbind nulls every one of those fields in the same order, so a
 * holder releases its row views.
 */
package com.calvenor.krunner.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class SelectCarListAdapter$ViewHolder$$ViewBinder<T extends SelectCarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_list_pic, "field 'carListPic'");
    target.carListPic = finder.castView(view, R.id.car_list_pic, "field 'carListPic'");
    view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
    target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
    view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
    target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
    view = finder.findRequiredView(source, R.id.can_range, "field 'canRange'");
    target.canRange = finder.castView(view, R.id.can_range, "field 'canRange'");
    view = finder.findRequiredView(source, R.id.car_license_plate, "field 'carLicensePlate'");
    target.carLicensePlate = finder.castView(view, R.id.car_license_plate, "field 'carLicensePlate'");
    view = finder.findRequiredView(source, R.id.mileage_price, "field 'mileagePrice'");
    target.mileagePrice = finder.castView(view, R.id.mileage_price, "field 'mileagePrice'");
    view = finder.findRequiredView(source, R.id.minute_price, "field 'minutePrice'");
    target.minutePrice = finder.castView(view, R.id.minute_price, "field 'minutePrice'");
    // itemView is the row's LinearLayout, whose background the adapter sets according to the row's
    // position.
    view = finder.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.item_view, "field 'itemView'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field bound above but missing here would keep
   * its view referenced.
   */
  @Override public void unbind(T target) {
    target.carListPic = null;
    target.carTypeName = null;
    target.carSeat = null;
    target.canRange = null;
    target.carLicensePlate = null;
    target.mileagePrice = null;
    target.minutePrice = null;
    target.itemView = null;
  }
}
