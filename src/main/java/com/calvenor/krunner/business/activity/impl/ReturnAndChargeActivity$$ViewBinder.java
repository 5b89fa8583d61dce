/*
 * Looks up the title bar, the coupon container and the charge-and-return button by id and stores
 * them in ReturnAndChargeActivity's fields. Taps on the button go through a debouncing listener to
 * onViewClicked. unbind clears all three fields.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class ReturnAndChargeActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.charge_and_return, "field 'chargeAndReturn' and method 'onViewClicked'");
    target.chargeAndReturn = finder.castView(view, R.id.charge_and_return, "field 'chargeAndReturn'");
    // Taps that come in quick succession are ignored, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.couponView = null;
    target.chargeAndReturn = null;
  }
}
