/*
 * Connects each annotated view field of a PayActivity to the view with the matching resource id,
 * and hooks the coupon row and the confirm button to its onClick handler. bind looks up every view
 * in the given source through the Finder, casts it to the field's type and stores it on the
 * target, so it can only run once the activity's layout is set. unbind later clears the same 24
 * fields. Both methods write the fields directly, so those fields must not be private and must
 * stay in this package.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.PayWayView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * T is generic so the same binder also serves any subclass of PayActivity, since it only touches
 * fields that PayActivity declares.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required. findRequiredView throws if the id is absent from source, and the
   * quoted description names the field, and the method where there is one, in that error. castView
   * likewise throws when the view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
    target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
    view = finder.findRequiredView(source, R.id.linetext, "field 'linetext'");
    target.linetext = finder.castView(view, R.id.linetext, "field 'linetext'");
    view = finder.findRequiredView(source, R.id.mileage, "field 'mileage'");
    target.mileage = finder.castView(view, R.id.mileage, "field 'mileage'");
    view = finder.findRequiredView(source, R.id.mileage_fee, "field 'mileageFee'");
    target.mileageFee = finder.castView(view, R.id.mileage_fee, "field 'mileageFee'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_fee, "field 'timeFee'");
    target.timeFee = finder.castView(view, R.id.time_fee, "field 'timeFee'");
    view = finder.findRequiredView(source, R.id.immediately_view, "field 'immediatelyView'");
    target.immediatelyView = finder.castView(view, R.id.immediately_view, "field 'immediatelyView'");
    view = finder.findRequiredView(source, R.id.reserve_text, "field 'reserveText'");
    target.reserveText = finder.castView(view, R.id.reserve_text, "field 'reserveText'");
    view = finder.findRequiredView(source, R.id.reserve_fee, "field 'reserveFee'");
    target.reserveFee = finder.castView(view, R.id.reserve_fee, "field 'reserveFee'");
    view = finder.findRequiredView(source, R.id.reserve_view, "field 'reserveView'");
    target.reserveView = finder.castView(view, R.id.reserve_view, "field 'reserveView'");
    view = finder.findRequiredView(source, R.id.total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.total_cost, "field 'totalCost'");
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'couponName'");
    target.couponName = finder.castView(view, R.id.coupon_name, "field 'couponName'");
    view = finder.findRequiredView(source, R.id.coupon_size, "field 'couponSize'");
    target.couponSize = finder.castView(view, R.id.coupon_size, "field 'couponSize'");
    // The description also names onClick because this view both fills couponView and gets the
    // click listener below. The same holds for conform_pay.
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView' and method 'onClick'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    // DebouncingOnClickListener drops a rapid repeated click, so a fast double tap on the coupon
    // row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through, so PayActivity.onClick can tell the two views apart
        // by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balances, "field 'balances'");
    target.balances = finder.castView(view, R.id.balances, "field 'balances'");
    view = finder.findRequiredView(source, R.id.balances_view, "field 'balancesView'");
    target.balancesView = finder.castView(view, R.id.balances_view, "field 'balancesView'");
    view = finder.findRequiredView(source, R.id.need_pay_num, "field 'needPayNum'");
    target.needPayNum = finder.castView(view, R.id.need_pay_num, "field 'needPayNum'");
    // divide10 is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.divide_10, "field 'divide10'");
    target.divide10 = view;
    view = finder.findRequiredView(source, R.id.pay_way_view, "field 'payWayView'");
    target.payWayView = finder.castView(view, R.id.pay_way_view, "field 'payWayView'");
    view = finder.findRequiredView(source, R.id.conform_pay, "field 'conformPay' and method 'onClick'");
    target.conformPay = finder.castView(view, R.id.conform_pay, "field 'conformPay'");
    // Same debounce as the coupon row. Here it keeps a double tap from calling onClick twice,
    // which would otherwise start the payment flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_cost_view, "field 'totalCostView'");
    target.totalCostView = finder.castView(view, R.id.total_cost_view, "field 'totalCostView'");
    view = finder.findRequiredView(source, R.id.need_pay_view, "field 'needPayView'");
    target.needPayView = finder.castView(view, R.id.need_pay_view, "field 'needPayView'");
  }

  /**
   * Clears each field that bind set, in the same order. The click listeners set in bind are not
   * removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.carPic = null;
    target.carTypeName = null;
    target.linetext = null;
    target.mileage = null;
    target.mileageFee = null;
    target.time = null;
    target.timeFee = null;
    target.immediatelyView = null;
    target.reserveText = null;
    target.reserveFee = null;
    target.reserveView = null;
    target.totalCost = null;
    target.couponName = null;
    target.couponSize = null;
    target.couponView = null;
    target.balances = null;
    target.balancesView = null;
    target.needPayNum = null;
    target.divide10 = null;
    target.payWayView = null;
    target.conformPay = null;
    target.totalCostView = null;
    target.needPayView = null;
  }
}
