/*
 * Connects the look-for-car screen to its layout. bind() looks up fourteen required views in the
 * given source, casts each to its field's type and stores it on the target activity. It also gives
 * three views (open door, honk and site row) click listeners that forward to the activity's single
 * onClick method. unbind() later clears the stored fields.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type bound T is LookForCarActivity or a subclass, so every assignment writes a field that
 * activity declares.
 */
public class LookForCarActivity$$ViewBinder<T extends LookForCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; each castView returns the same view typed
    // to match the field it is assigned to.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_info_pic, "field 'carInfoPic'");
    target.carInfoPic = finder.castView(view, R.id.car_info_pic, "field 'carInfoPic'");
    view = finder.findRequiredView(source, R.id.car_info_name, "field 'carInfoName'");
    target.carInfoName = finder.castView(view, R.id.car_info_name, "field 'carInfoName'");
    view = finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
    target.plateNumber = finder.castView(view, R.id.plate_number, "field 'plateNumber'");
    view = finder.findRequiredView(source, R.id.car_type_info, "field 'carTypeInfo'");
    target.carTypeInfo = finder.castView(view, R.id.car_type_info, "field 'carTypeInfo'");
    view = finder.findRequiredView(source, R.id.electric_quantity, "field 'electricQuantity'");
    target.electricQuantity = finder.castView(view, R.id.electric_quantity, "field 'electricQuantity'");
    view = finder.findRequiredView(source, R.id.endurance, "field 'endurance'");
    target.endurance = finder.castView(view, R.id.endurance, "field 'endurance'");
    view = finder.findRequiredView(source, R.id.billing_system, "field 'billingSystem'");
    target.billingSystem = finder.castView(view, R.id.billing_system, "field 'billingSystem'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_detail_address, "field 'siteDetailAddress'");
    target.siteDetailAddress = finder.castView(view, R.id.site_detail_address, "field 'siteDetailAddress'");
    // The description names both the field and the method because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
    target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
    // DebouncingOnClickListener drops repeated taps that arrive before its reset runs, so one tap
    // cannot send two door-open requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = finder.castView(view, R.id.honking_car, "field 'honkingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.billing_countdown, "field 'billingCountdown'");
    target.billingCountdown = finder.castView(view, R.id.billing_countdown, "field 'billingCountdown'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    // site_layout has no field on the activity, so it is looked up only to attach the click
    // listener, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.site_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.carInfoPic = null;
    target.carInfoName = null;
    target.plateNumber = null;
    target.carTypeInfo = null;
    target.electricQuantity = null;
    target.endurance = null;
    target.billingSystem = null;
    target.siteName = null;
    target.siteDetailAddress = null;
    target.openDoor = null;
    target.honkingCar = null;
    target.billingCountdown = null;
    target.servicePhone = null;
  }
}
