/*
 * Puts the views of a CarRentDailyActivity into its fields and takes them back out again. bind
 * looks up each view by resource id in source through the Finder, casts it to the field's type and
 * stores it on the target. Six of those views also get a click listener that forwards to the
 * target's single onClick method. unbind clears the same twenty fields, so it belongs after bind
 * on the same target, and the target must not read these fields afterwards.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound on T lets one binder serve CarRentDailyActivity and its subclasses, since every field
 * it writes is declared in that class.
 */
public class CarRentDailyActivity$$ViewBinder<T extends com.calvenor.krunner.business.reserve.view.impl.CarRentDailyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so a click listener has to be attached before the
    // next findRequiredView overwrites it.
    View view;
    // findRequiredView fails with an error that names the quoted field when no view with this id
    // exists under source. A layout missing any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, 2131624263, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131624263, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131624339, "field 'carInfoPic'");
    target.carInfoPic = finder.castView(view, 2131624339, "field 'carInfoPic'");
    view = finder.findRequiredView(source, 2131624340, "field 'carInfoName'");
    target.carInfoName = finder.castView(view, 2131624340, "field 'carInfoName'");
    view = finder.findRequiredView(source, 2131624341, "field 'plateNumber'");
    target.plateNumber = finder.castView(view, 2131624341, "field 'plateNumber'");
    view = finder.findRequiredView(source, 2131624242, "field 'carTypeInfo'");
    target.carTypeInfo = finder.castView(view, 2131624242, "field 'carTypeInfo'");
    view = finder.findRequiredView(source, 2131624530, "field 'electricQuantity'");
    target.electricQuantity = finder.castView(view, 2131624530, "field 'electricQuantity'");
    view = finder.findRequiredView(source, 2131624532, "field 'endurance'");
    target.endurance = finder.castView(view, 2131624532, "field 'endurance'");
    view = finder.findRequiredView(source, 2131624535, "field 'charging' and method 'onClick'");
    target.charging = finder.castView(view, 2131624535, "field 'charging'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap on a car control reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as charging: all six clickable views share target.onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, 2131624536, "field 'openDoor' and method 'onClick'");
    target.openDoor = finder.castView(view, 2131624536, "field 'openDoor'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624538, "field 'closeDoor' and method 'onClick'");
    target.closeDoor = finder.castView(view, 2131624538, "field 'closeDoor'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624537, "field 'honkingCar' and method 'onClick'");
    target.honkingCar = finder.castView(view, 2131624537, "field 'honkingCar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624541, "field 'returnTime'");
    target.returnTime = finder.castView(view, 2131624541, "field 'returnTime'");
    view = finder.findRequiredView(source, 2131624542, "field 'returnText'");
    target.returnText = finder.castView(view, 2131624542, "field 'returnText'");
    view = finder.findRequiredView(source, 2131624543, "field 'returnTimeCountdown'");
    target.returnTimeCountdown = finder.castView(view, 2131624543, "field 'returnTimeCountdown'");
    view = finder.findRequiredView(source, 2131624544, "field 'countdownView'");
    target.countdownView = finder.castView(view, 2131624544, "field 'countdownView'");
    view = finder.findRequiredView(source, 2131624546, "field 'lookNearSites' and method 'onClick'");
    target.lookNearSites = finder.castView(view, 2131624546, "field 'lookNearSites'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The order of lookups only decides which missing view gets reported first; the result is
    // otherwise the same.
    view = finder.findRequiredView(source, 2131624545, "field 'returnCar' and method 'onClick'");
    target.returnCar = finder.castView(view, 2131624545, "field 'returnCar'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624264, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, 2131624264, "field 'servicePhone'");
    view = finder.findRequiredView(source, 2131624540, "field 'pickUpTime'");
    target.pickUpTime = finder.castView(view, 2131624540, "field 'pickUpTime'");
    view = finder.findRequiredView(source, 2131624539, "field 'pickUpView'");
    target.pickUpView = finder.castView(view, 2131624539, "field 'pickUpView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views. The listeners set in bind
    // stay attached to the views themselves.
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
