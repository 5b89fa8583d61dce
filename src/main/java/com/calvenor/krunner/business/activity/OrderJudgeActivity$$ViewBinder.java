/*
 * Binds OrderJudgeActivity's title bar, result and amount texts, three rating bars, submit button
 * and content field by id. Taps on the submit button go through a debouncing listener to
 * onViewClicked. unbind nulls all eight fields.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OrderJudgeActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.OrderJudgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.result_text, "field 'resultText'");
    target.resultText = finder.castView(view, R.id.result_text, "field 'resultText'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmtText'");
    target.payAmtText = finder.castView(view, R.id.pay_amt, "field 'payAmtText'");
    view = finder.findRequiredView(source, R.id.appearance, "field 'appearance'");
    target.appearance = finder.castView(view, R.id.appearance, "field 'appearance'");
    view = finder.findRequiredView(source, R.id.trim, "field 'trim'");
    target.trim = finder.castView(view, R.id.trim, "field 'trim'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    // submit_judge is both a field and a click source, so its required-view lookup names both the
    // field and the method in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.submit_judge, "field 'submitJudge' and method 'onViewClicked'");
    target.submitJudge = finder.castView(view, R.id.submit_judge, "field 'submitJudge'");
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here.
    target.titleBar = null;
    target.resultText = null;
    target.payAmtText = null;
    target.appearance = null;
    target.trim = null;
    target.experience = null;
    target.submitJudge = null;
    target.content = null;
  }
}
