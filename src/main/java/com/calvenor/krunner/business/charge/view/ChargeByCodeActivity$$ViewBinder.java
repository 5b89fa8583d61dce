/*
 * Binds the manual pile-number screen's views to the activity's fields and routes the confirm
 * button to its click handler, following ButterKnife's ViewBinder contract; unbind clears the same
 * three fields.
 */
package com.calvenor.krunner.business.charge.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class ChargeByCodeActivity$$ViewBinder<T extends ChargeByCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed id fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'codeInput'");
    target.codeInput = finder.castView(view, R.id.code_input, "field 'codeInput'");
    view = finder.findRequiredView(source, R.id.confirm_code, "field 'confirmCode' and method 'onViewClicked'");
    target.confirmCode = finder.castView(view, R.id.confirm_code, "field 'confirmCode'");
    // The debouncing listener drops rapid repeat taps, so one press sends at most one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.codeInput = null;
    target.confirmCode = null;
  }
}
