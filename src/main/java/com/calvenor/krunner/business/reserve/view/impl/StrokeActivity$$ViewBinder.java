/*
 * Wires StrokeActivity's layout into its fields for ButterKnife. bind looks up every view by id in
 * source, casts it to the field's declared type and stores it on the target. For the six action
 * views it also installs a click listener that forwards to the target's single onClick method,
 * which tells the buttons apart by view id. unbind clears the same fields, so the activity must be
 * bound before any field is read, and after unbind every one of them is null.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * The type parameter lets the same binder serve StrokeActivity or a subclass. It reads and writes
 * the activity's package-private fields directly, so it has to stay in the activity's package.
 */
public class StrokeActivity$$ViewBinder<T extends StrokeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each step first finds the view and then casts it, so
    // when a listener is attached, view always holds the raw View just found.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // and castView fails if the view is not of the field's type. A layout change therefore shows
    // up here at bind time rather than later as a null field.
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
    // The description names both the field and onClick because this one view feeds both; the
    // listener goes on the same view that was just cast into charging.
    view = finder.findRequiredView(source, R.id.charging, "field 'charging' and method 'onClick'");
    target.charging = finder.castView(view, R.id.charging, "field 'charging'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onClick once rather than sending the same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Open door, close door, horn, nearby sites and return car repeat the charging pattern: the
    // same field-and-listener pair, all forwarding to the same onClick.
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onClick'");
    target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.close_door, "field 'closeDoor' and method 'onClick'");
    target.closeDoor = finder.castView(view, R.id.close_door, "field 'closeDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.honking_car, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = finder.castView(view, R.id.honking_car, "field 'honkingCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Display-only views, such as the return time texts and the countdown container, get no
    // listener.
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime'");
    target.returnTime = finder.castView(view, R.id.return_time, "field 'returnTime'");
    view = finder.findRequiredView(source, R.id.return_text, "field 'returnText'");
    target.returnText = finder.castView(view, R.id.return_text, "field 'returnText'");
    view = finder.findRequiredView(source, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    target.returnTimeCountdown = finder.castView(view, R.id.return_time_countdown, "field 'returnTimeCountdown'");
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown_view, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.look_near_sites, "field 'lookNearSites' and method 'onClick'");
    target.lookNearSites = finder.castView(view, R.id.look_near_sites, "field 'lookNearSites'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.return_car, "field 'returnCar' and method 'onClick'");
    target.returnCar = finder.castView(view, R.id.return_car, "field 'returnCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.pick_up_time, "field 'pickUpTime'");
    target.pickUpTime = finder.castView(view, R.id.pick_up_time, "field 'pickUpTime'");
    view = finder.findRequiredView(source, R.id.pick_up_view, "field 'pickUpView'");
    target.pickUpView = finder.castView(view, R.id.pick_up_view, "field 'pickUpView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same twenty fields that bind set, dropping the activity's references to its views.
    // Listeners already attached to those views are left in place.
    target.titleBar = null;
    target.carInfoPic = null;
    target.carInfoName = null;
    target.plateNumber = null;
    target.carTypeInfo = null;
    target.electricQuantity = null;
    target.endurance = null;
    target.charging = null;
    target.openDoor = null;
    target.closeDoor = null;
    target.honkingCar = null;
    target.returnTime = null;
    target.returnText = null;
    target.returnTimeCountdown = null;
    target.countdownView = null;
    target.lookNearSites = null;
    target.returnCar = null;
    target.servicePhone = null;
    target.pickUpTime = null;
    target.pickUpView = null;
  }
}
