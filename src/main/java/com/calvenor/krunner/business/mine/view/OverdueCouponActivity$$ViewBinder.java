/*
 * Binds the three views of an OverdueCouponActivity by id in bind, casting each to its field's
 * type, and nulls the same fields in unbind. A missing id makes findRequiredView fail with the
 * quoted field description.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OverdueCouponActivity$$ViewBinder<T extends OverdueCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponListView'");
    target.couponListView = finder.castView(view, R.id.coupon_list, "field 'couponListView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.couponListView = null;
    target.noData = null;
  }
}
