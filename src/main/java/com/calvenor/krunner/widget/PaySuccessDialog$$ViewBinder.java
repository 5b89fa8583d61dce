/*
 * Binds a PaySuccessDialog's amount label and confirm button to views found in the given source,
 * and sends taps on the confirm button to the dialog's onViewClicked; unbind clears both fields.
 */
package com.calvenor.krunner.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class PaySuccessDialog$$ViewBinder<T extends PaySuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // Repeat taps that land before the main thread re-enables clicks are dropped, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.payAmt = null;
    target.sure = null;
  }
}
