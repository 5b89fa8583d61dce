/*
 * Binds OverdueCouponActivity's title bar and coupon list fields from their ids, with no listeners
 * attached; unbind nulls both fields.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OverdueCouponActivity$$ViewBinder<T extends OverdueCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
    target.couponList = finder.castView(view, R.id.coupon_list, "field 'couponList'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.couponList = null;
  }
}
