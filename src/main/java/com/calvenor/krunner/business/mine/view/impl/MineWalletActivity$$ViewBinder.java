/*
 * Binds MineWalletActivity's five view fields by id and sends taps on the recharge view to the
 * activity's onClick; unbind nulls the same five fields.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XExpandableListView;

public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.balances, "field 'balances'");
    target.balances = finder.castView(view, R.id.balances, "field 'balances'");
    // The description names both the field and the onClick method, so a missing recharge view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onClick'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    // DebouncingOnClickListener ignores taps that follow too quickly after an accepted one, so a
    // fast double tap starts RechargeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill, "field 'mineBill'");
    target.mineBill = finder.castView(view, R.id.mine_bill, "field 'mineBill'");
    view = finder.findRequiredView(source, R.id.line_text_view, "field 'lineTextView'");
    target.lineTextView = finder.castView(view, R.id.line_text_view, "field 'lineTextView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.balances = null;
    target.recharge = null;
    target.mineBill = null;
    target.lineTextView = null;
  }
}
