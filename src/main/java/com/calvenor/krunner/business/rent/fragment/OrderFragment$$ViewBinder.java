/*
 * Wires OrderFragment's view fields and its click handling to an inflated layout. bind looks up
 * each id under source, casts the view to the field's declared type and assigns it to target. For
 * the charge and return_car views it also attaches a listener that forwards clicks to
 * target.onViewClicked. unbind later writes null into every one of those fields so the fragment no
 * longer holds the view tree. The fragment runs these through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two lifecycle
 * points.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OrderFragment$$ViewBinder<T extends com.calvenor.krunner.business.rent.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever object ButterKnife.bind received, here the root View from onCreateView.
   * Each findRequiredView throws if its id is absent, so a layout missing any of these ids fails
   * on the first such line, and the fields assigned above that line stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the two clickable entries, which need the raw View both for the
    // cast and for setOnClickListener.
    View view;
    // The quoted description only feeds error messages. findRequiredView names it when the id is
    // missing, and castView names it when the found view is not of the field's type, here
    // ImageView.
    target.findCarPic = finder.castView(finder.findRequiredView(source, R.id.find_car_pic, "field 'findCarPic'"), R.id.find_car_pic, "field 'findCarPic'");
    target.findCarNo = finder.castView(finder.findRequiredView(source, R.id.find_car_no, "field 'findCarNo'"), R.id.find_car_no, "field 'findCarNo'");
    target.findCarSeat = finder.castView(finder.findRequiredView(source, R.id.find_car_seat, "field 'findCarSeat'"), R.id.find_car_seat, "field 'findCarSeat'");
    target.findCarType = finder.castView(finder.findRequiredView(source, R.id.find_car_type, "field 'findCarType'"), R.id.find_car_type, "field 'findCarType'");
    target.findCarQty = finder.castView(finder.findRequiredView(source, R.id.find_car_qty, "field 'findCarQty'"), R.id.find_car_qty, "field 'findCarQty'");
    target.findCarCanRange = finder.castView(finder.findRequiredView(source, R.id.find_car_can_range, "field 'findCarCanRange'"), R.id.find_car_can_range, "field 'findCarCanRange'");
    target.carInfoView = finder.castView(finder.findRequiredView(source, R.id.car_info_view, "field 'carInfoView'"), R.id.car_info_view, "field 'carInfoView'");
    target.waitCarType = finder.castView(finder.findRequiredView(source, R.id.wait_car_type, "field 'waitCarType'"), R.id.wait_car_type, "field 'waitCarType'");
    target.waitCarSeat = finder.castView(finder.findRequiredView(source, R.id.wait_car_seat, "field 'waitCarSeat'"), R.id.wait_car_seat, "field 'waitCarSeat'");
    target.fetchTime = finder.castView(finder.findRequiredView(source, R.id.fetch_time, "field 'fetchTime'"), R.id.fetch_time, "field 'fetchTime'");
    target.fetchStation = finder.castView(finder.findRequiredView(source, R.id.fetch_station, "field 'fetchStation'"), R.id.fetch_station, "field 'fetchStation'");
    target.waitView = finder.castView(finder.findRequiredView(source, R.id.wait_view, "field 'waitView'"), R.id.wait_view, "field 'waitView'");
    target.dailyPromptText = finder.castView(finder.findRequiredView(source, R.id.daily_prompt_text, "field 'dailyPromptText'"), R.id.daily_prompt_text, "field 'dailyPromptText'");
    target.dailyPromptView = finder.castView(finder.findRequiredView(source, R.id.daily_prompt_view, "field 'dailyPromptView'"), R.id.daily_prompt_view, "field 'dailyPromptView'");
    target.hourlyProgress = finder.castView(finder.findRequiredView(source, R.id.hourly_progress, "field 'hourlyProgress'"), R.id.hourly_progress, "field 'hourlyProgress'");
    target.hourlyPromptText = finder.castView(finder.findRequiredView(source, R.id.hourly_prompt_text, "field 'hourlyPromptText'"), R.id.hourly_prompt_text, "field 'hourlyPromptText'");
    target.hourlyPrompt = finder.castView(finder.findRequiredView(source, R.id.hourly_prompt, "field 'hourlyPrompt'"), R.id.hourly_prompt, "field 'hourlyPrompt'");
    target.findView = finder.castView(finder.findRequiredView(source, R.id.find_view, "field 'findView'"), R.id.find_view, "field 'findView'");
    target.rentCarNo = finder.castView(finder.findRequiredView(source, R.id.rent_car_no, "field 'rentCarNo'"), R.id.rent_car_no, "field 'rentCarNo'");
    target.rentCarPic = finder.castView(finder.findRequiredView(source, R.id.rent_car_pic, "field 'rentCarPic'"), R.id.rent_car_pic, "field 'rentCarPic'");
    target.rentCarType = finder.castView(finder.findRequiredView(source, R.id.rent_car_type, "field 'rentCarType'"), R.id.rent_car_type, "field 'rentCarType'");
    target.rentCarSeat = finder.castView(finder.findRequiredView(source, R.id.rent_car_seat, "field 'rentCarSeat'"), R.id.rent_car_seat, "field 'rentCarSeat'");
    target.rentOrderDaily = finder.castView(finder.findRequiredView(source, R.id.rent_order_daily, "field 'rentOrderDaily'"), R.id.rent_order_daily, "field 'rentOrderDaily'");
    target.rentCarQty = finder.castView(finder.findRequiredView(source, R.id.rent_car_qty, "field 'rentCarQty'"), R.id.rent_car_qty, "field 'rentCarQty'");
    target.canRange = finder.castView(finder.findRequiredView(source, R.id.can_range, "field 'canRange'"), R.id.can_range, "field 'canRange'");
    // Looked up once and reused: the same view becomes the charge field and receives the click
    // listener, which is why its description names both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClicked'");
    target.charge = finder.castView(view, R.id.charge, "field 'charge'");
    // DebouncingOnClickListener only calls doClick when debouncing is enabled, then disables it
    // and posts a re-enable to the view. A click that lands before that post has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views forward to the same fragment method, which tells them apart by
        // v.getId().
        target.onViewClicked(p0);
      }
    });
    // Same pattern as charge. This click ends in the fragment adding the stored user coordinates
    // to its params and calling postReturnCar.
    view = finder.findRequiredView(source, R.id.return_car, "field 'returnCar' and method 'onViewClicked'");
    target.returnCar = finder.castView(view, R.id.return_car, "field 'returnCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rentOrderCar = finder.castView(finder.findRequiredView(source, R.id.rent_order_car, "field 'rentOrderCar'"), R.id.rent_order_car, "field 'rentOrderCar'");
    target.rentOrderView = finder.castView(finder.findRequiredView(source, R.id.rent_order_view, "field 'rentOrderView'"), R.id.rent_order_view, "field 'rentOrderView'");
    target.endTimeDaily = finder.castView(finder.findRequiredView(source, R.id.end_time_daily, "field 'endTimeDaily'"), R.id.end_time_daily, "field 'endTimeDaily'");
    // countdownView, dailyAnimView and the other panel views bound here are later handed to
    // OrderAnimBean in the fragment's initHelper, so they must be bound before any order arrives.
    target.countdownView = finder.castView(finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView'"), R.id.countdown_view, "field 'countdownView'");
    target.dailyAnimView = finder.castView(finder.findRequiredView(source, R.id.daily_anim_view, "field 'dailyAnimView'"), R.id.daily_anim_view, "field 'dailyAnimView'");
    target.rentOrderDistance = finder.castView(finder.findRequiredView(source, R.id.rent_order_distance, "field 'rentOrderDistance'"), R.id.rent_order_distance, "field 'rentOrderDistance'");
    target.distanceText = finder.castView(finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'"), R.id.distance_text, "field 'distanceText'");
    target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
    target.rentOrderFee = finder.castView(finder.findRequiredView(source, R.id.rent_order_fee, "field 'rentOrderFee'"), R.id.rent_order_fee, "field 'rentOrderFee'");
    target.feeText = finder.castView(finder.findRequiredView(source, R.id.fee_text, "field 'feeText'"), R.id.fee_text, "field 'feeText'");
    target.hourlyAnimView = finder.castView(finder.findRequiredView(source, R.id.hourly_anim_view, "field 'hourlyAnimView'"), R.id.hourly_anim_view, "field 'hourlyAnimView'");
    target.rentView = finder.castView(finder.findRequiredView(source, R.id.rent_view, "field 'rentView'"), R.id.rent_view, "field 'rentView'");
    target.findCarView = finder.castView(finder.findRequiredView(source, R.id.find_car_view, "field 'findCarView'"), R.id.find_car_view, "field 'findCarView'");
    target.dailyCountDown = finder.castView(finder.findRequiredView(source, R.id.daily_count_down, "field 'dailyCountDown'"), R.id.daily_count_down, "field 'dailyCountDown'");
    // Last lookup; if bind returns normally, every field on target is non-null.
    target.orderTimeCountDown = finder.castView(finder.findRequiredView(source, R.id.order_time_count_down, "field 'orderTimeCountDown'"), R.id.order_time_count_down, "field 'orderTimeCountDown'");
  }

  /**
   * Clears the same fields bind assigned, in the same order. A field added to bind needs a
   * matching null here, or the fragment keeps a reference to a view after its view is destroyed.
   * The click listeners stay on the views, but once these fields are null the fragment no longer
   * reaches those views.
   */
  @Override
  public void unbind(T target) {
    target.findCarPic = null;
    target.findCarNo = null;
    target.findCarSeat = null;
    target.findCarType = null;
    target.findCarQty = null;
    target.findCarCanRange = null;
    target.carInfoView = null;
    target.waitCarType = null;
    target.waitCarSeat = null;
    target.fetchTime = null;
    target.fetchStation = null;
    target.waitView = null;
    target.dailyPromptText = null;
    target.dailyPromptView = null;
    target.hourlyProgress = null;
    target.hourlyPromptText = null;
    target.hourlyPrompt = null;
    target.findView = null;
    target.rentCarNo = null;
    target.rentCarPic = null;
    target.rentCarType = null;
    target.rentCarSeat = null;
    target.rentOrderDaily = null;
    target.rentCarQty = null;
    target.canRange = null;
    target.charge = null;
    target.returnCar = null;
    target.rentOrderCar = null;
    target.rentOrderView = null;
    target.endTimeDaily = null;
    target.countdownView = null;
    target.dailyAnimView = null;
    target.rentOrderDistance = null;
    target.distanceText = null;
    target.timeText = null;
    target.rentOrderFee = null;
    target.feeText = null;
    target.hourlyAnimView = null;
    target.rentView = null;
    target.findCarView = null;
    target.dailyCountDown = null;
    target.orderTimeCountDown = null;
  }
}
