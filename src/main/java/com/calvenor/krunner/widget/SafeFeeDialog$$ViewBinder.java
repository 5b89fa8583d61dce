/*
 * Wires a SafeFeeDialog to its inflated views. bind looks up each of six ids in the source, casts
 * the view to the field's type and stores it on the target, and unbind clears the same six fields.
 * Taps on confirm, title and got_it all go to one target.onViewClicked(View), which tells them
 * apart by view id.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class SafeFeeDialog$$ViewBinder<T extends SafeFeeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so
    // the layout must already be set when bind runs.
    view = finder.findRequiredView(source, R.id.premium_list, "field 'premiumList'");
    target.premiumList = finder.castView(view, R.id.premium_list, "field 'premiumList'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // DebouncingOnClickListener drops a tap that repeats before the previous one has been handled,
    // so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_view, "field 'safeView'");
    target.safeView = finder.castView(view, R.id.safe_view, "field 'safeView'");
    view = finder.findRequiredView(source, R.id.got_it, "field 'gotIt' and method 'onViewClicked'");
    target.gotIt = finder.castView(view, R.id.got_it, "field 'gotIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.guide_view, "field 'guideView'");
    target.guideView = finder.castView(view, R.id.guide_view, "field 'guideView'");
  }

  @Override public void unbind(T target) {
    // After unbind the fields are null, so the dialog must not touch its views again until bind
    // runs once more.
    target.premiumList = null;
    target.confirm = null;
    target.title = null;
    target.safeView = null;
    target.gotIt = null;
    target.guideView = null;
  }
}
