/*
 * Connects RenewalActivity to its layout. bind looks up each required view by its resource id in
 * the source, casts it to the type of the matching field and stores it on the target. For the
 * less, add, submit and coupon_view views it also installs a click listener that forwards to the
 * target's single onClick. unbind clears the same twenty-five fields again. bind must run once the
 * layout exists and before any of those fields are read.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type bound limits the target to RenewalActivity or a subclass, so the activity's
 * package-level view fields can be assigned directly from this package.
 */
public class RenewalActivity$$ViewBinder<T extends com.calvenor.krunner.business.reserve.view.impl.RenewalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the layout, findRequiredView throws at once; if a view has the wrong
   * type, castView throws. The quoted text after each id names the field, and where needed the
   * method, so the error message points at it. Because the exception ends bind, binding stops at
   * the first failure and later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    // The can_range id is stored in the field canNum, so the description names the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.can_range, "field 'canNum'");
    target.canNum = finder.castView(view, R.id.can_range, "field 'canNum'");
    view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
    target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.rent_reason, "field 'rentReason'");
    target.rentReason = finder.castView(view, R.id.rent_reason, "field 'rentReason'");
    view = finder.findRequiredView(source, R.id.less, "field 'less' and method 'onClick'");
    target.less = finder.castView(view, R.id.less, "field 'less'");
    // The listener is registered while view still refers to the less view, before the local is
    // reused for the next lookup. DebouncingOnClickListener drops clicks that arrive while an
    // earlier one is still pending, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so the target's onClick can tell the four
        // views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_num, "field 'dayNum'");
    target.dayNum = finder.castView(view, R.id.day_num, "field 'dayNum'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.day_price, "field 'dayPrice'");
    target.dayPrice = finder.castView(view, R.id.day_price, "field 'dayPrice'");
    view = finder.findRequiredView(source, R.id.premium_base_fee_type, "field 'baseFeeType'");
    target.baseFeeType = finder.castView(view, R.id.premium_base_fee_type, "field 'baseFeeType'");
    view = finder.findRequiredView(source, R.id.premium_base_fee1_type, "field 'baseFee1Type'");
    target.baseFee1Type = finder.castView(view, R.id.premium_base_fee1_type, "field 'baseFee1Type'");
    view = finder.findRequiredView(source, R.id.premium_base_fee2_type, "field 'baseFee2Type'");
    target.baseFee2Type = finder.castView(view, R.id.premium_base_fee2_type, "field 'baseFee2Type'");
    view = finder.findRequiredView(source, R.id.premium_base_feeAmt, "field 'baseFeePrice'");
    target.baseFeePrice = finder.castView(view, R.id.premium_base_feeAmt, "field 'baseFeePrice'");
    view = finder.findRequiredView(source, R.id.premium_base_fee1Amt, "field 'baseFee1Price'");
    target.baseFee1Price = finder.castView(view, R.id.premium_base_fee1Amt, "field 'baseFee1Price'");
    view = finder.findRequiredView(source, R.id.premium_base_fee2Amt, "field 'baseFee2Price'");
    target.baseFee2Price = finder.castView(view, R.id.premium_base_fee2Amt, "field 'baseFee2Price'");
    view = finder.findRequiredView(source, R.id.fee1_view, "field 'fee1View'");
    target.fee1View = finder.castView(view, R.id.fee1_view, "field 'fee1View'");
    view = finder.findRequiredView(source, R.id.fee2_view, "field 'fee2View'");
    target.fee2View = finder.castView(view, R.id.fee2_view, "field 'fee2View'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Submit uses the same debouncing, which limits rapid repeated taps on the button that starts
    // payment or the application.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.coupon_and_discount, "field 'couponAndDiscount'");
    target.couponAndDiscount = finder.castView(view, R.id.coupon_and_discount, "field 'couponAndDiscount'");
    view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
    target.couponCount = finder.castView(view, R.id.coupon_count, "field 'couponCount'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView' and method 'onClick'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Each bound field is set back to null so the target no longer holds its views. The click
   * listeners set in bind stay on the views themselves. The fields can only be used again after
   * another bind.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.carType = null;
    target.canNum = null;
    target.carSeat = null;
    target.carPic = null;
    target.rentReason = null;
    target.less = null;
    target.dayNum = null;
    target.add = null;
    target.endTime = null;
    target.dayPrice = null;
    target.baseFeeType = null;
    target.baseFee1Type = null;
    target.baseFee2Type = null;
    target.baseFeePrice = null;
    target.baseFee1Price = null;
    target.baseFee2Price = null;
    target.fee1View = null;
    target.fee2View = null;
    target.total = null;
    target.submit = null;
    target.layoutContent = null;
    target.couponAndDiscount = null;
    target.couponCount = null;
    target.couponView = null;
  }
}
