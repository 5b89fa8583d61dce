/*
 * Binds the five option rows of a CarGuideDialog by id into its fields. Each row gets a debounced
 * click listener that forwards the clicked view to the single onViewClicked(View) method, which
 * tells the rows apart by id. unbind clears the five fields. Every lookup is required, so a layout
 * that lacks any of these ids fails when bind runs.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class CarGuideDialog$$ViewBinder<T extends com.calvenor.krunner.widget.CarGuideDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local is reused for each row, and each listener is attached right after its lookup,
    // so it lands on the row just found.
    view = finder.findRequiredView(source, R.id.use_guide_view, "field 'useGuideView' and method 'onViewClicked'");
    target.useGuideView = finder.castView(view, R.id.use_guide_view, "field 'useGuideView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, and the dialog's switch reads its id to pick the destination.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.billing_rule_view, "field 'billingRuleView' and method 'onViewClicked'");
    target.billingRuleView = finder.castView(view, R.id.billing_rule_view, "field 'billingRuleView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help_center, "field 'userHelpCenter' and method 'onViewClicked'");
    target.userHelpCenter = finder.castView(view, R.id.user_help_center, "field 'userHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_report, "field 'feedbackReport' and method 'onViewClicked'");
    target.feedbackReport = finder.castView(view, R.id.feedback_report, "field 'feedbackReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onViewClicked'");
    target.contactService = finder.castView(view, R.id.contact_service, "field 'contactService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the dialog's hold on its rows. The listeners stay set on the
    // views themselves.
    target.useGuideView = null;
    target.billingRuleView = null;
    target.userHelpCenter = null;
    target.feedbackReport = null;
    target.contactService = null;
  }
}
