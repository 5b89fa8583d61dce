/*
 * Connects MainActivity's view fields and click handling to its layout through ButterKnife. bind
 * looks up each id in source through the finder, casts the found View to the type of the matching
 * field and stores it on the target. For the clickable ids it also installs a debouncing listener
 * that forwards to target.onViewClicked, so that one method receives the clicks of all those views
 * and must tell them apart by the View it is passed. bind has to run once the layout is in place
 * and before the fields are read; unbind later clears the same fields.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type bound T extends MainActivity lets one binder serve MainActivity and its subclasses,
 * since every field written here is declared on MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it and calls onViewClicked on
   * it later, long after bind has returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup; each listener is attached to the uncast
    // View just found, before the next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // quoted text names the field in that error, so a layout missing order_frame stops binding
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.order_frame, "field 'orderFrame'");
    // castView converts to the field's declared type, so an id whose view is of the wrong class
    // fails at bind time and not at first use.
    target.orderFrame = finder.castView(view, R.id.order_frame, "field 'orderFrame'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.control_frame, "field 'controlFrame'");
    target.controlFrame = finder.castView(view, R.id.control_frame, "field 'controlFrame'");
    // The description names both the field and the method because this id feeds two bindings: the
    // homeUserPoint field and a click handler.
    view = finder.findRequiredView(source, R.id.home_user_point, "field 'homeUserPoint' and method 'onViewClicked'");
    target.homeUserPoint = finder.castView(view, R.id.home_user_point, "field 'homeUserPoint'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // which guards against a double tap running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked View itself, which is how onViewClicked can tell this click from those
        // of the other views that share the same handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.server_city, "field 'serverCity' and method 'onViewClicked'");
    target.serverCity = finder.castView(view, R.id.server_city, "field 'serverCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_view, "field 'menuView' and method 'onViewClicked'");
    target.menuView = finder.castView(view, R.id.menu_view, "field 'menuView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_guide, "field 'userGuide' and method 'onViewClicked'");
    target.userGuide = finder.castView(view, R.id.user_guide, "field 'userGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.immediate, "field 'immediate' and method 'onViewClicked'");
    target.immediate = finder.castView(view, R.id.immediate, "field 'immediate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve, "field 'reserve' and method 'onViewClicked'");
    target.reserve = finder.castView(view, R.id.reserve, "field 'reserve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeBottom, like titleBar, switchView and the other ids bound without a listener, only gets
    // its field set; any click behaviour for it must come from elsewhere.
    view = finder.findRequiredView(source, R.id.home_bottom, "field 'homeBottom'");
    target.homeBottom = finder.castView(view, R.id.home_bottom, "field 'homeBottom'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // upAndDown is both stored and made clickable, so changes to its click handling belong in
    // onViewClicked rather than here.
    view = finder.findRequiredView(source, R.id.up_and_down, "field 'upAndDown' and method 'onViewClicked'");
    target.upAndDown = finder.castView(view, R.id.up_and_down, "field 'upAndDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_view, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.switch_view, "field 'switchView'");
    view = finder.findRequiredView(source, R.id.to_pay_view, "field 'toPayView' and method 'onViewClicked'");
    target.toPayView = finder.castView(view, R.id.to_pay_view, "field 'toPayView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.button_view, "field 'buttonView'");
    target.buttonView = finder.castView(view, R.id.button_view, "field 'buttonView'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // The station views that follow mix clickable ones such as stationNavi, stationName and
    // stationPosition with display-only counts and labels that are just stored.
    view = finder.findRequiredView(source, R.id.station_navi, "field 'stationNavi' and method 'onViewClicked'");
    target.stationNavi = finder.castView(view, R.id.station_navi, "field 'stationNavi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName' and method 'onViewClicked'");
    target.stationName = finder.castView(view, R.id.station_name, "field 'stationName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.station_position, "field 'stationPosition' and method 'onViewClicked'");
    target.stationPosition = finder.castView(view, R.id.station_position, "field 'stationPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_time, "field 'walkTime'");
    target.walkTime = finder.castView(view, R.id.walk_time, "field 'walkTime'");
    view = finder.findRequiredView(source, R.id.car_count, "field 'carCount'");
    target.carCount = finder.castView(view, R.id.car_count, "field 'carCount'");
    view = finder.findRequiredView(source, R.id.can_reserve, "field 'canReserve'");
    target.canReserve = finder.castView(view, R.id.can_reserve, "field 'canReserve'");
    view = finder.findRequiredView(source, R.id.pile_count, "field 'pileCount'");
    target.pileCount = finder.castView(view, R.id.pile_count, "field 'pileCount'");
    view = finder.findRequiredView(source, R.id.park_count, "field 'parkCount'");
    target.parkCount = finder.castView(view, R.id.park_count, "field 'parkCount'");
    view = finder.findRequiredView(source, R.id.can_return, "field 'canReturn'");
    target.canReturn = finder.castView(view, R.id.can_return, "field 'canReturn'");
    view = finder.findRequiredView(source, R.id.car_banner, "field 'carBanner'");
    target.carBanner = finder.castView(view, R.id.car_banner, "field 'carBanner'");
    view = finder.findRequiredView(source, R.id.car_list_layout, "field 'carListLayout'");
    target.carListLayout = finder.castView(view, R.id.car_list_layout, "field 'carListLayout'");
    // add_order is stored without a listener, while the separate add_order_text id below gets the
    // click handler; a tap only reaches onViewClicked when add_order_text receives it.
    view = finder.findRequiredView(source, R.id.add_order, "field 'addOrder'");
    target.addOrder = finder.castView(view, R.id.add_order, "field 'addOrder'");
    view = finder.findRequiredView(source, R.id.add_order_text, "field 'addOrderText' and method 'onViewClicked'");
    target.addOrderText = finder.castView(view, R.id.add_order_text, "field 'addOrderText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stationView, noDataView and refreshImg are plain lookups; a layout without any of them makes
    // the whole bind fail at that point.
    view = finder.findRequiredView(source, R.id.station_view, "field 'stationView'");
    target.stationView = finder.castView(view, R.id.station_view, "field 'stationView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.noDataView = finder.castView(view, R.id.no_data_view, "field 'noDataView'");
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    // compass is the last id that is both stored and clickable; the description text mentions both
    // bindings for the error message.
    view = finder.findRequiredView(source, R.id.compass, "field 'compass' and method 'onViewClicked'");
    target.compass = finder.castView(view, R.id.compass, "field 'compass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navi_view is looked up only to attach a click handler: no field receives it, so it is absent
    // from unbind and the activity reaches it only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.navi_view, "method 'onViewClicked'");
    // Like the others, this listener forwards to the shared onViewClicked, which therefore has to
    // handle navi_view even though no field refers to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls each field that bind assigned, in the same order, so the activity stops holding
   * those views; the listeners set in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    // Only fields are reset here, so a field added to bind needs a matching line in this list as
    // well.
    target.orderFrame = null;
    target.mapView = null;
    target.controlFrame = null;
    target.homeUserPoint = null;
    target.serverCity = null;
    target.menuView = null;
    target.refresh = null;
    target.location = null;
    target.userGuide = null;
    target.immediate = null;
    target.reserve = null;
    target.homeBottom = null;
    target.search = null;
    target.titleBar = null;
    target.upAndDown = null;
    target.switchView = null;
    target.toPayView = null;
    target.topView = null;
    target.buttonView = null;
    target.logo = null;
    target.titleRight = null;
    target.stationNavi = null;
    target.stationName = null;
    target.distance = null;
    target.stationPosition = null;
    target.walkTime = null;
    target.carCount = null;
    target.canReserve = null;
    target.pileCount = null;
    target.parkCount = null;
    target.canReturn = null;
    target.carBanner = null;
    target.carListLayout = null;
    target.addOrder = null;
    target.addOrderText = null;
    target.stationView = null;
    target.noDataView = null;
    target.refreshImg = null;
    // compass is the final field bind assigned; navi_view has no line here because bind never
    // stored it in a field.
    target.compass = null;
  }
}
