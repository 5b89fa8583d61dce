/*
 * ButterKnife binder for InputOldPassword. It fills the title bar, password field and submit
 * button, sends debounced submit clicks to onViewClicked, and clears the fields on unbind.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class InputOldPassword$$ViewBinder<T extends InputOldPassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.old_pw, "field 'oldPw'");
    target.oldPw = finder.castView(view, R.id.old_pw, "field 'oldPw'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Debouncing stops quick repeat taps from opening the new-password screen twice.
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
    target.oldPw = null;
    target.submit = null;
  }
}
