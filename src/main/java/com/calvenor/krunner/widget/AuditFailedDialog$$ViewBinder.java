/*
 * Connects an AuditFailedDialog to its three views. bind looks up each view by id, casts it into
 * the matching field and gives the retry view a debounced click listener that calls onViewClicked.
 * unbind clears those fields. A missing id fails here during bind instead of leaving a field null.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class AuditFailedDialog$$ViewBinder<T extends com.calvenor.krunner.widget.AuditFailedDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a failed lookup reports everything that
    // depends on this id.
    view = finder.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = finder.castView(view, R.id.retry, "field 'retry'");
    // The listener goes on the retry view just found, before the local is reused for the next
    // lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.failed_reason, "field 'failedReason'");
    target.failedReason = finder.castView(view, R.id.failed_reason, "field 'failedReason'");
    view = finder.findRequiredView(source, R.id.reason_view, "field 'reasonView'");
    target.reasonView = finder.castView(view, R.id.reason_view, "field 'reasonView'");
  }

  @Override
  public void unbind(T target) {
    target.retry = null;
    target.failedReason = null;
    target.reasonView = null;
  }
}
