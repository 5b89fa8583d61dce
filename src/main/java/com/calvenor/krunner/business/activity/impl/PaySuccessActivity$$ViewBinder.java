/*
 * Connects the activity's layout views to its fields and routes taps on the look_info view to the
 * activity's onClick. bind finds each id under source with findRequiredView, casts the view to the
 * field's declared type with castView and assigns it. The description string appears only in the
 * error raised when a view is missing or has the wrong type. unbind sets the same ten fields back
 * to null so the activity stops referencing its views.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.line_text_view, "field 'lineTextView'");
    target.lineTextView = finder.castView(view, R.id.line_text_view, "field 'lineTextView'");
    view = finder.findRequiredView(source, R.id.total_cost, "field 'totalCost'");
    target.totalCost = finder.castView(view, R.id.total_cost, "field 'totalCost'");
    // The description names both the field and the click method because this one view serves both,
    // and the same view local also receives the listener below.
    view = finder.findRequiredView(source, R.id.look_info, "field 'lookInfo' and method 'onClick'");
    target.lookInfo = finder.castView(view, R.id.look_info, "field 'lookInfo'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gasoline, "field 'gasoline'");
    target.gasoline = finder.castView(view, R.id.gasoline, "field 'gasoline'");
    view = finder.findRequiredView(source, R.id.pm, "field 'pm'");
    target.pm = finder.castView(view, R.id.pm, "field 'pm'");
    view = finder.findRequiredView(source, R.id.tree, "field 'tree'");
    target.tree = finder.castView(view, R.id.tree, "field 'tree'");
    view = finder.findRequiredView(source, R.id.p_stroke_info, "field 'pStrokeInfo'");
    target.pStrokeInfo = finder.castView(view, R.id.p_stroke_info, "field 'pStrokeInfo'");
    view = finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
    target.servicePhone = finder.castView(view, R.id.service_phone, "field 'servicePhone'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, R.id.prompt, "field 'prompt'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lineTextView = null;
    target.totalCost = null;
    target.lookInfo = null;
    target.gasoline = null;
    target.pm = null;
    target.tree = null;
    target.pStrokeInfo = null;
    target.servicePhone = null;
    target.prompt = null;
  }
}
