/*
 * Wires ControlFragment's four button images and its control panel layout to the inflated views,
 * and sends taps on the four buttons to one handler. bind looks each view up by id, stores it in
 * the fragment's field and, for buttons, attaches a click listener. unbind nulls the same five
 * fields, so the fragment no longer holds the views once they are released.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * findRequiredView throws when an id is missing from the layout, putting the quoted description in
 * its message, so the layout must contain all five ids.
 */
public class ControlFragment$$ViewBinder<T extends ControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_car, "field 'findCar' and method 'onViewClicked'");
    target.findCar = finder.castView(view, R.id.find_car, "field 'findCar'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_door, "field 'openDoor' and method 'onViewClicked'");
    target.openDoor = finder.castView(view, R.id.open_door, "field 'openDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_door, "field 'closeDoor' and method 'onViewClicked'");
    target.closeDoor = finder.castView(view, R.id.close_door, "field 'closeDoor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onViewClicked'");
    target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.control_view, "field 'controlView'");
    target.controlView = finder.castView(view, R.id.control_view, "field 'controlView'");
  }

  @Override public void unbind(T target) {
    target.findCar = null;
    target.openDoor = null;
    target.closeDoor = null;
    target.navigation = null;
    target.controlView = null;
  }
}
