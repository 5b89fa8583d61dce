/*
 * Connects CouponSelectedActivity's annotated fields to views looked up by id in bind. It sends
 * taps on coupon_name to onClick and item clicks on coupon_list to onItemClick. unbind clears the
 * three fields so the activity no longer holds the views.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class CouponSelectedActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.CouponSelectedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'couponName' and method 'onClick'");
    target.couponName = finder.castView(view, R.id.coupon_name, "field 'couponName'");
    // The debouncing listener routes a tap on the no-coupon row to target.onClick; the tapped view
    // is dropped because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponListView' and method 'onItemClick'");
    target.couponListView = finder.castView(view, R.id.coupon_list, "field 'couponListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the activity uses it as an index into its
        // coupons list, so the adapter must be built from that same list.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.couponName = null;
    target.couponListView = null;
  }
}
