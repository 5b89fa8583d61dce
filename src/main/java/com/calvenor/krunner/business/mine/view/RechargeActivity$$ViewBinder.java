/*
 * Connects the views of the recharge screen's layout to RechargeActivity's fields and routes their
 * events to its methods. bind finds each required view by id in the source and casts it into the
 * matching field. It also hooks three views back to the target: card grid taps go to onItemClick,
 * confirm button clicks pass through a debouncing click listener to onClick, and each finished
 * edit of the custom amount box goes to customRechargeChange. unbind clears the same six fields.
 */
package com.calvenor.krunner.business.mine.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recharge_card_grid, "field 'rechargeCardGrid' and method 'onItemClick'");
    target.rechargeCardGrid = finder.castView(view, R.id.recharge_card_grid, "field 'rechargeCardGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is forwarded; the parent, item view and row id are dropped,
          // so onItemClick must index into the activity's own card list.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_way_view, "field 'payWayView'");
    target.payWayView = finder.castView(view, R.id.pay_way_view, "field 'payWayView'");
    view = finder.findRequiredView(source, R.id.conform_recharge, "field 'conformRecharge' and method 'onClick'");
    target.conformRecharge = finder.castView(view, R.id.conform_recharge, "field 'conformRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_recharge, "field 'customRecharge' and method 'customRechargeChange'");
    target.customRecharge = finder.castView(view, R.id.custom_recharge, "field 'customRecharge'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void afterTextChanged(Editable p0) {
          // Only the after-change event is used: the Editable is cast to CharSequence to match
          // customRechargeChange's parameter, and the before and during callbacks below do
          // nothing.
          target.customRechargeChange(
            finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "customRechargeChange", 0));
        }
        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
      });
    view = finder.findRequiredView(source, R.id.git_amt, "field 'gitAmt'");
    target.gitAmt = finder.castView(view, R.id.git_amt, "field 'gitAmt'");
  }

  /**
   * Sets each bound field back to null; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rechargeCardGrid = null;
    target.payWayView = null;
    target.conformRecharge = null;
    target.customRecharge = null;
    target.gitAmt = null;
  }
}
