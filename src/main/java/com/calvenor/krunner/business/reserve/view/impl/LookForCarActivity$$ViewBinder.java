/*
 * Wires LookForCarActivity's annotated view fields to the views in its layout and sends clicks
 * back to the activity. bind looks up each view by id in source through the Finder, casts it to
 * the field's type and assigns it to the target. The site, door and flash views also get a click
 * listener that forwards to target.onClick, which then switches on the view id. unbind clears the
 * same fields, so the activity holds no view references after it is released.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * Typed on T so that one binder serves LookForCarActivity and any subclass of it; the target's
 * fields must stay non-private for the direct assignments below to compile.
 */
public class LookForCarActivity$$ViewBinder<T extends LookForCarActivity> implements ViewBinder<T> {
  /**
   * Must run after the layout is set, because every lookup is required. A missing id makes
   * findRequiredView fail with the quoted field description, and a view of another class makes
   * castView fail, so the activity never receives a null or mistyped field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_info_pic, "field 'carInfoPic'");
    target.carInfoPic = finder.castView(view, R.id.car_info_pic, "field 'carInfoPic'");
    view = finder.findRequiredView(source, R.id.car_info_name, "field 'carInfoName'");
    target.carInfoName = finder.castView(view, R.id.car_info_name, "field 'carInfoName'");
    view = finder.findRequiredView(source, R.id.info_no, "field 'infoNo'");
    target.infoNo = finder.castView(view, R.id.info_no, "field 'infoNo'");
    view = finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
    target.plateNumber = finder.castView(view, R.id.plate_number, "field 'plateNumber'");
    view = finder.findRequiredView(source, R.id.info_6, "field 'info6'");
    target.info6 = finder.castView(view, R.id.info_6, "field 'info6'");
    view = finder.findRequiredView(source, R.id.electric_quantity, "field 'electricQuantity'");
    target.electricQuantity = finder.castView(view, R.id.electric_quantity, "field 'electricQuantity'");
    view = finder.findRequiredView(source, R.id.endurance, "field 'endurance'");
    target.endurance = finder.castView(view, R.id.endurance, "field 'endurance'");
    view = finder.findRequiredView(source, R.id.info_5, "field 'info5'");
    target.info5 = finder.castView(view, R.id.info_5, "field 'info5'");
    // The description names the click method as well, so a failure here reports that both the
    // field and onClick depend on this view.
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
    target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap cannot send two door commands. doClick passes on the tapped view so that
    // onClick can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = finder.castView(view, R.id.honking_car, "field 'honkingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_detail_address, "field 'siteDetailAddress'");
    target.siteDetailAddress = finder.castView(view, R.id.site_detail_address, "field 'siteDetailAddress'");
    // site_layout gets the same forwarding listener, but onClick only acts on it once the station
    // details have arrived.
    view = finder.findRequiredView(source, R.id.site_layout, "field 'siteLayout' and method 'onClick'");
    target.siteLayout = finder.castView(view, R.id.site_layout, "field 'siteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime'");
    target.returnTime = finder.castView(view, R.id.return_time, "field 'returnTime'");
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown_view, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.return_text, "field 'returnText'");
    target.returnText = finder.castView(view, R.id.return_text, "field 'returnText'");
    view = finder.findRequiredView(source, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    target.returnTimeCountdown = finder.castView(view, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.pick_up_time, "field 'pickUpTime'");
    target.pickUpTime = finder.castView(view, R.id.pick_up_time, "field 'pickUpTime'");
    view = finder.findRequiredView(source, R.id.pick_up_view, "field 'pickUpView'");
    target.pickUpView = finder.castView(view, R.id.pick_up_view, "field 'pickUpView'");
  }

  /**
   * Nulls all 21 fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.carInfoPic = null;
    target.carInfoName = null;
    target.infoNo = null;
    target.plateNumber = null;
    target.info6 = null;
    target.electricQuantity = null;
    target.endurance = null;
    target.info5 = null;
    target.openDoor = null;
    target.honkingCar = null;
    target.siteName = null;
    target.siteDetailAddress = null;
    target.siteLayout = null;
    target.returnTime = null;
    target.countdownView = null;
    target.returnText = null;
    target.returnTimeCountdown = null;
    target.servicePhone = null;
    target.pickUpTime = null;
    target.pickUpView = null;
  }
}
