/*
 * Connects the home screen's layout to a HomeActivity instance. bind looks up each required view
 * by its resource id, stores it in the matching package-visible field, and gives the clickable
 * ones a listener that forwards the tap to target.click, where one switch on the view id handles
 * them all. unbind nulls the same fields once the views should no longer be held. The field names,
 * ids and click targets here must stay in step with the @Bind and @OnClick annotations in
 * HomeActivity.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * Typed on T extends HomeActivity so that each target field and click(View) call compiles directly
 * against the activity's members, with no reflection at bind time.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the activity has set its content view, because every lookup is resolved from
   * source. One local, view, is reused for all lookups, so each setOnClickListener call must come
   * straight after the find of its own view, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is missing from
    // the layout. castView then casts the found view to the declared field type.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.home_activity_layout, "field 'homeActivityLayout'");
    target.homeActivityLayout = finder.castView(view, R.id.home_activity_layout, "field 'homeActivityLayout'");
    view = finder.findRequiredView(source, R.id.layout_drawLayout, "field 'layoutDrawLayout'");
    target.layoutDrawLayout = finder.castView(view, R.id.layout_drawLayout, "field 'layoutDrawLayout'");
    view = finder.findRequiredView(source, R.id.home_children, "field 'homeChildren'");
    target.homeChildren = finder.castView(view, R.id.home_children, "field 'homeChildren'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.home_user_point, "field 'homeUserPoint' and method 'click'");
    target.homeUserPoint = finder.castView(view, R.id.home_user_point, "field 'homeUserPoint'");
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // Two bound views tapped in the same frame therefore produce only one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound listener calls the same click method, which tells the views apart with a
        // switch on getId.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.server_city, "field 'serverCity' and method 'click'");
    target.serverCity = finder.castView(view, R.id.server_city, "field 'serverCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_promptly_car, "field 'homePromptlyCar' and method 'click'");
    target.homePromptlyCar = finder.castView(view, R.id.home_promptly_car, "field 'homePromptlyCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_subscribe_car, "field 'homeSubscribeCar' and method 'click'");
    target.homeSubscribeCar = finder.castView(view, R.id.home_subscribe_car, "field 'homeSubscribeCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = finder.castView(view, R.id.ovalLayout, "field 'ovalLayout'");
    view = finder.findRequiredView(source, R.id.gallery_layout, "field 'galleryLayout'");
    target.galleryLayout = finder.castView(view, R.id.gallery_layout, "field 'galleryLayout'");
    view = finder.findRequiredView(source, R.id.home_ad_close, "field 'homeAdClose' and method 'click'");
    target.homeAdClose = finder.castView(view, R.id.home_ad_close, "field 'homeAdClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_action, "field 'homeAction' and method 'click'");
    target.homeAction = finder.castView(view, R.id.home_action, "field 'homeAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.have_home_action, "field 'haveHomeAction'");
    target.haveHomeAction = finder.castView(view, R.id.have_home_action, "field 'haveHomeAction'");
    view = finder.findRequiredView(source, R.id.home_ad_layout, "field 'homeAdLayout'");
    target.homeAdLayout = finder.castView(view, R.id.home_ad_layout, "field 'homeAdLayout'");
    view = finder.findRequiredView(source, R.id.car_nodata, "field 'carNodata'");
    target.carNodata = finder.castView(view, R.id.car_nodata, "field 'carNodata'");
    view = finder.findRequiredView(source, R.id.car_list_layout, "field 'carListLayout'");
    target.carListLayout = finder.castView(view, R.id.car_list_layout, "field 'carListLayout'");
    view = finder.findRequiredView(source, R.id.r_gallery_layout, "field 'RGalleryLayout'");
    target.RGalleryLayout = finder.castView(view, R.id.r_gallery_layout, "field 'RGalleryLayout'");
    view = finder.findRequiredView(source, R.id.conform_car, "field 'conformCar' and method 'click'");
    target.conformCar = finder.castView(view, R.id.conform_car, "field 'conformCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_gallery, "field 'carGallery'");
    target.carGallery = finder.castView(view, R.id.car_gallery, "field 'carGallery'");
    view = finder.findRequiredView(source, R.id.car_ovalLayout, "field 'carOvalLayout'");
    target.carOvalLayout = finder.castView(view, R.id.car_ovalLayout, "field 'carOvalLayout'");
    view = finder.findRequiredView(source, R.id.audit_status, "field 'auditStatus'");
    target.auditStatus = finder.castView(view, R.id.audit_status, "field 'auditStatus'");
    view = finder.findRequiredView(source, R.id.doing_order, "field 'doingOrder'");
    target.doingOrder = finder.castView(view, R.id.doing_order, "field 'doingOrder'");
    view = finder.findRequiredView(source, R.id.top_order_view, "field 'topOrderView' and method 'click'");
    target.topOrderView = finder.castView(view, R.id.top_order_view, "field 'topOrderView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_img, "field 'locationImg'");
    target.locationImg = finder.castView(view, R.id.location_img, "field 'locationImg'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'click'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // contact_service and user_pic are bound only for clicks and have no field. unbind therefore
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.contact_service, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pic, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the 26 fields that bind filled, in the same order, so the activity stops holding those
   * views. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.homeActivityLayout = null;
    target.layoutDrawLayout = null;
    target.homeChildren = null;
    target.homeUserPoint = null;
    target.serverCity = null;
    target.homePromptlyCar = null;
    target.homeSubscribeCar = null;
    target.gallery = null;
    target.ovalLayout = null;
    target.galleryLayout = null;
    target.homeAdClose = null;
    target.homeAction = null;
    target.haveHomeAction = null;
    target.homeAdLayout = null;
    target.carNodata = null;
    target.carListLayout = null;
    target.RGalleryLayout = null;
    target.conformCar = null;
    target.carGallery = null;
    target.carOvalLayout = null;
    target.auditStatus = null;
    target.doingOrder = null;
    target.topOrderView = null;
    target.locationImg = null;
    target.locationBtn = null;
  }
}
