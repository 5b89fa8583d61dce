/*
 * Connects RechargeActivity's title bar, recharge-card grid, pay-way view and confirm button found
 * in source. It attaches the grid's item listener and the button's debounced click listener, and
 * unbind nulls the four fields again.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.PayWayView;
import com.calvenor.krunner.widget.TitleBarView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recharge_card_grid, "field 'rechargeCardGrid' and method 'onItemClick'");
    target.rechargeCardGrid = finder.castView(view, R.id.recharge_card_grid, "field 'rechargeCardGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on; onItemClick uses it as an index into the activity's
          // recharge list, so it must follow the adapter's order.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_way_view, "field 'payWayView'");
    target.payWayView = finder.castView(view, R.id.pay_way_view, "field 'payWayView'");
    view = finder.findRequiredView(source, R.id.conform_recharge, "field 'conformRecharge' and method 'onClick'");
    target.conformRecharge = finder.castView(view, R.id.conform_recharge, "field 'conformRecharge'");
    // The debounced listener ignores a second tap before its re-enable runs, so a double tap on
    // confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rechargeCardGrid = null;
    target.payWayView = null;
    target.conformRecharge = null;
  }
}
