/*
 * Connects the pay-management screen's views to a PayManageActivity. bind looks up each view by
 * its resource id in source, casts it into the matching target field, and gives each of the five
 * clickable rows a debounced listener that passes the clicked view to target.onClick. The three
 * status images get no listener. unbind clears the same ten fields so the activity no longer holds
 * the views. bind must run after the layout exists, because every lookup is required and fails
 * when an id is missing.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class PayManageActivity$$ViewBinder<T extends PayManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the error raised when the id is absent from
    // source.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.set_pay_password, "field 'setPayPassword' and method 'onClick'");
    target.setPayPassword = finder.castView(view, R.id.set_pay_password, "field 'setPayPassword'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step runs,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every row goes to the same onClick, which tells the rows apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_pay_password, "field 'modifyPayPassword' and method 'onClick'");
    target.modifyPayPassword = finder.castView(view, R.id.modify_pay_password, "field 'modifyPayPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balances_status, "field 'balancesStatus'");
    target.balancesStatus = finder.castView(view, R.id.balances_status, "field 'balancesStatus'");
    view = finder.findRequiredView(source, R.id.set_balance, "field 'setBalance' and method 'onClick'");
    target.setBalance = finder.castView(view, R.id.set_balance, "field 'setBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_status, "field 'alipayStatus'");
    target.alipayStatus = finder.castView(view, R.id.alipay_status, "field 'alipayStatus'");
    view = finder.findRequiredView(source, R.id.set_alipay, "field 'setAlipay' and method 'onClick'");
    target.setAlipay = finder.castView(view, R.id.set_alipay, "field 'setAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechatpay_status, "field 'wechatpayStatus'");
    target.wechatpayStatus = finder.castView(view, R.id.wechatpay_status, "field 'wechatpayStatus'");
    view = finder.findRequiredView(source, R.id.set_wechatpay, "field 'setWechatpay' and method 'onClick'");
    target.setWechatpay = finder.castView(view, R.id.set_wechatpay, "field 'setWechatpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_pay_password, "field 'findPayPassword' and method 'onClick'");
    target.findPayPassword = finder.castView(view, R.id.find_pay_password, "field 'findPayPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind filled; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.setPayPassword = null;
    target.modifyPayPassword = null;
    target.balancesStatus = null;
    target.setBalance = null;
    target.alipayStatus = null;
    target.setAlipay = null;
    target.wechatpayStatus = null;
    target.setWechatpay = null;
    target.findPayPassword = null;
  }
}
