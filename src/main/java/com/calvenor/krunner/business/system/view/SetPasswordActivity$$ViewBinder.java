/*
 * Binds the payment-password screen's views into SetPasswordActivity's fields and sends submit
 * taps to its onViewClicked. unbind nulls exactly the fields that bind sets, so any field added to
 * bind must also be cleared there.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.PasswordInputView;
import com.calvenor.krunner.widget.TitleBarView;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field
    // description goes into the message. A layout without any of these ids therefore fails at bind
    // time.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.prompt_text, "field 'promptText'");
    target.promptText = (TextView) finder.castView(view, R.id.prompt_text, "field 'promptText'");
    view = (View) finder.findRequiredView(source, R.id.first_pw, "field 'firstPw'");
    target.firstPw = (PasswordInputView) finder.castView(view, R.id.first_pw, "field 'firstPw'");
    view = (View) finder.findRequiredView(source, R.id.confirm_pw, "field 'confirmPw'");
    target.confirmPw = (PasswordInputView) finder.castView(view, R.id.confirm_pw, "field 'confirmPw'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    // view still refers to the submit view found just above, so this listener is attached to the
    // submit button. The debouncing base ignores further taps until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.promptText = null;
    target.firstPw = null;
    target.confirmPw = null;
    target.submit = null;
  }
}
