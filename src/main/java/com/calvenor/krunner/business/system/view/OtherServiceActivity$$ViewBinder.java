/*
 * Binds the views of OtherServiceActivity's layout to its fields, wires clicks, and clears those
 * fields again on unbind. bind looks up each view by id under source through finder, casts it to
 * the field's type and stores it on target. The violation and payment rows also get a listener
 * that passes the clicked view to target.onViewClicked, so that one method tells the two rows
 * apart by id. unbind nulls the same seven fields so the activity no longer holds its views.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class OtherServiceActivity$$ViewBinder<T extends OtherServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is missing, binding fails, and the quoted text names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.count_view, "field 'countView'");
    target.countView = finder.castView(view, R.id.count_view, "field 'countView'");
    view = finder.findRequiredView(source, R.id.violation_view, "field 'violationView' and method 'onViewClicked'");
    target.violationView = finder.castView(view, R.id.violation_view, "field 'violationView'");
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_view, "field 'paymentView' and method 'onViewClicked'");
    target.paymentView = finder.castView(view, R.id.payment_view, "field 'paymentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.num_view, "field 'numView'");
    target.numView = finder.castView(view, R.id.num_view, "field 'numView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.count = null;
    target.countView = null;
    target.violationView = null;
    target.paymentView = null;
    target.num = null;
    target.numView = null;
  }
}
