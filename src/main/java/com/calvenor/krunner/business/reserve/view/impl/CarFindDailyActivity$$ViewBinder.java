/*
 * Wires CarFindDailyActivity's view fields and click handlers to its layout for ButterKnife. bind
 * looks up each id in source, casts the view to the field's declared type and stores it on the
 * target. The three clickable views also get a listener that forwards to the activity's single
 * onClick, which switches on the view id. unbind clears the fields again so the target holds no
 * view references afterwards. The ids and field names must stay in step with the @Bind fields in
 * CarFindDailyActivity, because the fields are assigned directly by name.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.AuditWaitView;
import com.calvenor.krunner.widget.CountDownTextView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Generic over T so that subclasses of CarFindDailyActivity can reuse this binder. The fields it
 * writes are package-private in the activity, so this class has to stay in the same package.
 */
public class CarFindDailyActivity$$ViewBinder<T extends CarFindDailyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the given description, when the id is missing from source.
   * castView throws the same way when the view has the wrong type. A layout change that drops or
   * retypes any of these views therefore fails at bind time, not later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. For the clickable ids, the listener is set on it right
    // after the cast, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_info_pic, "field 'carInfoPic'");
    target.carInfoPic = (ImageView) finder.castView(view, R.id.car_info_pic, "field 'carInfoPic'");
    view = finder.findRequiredView(source, R.id.car_info_name, "field 'carInfoName'");
    target.carInfoName = (TextView) finder.castView(view, R.id.car_info_name, "field 'carInfoName'");
    view = finder.findRequiredView(source, R.id.info_no, "field 'infoNo'");
    target.infoNo = (LinearLayout) finder.castView(view, R.id.info_no, "field 'infoNo'");
    view = finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
    target.plateNumber = (TextView) finder.castView(view, R.id.plate_number, "field 'plateNumber'");
    view = finder.findRequiredView(source, R.id.info_6, "field 'info6'");
    target.info6 = (LinearLayout) finder.castView(view, R.id.info_6, "field 'info6'");
    view = finder.findRequiredView(source, R.id.electric_quantity, "field 'electricQuantity'");
    target.electricQuantity = (TextView) finder.castView(view, R.id.electric_quantity, "field 'electricQuantity'");
    view = finder.findRequiredView(source, R.id.endurance, "field 'endurance'");
    target.endurance = (TextView) finder.castView(view, R.id.endurance, "field 'endurance'");
    view = finder.findRequiredView(source, R.id.info_5, "field 'info5'");
    target.info5 = (LinearLayout) finder.castView(view, R.id.info_5, "field 'info5'");
    // The description names both the field and the onClick method, because this one view is
    // required by both bindings.
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
    target.openDoor = (LinearLayout) finder.castView(view, R.id.open_door, "field 'openDoor'");
    // DebouncingOnClickListener ignores a repeated click that comes in before the last one has
    // been handled. A quick double tap therefore calls onClick once, instead of sending two
    // door-open or honk requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // site_layout, open_door and honking_car are given click listeners here. These are the ids
    // listed in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = (LinearLayout) finder.castView(view, R.id.honking_car, "field 'honkingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = (TextView) finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_detail_address, "field 'siteDetailAddress'");
    target.siteDetailAddress = (TextView) finder.castView(view, R.id.site_detail_address, "field 'siteDetailAddress'");
    view = finder.findRequiredView(source, R.id.site_layout, "field 'siteLayout' and method 'onClick'");
    target.siteLayout = (RelativeLayout) finder.castView(view, R.id.site_layout, "field 'siteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime'");
    target.returnTime = (TextView) finder.castView(view, R.id.return_time, "field 'returnTime'");
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'");
    target.countdownView = (LinearLayout) finder.castView(view, R.id.countdown_view, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.return_text, "field 'returnText'");
    target.returnText = (TextView) finder.castView(view, R.id.return_text, "field 'returnText'");
    view = finder.findRequiredView(source, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    target.returnTimeCountdown = (TextView) finder.castView(view, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = (ServicePhoneView) finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.pick_up_time, "field 'pickUpTime'");
    target.pickUpTime = (TextView) finder.castView(view, R.id.pick_up_time, "field 'pickUpTime'");
    view = finder.findRequiredView(source, R.id.pick_up_view, "field 'pickUpView'");
    target.pickUpView = (LinearLayout) finder.castView(view, R.id.pick_up_view, "field 'pickUpView'");
    view = finder.findRequiredView(source, R.id.car_control_view, "field 'carControlView'");
    target.carControlView = (LinearLayout) finder.castView(view, R.id.car_control_view, "field 'carControlView'");
    view = finder.findRequiredView(source, R.id.audit_wait, "field 'auditWait'");
    target.auditWait = (AuditWaitView) finder.castView(view, R.id.audit_wait, "field 'auditWait'");
    view = finder.findRequiredView(source, R.id.scheduling_view, "field 'schedulingView'");
    target.schedulingView = (LinearLayout) finder.castView(view, R.id.scheduling_view, "field 'schedulingView'");
    view = finder.findRequiredView(source, R.id.countdown_text, "field 'countdownText'");
    target.countdownText = (CountDownTextView) finder.castView(view, R.id.countdown_text, "field 'countdownText'");
    view = finder.findRequiredView(source, R.id.countdown_layout, "field 'countdownLayout'");
    target.countdownLayout = (LinearLayout) finder.castView(view, R.id.countdown_layout, "field 'countdownLayout'");
  }

  /**
   * Nulls exactly the fields set in bind. A field added to bind must also be cleared here, or the
   * activity keeps a reference to that view after unbinding.
   */
  @Override
  public void unbind(T target) {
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
    target.carControlView = null;
    target.auditWait = null;
    target.schedulingView = null;
    target.countdownText = null;
    target.countdownLayout = null;
  }
}
