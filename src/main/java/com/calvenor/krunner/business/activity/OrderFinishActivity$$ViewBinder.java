/*
 * Binds the title bar and the two action texts of OrderFinishActivity, and routes clicks on both
 * actions to the one onViewClicked method, which tells them apart by view id; unbind clears the
 * three fields.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OrderFinishActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.OrderFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.look_order, "field 'lookOrder' and method 'onViewClicked'");
    target.lookOrder = finder.castView(view, R.id.look_order, "field 'lookOrder'");
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a quick double tap does not open the order detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_done, "field 'finishDone' and method 'onViewClicked'");
    target.finishDone = finder.castView(view, R.id.finish_done, "field 'finishDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped here; the click listeners stay on the views
    // themselves.
    target.titleBar = null;
    target.lookOrder = null;
    target.finishDone = null;
  }
}
