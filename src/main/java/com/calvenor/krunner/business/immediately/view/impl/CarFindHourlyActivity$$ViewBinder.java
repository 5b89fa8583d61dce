/*
 * Wires CarFindHourlyActivity's fields to its layout through ButterKnife. bind looks up each view
 * by id, casts it to the field's type and stores it in the target. It also attaches click
 * forwarding for the two car-control buttons. unbind clears every field that bind set. The set of
 * ids here must match the activity's @Bind and @OnClick annotations: a view added to one but not
 * the other is either never bound or never cleared.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.AuditWaitView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * The type parameter lets the same binder serve CarFindHourlyActivity or a subclass, since it only
 * touches fields and onClick declared on that class.
 */
public class CarFindHourlyActivity$$ViewBinder<T extends CarFindHourlyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, which the Finder interprets; each
   * findRequiredView fails with the quoted field description when the id is absent, so a missing
   * view surfaces at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // Only open_door and honking_car get listeners, matching the two ids in the activity's
    // @OnClick; the description string names both the field and the method so a lookup failure
    // points at either binding.
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
    target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a double
    // tap does not send two door commands; the clicked view is passed through so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = finder.castView(view, R.id.honking_car, "field 'honkingCar'");
    // Same forwarding as the door button; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.billing_countdown, "field 'billingCountdown'");
    target.billingCountdown = finder.castView(view, R.id.billing_countdown, "field 'billingCountdown'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.car_control_view, "field 'carControlView'");
    target.carControlView = finder.castView(view, R.id.car_control_view, "field 'carControlView'");
    view = finder.findRequiredView(source, R.id.audit_wait, "field 'auditWait'");
    target.auditWait = finder.castView(view, R.id.audit_wait, "field 'auditWait'");
    view = finder.findRequiredView(source, R.id.start_fee, "field 'startFee'");
    target.startFee = finder.castView(view, R.id.start_fee, "field 'startFee'");
  }

  /**
   * Clears the view references so the activity no longer holds them once the layout is gone; the
   * listeners set in bind stay on the views themselves.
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
    target.carControlView = null;
    target.auditWait = null;
    target.startFee = null;
  }
}
