/*
 * Binds each annotated view field of OrderPreviewActivity to its widget and later releases those
 * references. For each field, bind looks the widget up by resource id through the Finder, casts it
 * to the field's declared type and stores it on the target. The description string is what the
 * Finder reports when a required id is missing. Five of the views also get a debouncing click
 * listener that forwards to the activity's single onClick method, which picks the action by view
 * id. unbind nulls the same fields so the activity stops holding the views.
 */
package com.calvenor.krunner.business.reserve.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type bound lets the binder serve OrderPreviewActivity or a subclass. It writes the fields
 * directly, so those fields must stay non-private in the activity, which shares this package.
 */
public class OrderPreviewActivity$$ViewBinder<T extends com.calvenor.krunner.business.reserve.view.OrderPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A listener must be attached right after its own lookup
    // and cast, before the variable is reassigned to the next widget.
    View view;
    // Each lookup is independent of the others, so their order does not change the result. A
    // missing id stops binding at that field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.can_range, "field 'canRange'");
    target.canRange = finder.castView(view, R.id.can_range, "field 'canRange'");
    view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
    target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.daily_start_time, "field 'dailyStartTime'");
    target.dailyStartTime = finder.castView(view, R.id.daily_start_time, "field 'dailyStartTime'");
    view = finder.findRequiredView(source, R.id.daily_end_time, "field 'dailyEndTime'");
    target.dailyEndTime = finder.castView(view, R.id.daily_end_time, "field 'dailyEndTime'");
    view = finder.findRequiredView(source, R.id.reserve_days, "field 'reserveDays'");
    target.reserveDays = finder.castView(view, R.id.reserve_days, "field 'reserveDays'");
    view = finder.findRequiredView(source, R.id.pick_up_city, "field 'pickUpCity'");
    target.pickUpCity = finder.castView(view, R.id.pick_up_city, "field 'pickUpCity'");
    view = finder.findRequiredView(source, R.id.pick_up_site, "field 'pickUpSite'");
    target.pickUpSite = finder.castView(view, R.id.pick_up_site, "field 'pickUpSite'");
    view = finder.findRequiredView(source, R.id.daily_info_view, "field 'dailyInfoView'");
    target.dailyInfoView = finder.castView(view, R.id.daily_info_view, "field 'dailyInfoView'");
    view = finder.findRequiredView(source, R.id.hourly_start_time, "field 'hourlyStartTime'");
    target.hourlyStartTime = finder.castView(view, R.id.hourly_start_time, "field 'hourlyStartTime'");
    view = finder.findRequiredView(source, R.id.hourly_end_time, "field 'hourlyEndTime'");
    target.hourlyEndTime = finder.castView(view, R.id.hourly_end_time, "field 'hourlyEndTime'");
    view = finder.findRequiredView(source, R.id.rent_time, "field 'rentTime'");
    target.rentTime = finder.castView(view, R.id.rent_time, "field 'rentTime'");
    view = finder.findRequiredView(source, R.id.rent_distance, "field 'rentDistance'");
    target.rentDistance = finder.castView(view, R.id.rent_distance, "field 'rentDistance'");
    view = finder.findRequiredView(source, R.id.hourly_info_view, "field 'hourlyInfoView'");
    target.hourlyInfoView = finder.castView(view, R.id.hourly_info_view, "field 'hourlyInfoView'");
    view = finder.findRequiredView(source, R.id.res_return_time, "field 'resReturnTime'");
    target.resReturnTime = finder.castView(view, R.id.res_return_time, "field 'resReturnTime'");
    view = finder.findRequiredView(source, R.id.use_return_time, "field 'useReturnTime'");
    target.useReturnTime = finder.castView(view, R.id.use_return_time, "field 'useReturnTime'");
    view = finder.findRequiredView(source, R.id.time_out_size, "field 'timeOutSize'");
    target.timeOutSize = finder.castView(view, R.id.time_out_size, "field 'timeOutSize'");
    view = finder.findRequiredView(source, R.id.time_out_info_view, "field 'timeOutInfoView'");
    target.timeOutInfoView = finder.castView(view, R.id.time_out_info_view, "field 'timeOutInfoView'");
    view = finder.findRequiredView(source, R.id.over_time_price, "field 'overTimePrice'");
    target.overTimePrice = finder.castView(view, R.id.over_time_price, "field 'overTimePrice'");
    view = finder.findRequiredView(source, R.id.over_time_price_view, "field 'overTimePriceView'");
    target.overTimePriceView = finder.castView(view, R.id.over_time_price_view, "field 'overTimePriceView'");
    view = finder.findRequiredView(source, R.id.daily_price, "field 'dailyPrice'");
    target.dailyPrice = finder.castView(view, R.id.daily_price, "field 'dailyPrice'");
    view = finder.findRequiredView(source, R.id.daily_price_view, "field 'dailyPriceView'");
    target.dailyPriceView = finder.castView(view, R.id.daily_price_view, "field 'dailyPriceView'");
    view = finder.findRequiredView(source, R.id.hourly_price, "field 'hourlyPrice'");
    target.hourlyPrice = finder.castView(view, R.id.hourly_price, "field 'hourlyPrice'");
    // The description names both the field and the click method, so a missing id reports both
    // uses. This row is stored on the activity and also made clickable.
    view = finder.findRequiredView(source, R.id.hourly_price_view, "field 'hourlyPriceView' and method 'onClick'");
    target.hourlyPriceView = finder.castView(view, R.id.hourly_price_view, "field 'hourlyPriceView'");
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap on this row reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick with the clicked view. The activity must
        // therefore switch on view.getId(), and any new clickable view needs a matching case
        // there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pulling_fee, "field 'pullingFee'");
    target.pullingFee = finder.castView(view, R.id.pulling_fee, "field 'pullingFee'");
    view = finder.findRequiredView(source, R.id.pulling_fee_view, "field 'pullingFeeView'");
    target.pullingFeeView = finder.castView(view, R.id.pulling_fee_view, "field 'pullingFeeView'");
    view = finder.findRequiredView(source, R.id.safe_fee, "field 'safeFee'");
    target.safeFee = finder.castView(view, R.id.safe_fee, "field 'safeFee'");
    view = finder.findRequiredView(source, R.id.safe_view, "field 'safeView'");
    target.safeView = finder.castView(view, R.id.safe_view, "field 'safeView'");
    view = finder.findRequiredView(source, R.id.coupon_and_discount, "field 'couponAndDiscount'");
    target.couponAndDiscount = finder.castView(view, R.id.coupon_and_discount, "field 'couponAndDiscount'");
    view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
    target.couponCount = finder.castView(view, R.id.coupon_count, "field 'couponCount'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView' and method 'onClick'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    // The coupon row forwards the same way; on the activity side this click opens the coupon
    // picker for a result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The submit button forwards through the debouncer as well, so a quick second tap is filtered
    // out before it can start a second synchronize or payment flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.time_out_minute, "field 'timeOutMinute'");
    target.timeOutMinute = finder.castView(view, R.id.time_out_minute, "field 'timeOutMinute'");
    view = finder.findRequiredView(source, R.id.over_time_view, "field 'overTimeView'");
    target.overTimeView = finder.castView(view, R.id.over_time_view, "field 'overTimeView'");
    view = finder.findRequiredView(source, R.id.late_amt, "field 'lateAmt'");
    target.lateAmt = finder.castView(view, R.id.late_amt, "field 'lateAmt'");
    view = finder.findRequiredView(source, R.id.late_amt_view, "field 'lateAmtView'");
    target.lateAmtView = finder.castView(view, R.id.late_amt_view, "field 'lateAmtView'");
    view = finder.findRequiredView(source, R.id.hourly_price_name, "field 'hourlyPriceName'");
    target.hourlyPriceName = finder.castView(view, R.id.hourly_price_name, "field 'hourlyPriceName'");
    view = finder.findRequiredView(source, R.id.need_pay_view, "field 'needPayView'");
    target.needPayView = finder.castView(view, R.id.need_pay_view, "field 'needPayView'");
    // The id need_pay_feee is used exactly as it stands and feeds the field needPayFee, so the id
    // and the field name differ here.
    view = finder.findRequiredView(source, R.id.need_pay_feee, "field 'needPayFee'");
    target.needPayFee = finder.castView(view, R.id.need_pay_feee, "field 'needPayFee'");
    // The order_type id goes to orderShowType. It does not go to the activity's orderType, which
    // is a separate enum field.
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderShowType'");
    target.orderShowType = finder.castView(view, R.id.order_type, "field 'orderShowType'");
    view = finder.findRequiredView(source, R.id.charge_mode, "field 'chargeMode'");
    target.chargeMode = finder.castView(view, R.id.charge_mode, "field 'chargeMode'");
    view = finder.findRequiredView(source, R.id.deposit_view, "field 'depositView'");
    target.depositView = finder.castView(view, R.id.deposit_view, "field 'depositView'");
    view = finder.findRequiredView(source, R.id.deposit_fee, "field 'depositFee'");
    target.depositFee = finder.castView(view, R.id.deposit_fee, "field 'depositFee'");
    view = finder.findRequiredView(source, R.id.safe_fee_icon, "field 'safeFeeIcon' and method 'onClick'");
    target.safeFeeIcon = finder.castView(view, R.id.safe_fee_icon, "field 'safeFeeIcon'");
    // The safe-fee icon forwards its click to onClick, which opens an information page for that
    // fee.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_pledge_icon, "field 'creditPledgeIcon' and method 'onClick'");
    target.creditPledgeIcon = finder.castView(view, R.id.credit_pledge_icon, "field 'creditPledgeIcon'");
    // The credit-pledge icon forwards the same way, to its own information page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the activity must not touch these
   * views afterwards. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.carType = null;
    target.canRange = null;
    target.carSeat = null;
    target.carPic = null;
    target.dailyStartTime = null;
    target.dailyEndTime = null;
    target.reserveDays = null;
    target.pickUpCity = null;
    target.pickUpSite = null;
    target.dailyInfoView = null;
    target.hourlyStartTime = null;
    target.hourlyEndTime = null;
    target.rentTime = null;
    target.rentDistance = null;
    target.hourlyInfoView = null;
    target.resReturnTime = null;
    target.useReturnTime = null;
    target.timeOutSize = null;
    target.timeOutInfoView = null;
    target.overTimePrice = null;
    target.overTimePriceView = null;
    target.dailyPrice = null;
    target.dailyPriceView = null;
    target.hourlyPrice = null;
    target.hourlyPriceView = null;
    target.pullingFee = null;
    target.pullingFeeView = null;
    target.safeFee = null;
    target.safeView = null;
    target.couponAndDiscount = null;
    target.couponCount = null;
    target.couponView = null;
    target.total = null;
    target.submit = null;
    target.bottomView = null;
    target.layoutContent = null;
    target.timeOutMinute = null;
    target.overTimeView = null;
    target.lateAmt = null;
    target.lateAmtView = null;
    target.hourlyPriceName = null;
    target.needPayView = null;
    target.needPayFee = null;
    target.orderShowType = null;
    target.chargeMode = null;
    target.depositView = null;
    target.depositFee = null;
    target.safeFeeIcon = null;
    target.creditPledgeIcon = null;
  }
}
