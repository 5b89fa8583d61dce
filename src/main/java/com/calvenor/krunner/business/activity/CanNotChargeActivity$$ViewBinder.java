/*
 * Binds the views of CanNotChargeActivity. bind looks each view up by id in source and casts it
 * into the matching field of target. The four reason views and submit also get debounced click
 * listeners that all call onViewClicked, which tells them apart by id. unbind clears those fields,
 * so the views must not be reached through target afterward.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class CanNotChargeActivity$$ViewBinder<T extends CanNotChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup before the matching field is assigned.
    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.reason1, "field 'reason1' and method 'onViewClicked'");
    target.reason1 = finder.castView(view, R.id.reason1, "field 'reason1'");
    // Debounced, so a second tap in quick succession does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reason2, "field 'reason2' and method 'onViewClicked'");
    target.reason2 = finder.castView(view, R.id.reason2, "field 'reason2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reason3, "field 'reason3' and method 'onViewClicked'");
    target.reason3 = finder.castView(view, R.id.reason3, "field 'reason3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reason4, "field 'reason4' and method 'onViewClicked'");
    target.reason4 = finder.castView(view, R.id.reason4, "field 'reason4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener; its text is only read when submit is handled.
    view = finder.findRequiredView(source, R.id.random_reason, "field 'randomReason'");
    target.randomReason = finder.castView(view, R.id.random_reason, "field 'randomReason'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views.
    target.titleBar = null;
    target.reason1 = null;
    target.reason2 = null;
    target.reason3 = null;
    target.reason4 = null;
    target.randomReason = null;
    target.submit = null;
  }
}
