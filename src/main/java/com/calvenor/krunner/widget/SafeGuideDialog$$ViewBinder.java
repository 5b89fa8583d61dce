/*
 * Wires a SafeGuideDialog to its views. bind stores the required safe_view and got_it image views
 * on the target and sends debounced got_it taps to target.onViewClicked(), which takes no
 * arguments. unbind clears both fields.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class SafeGuideDialog$$ViewBinder<T extends SafeGuideDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.safe_view, "field 'safeView'");
    target.safeView = finder.castView(view, R.id.safe_view, "field 'safeView'");
    view = finder.findRequiredView(source, R.id.got_it, "field 'gotIt' and method 'onViewClicked'");
    target.gotIt = finder.castView(view, R.id.got_it, "field 'gotIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Once cleared, the views can't be used until bind runs again.
    target.safeView = null;
    target.gotIt = null;
  }
}
