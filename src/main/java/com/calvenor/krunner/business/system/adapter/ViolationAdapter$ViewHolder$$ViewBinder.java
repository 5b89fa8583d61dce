/*
 * Fills and clears the six text view fields of a violation row holder. bind looks up each required
 * view by its id in the source and casts it into the matching field: number, time, content, fine,
 * deduction and status. unbind sets every one of those fields back to null.
 */
package com.calvenor.krunner.business.system.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ViolationAdapter$ViewHolder$$ViewBinder<T extends ViolationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the field's description when the id is absent, so the row layout must
    // define all six ids.
    view = finder.findRequiredView(source, R.id.violation_no, "field 'violationNo'");
    target.violationNo = finder.castView(view, R.id.violation_no, "field 'violationNo'");
    view = finder.findRequiredView(source, R.id.violation_time, "field 'violationTime'");
    target.violationTime = finder.castView(view, R.id.violation_time, "field 'violationTime'");
    view = finder.findRequiredView(source, R.id.violation_content, "field 'violationContent'");
    target.violationContent = finder.castView(view, R.id.violation_content, "field 'violationContent'");
    view = finder.findRequiredView(source, R.id.fine, "field 'fine'");
    target.fine = finder.castView(view, R.id.fine, "field 'fine'");
    view = finder.findRequiredView(source, R.id.deduction, "field 'deduction'");
    target.deduction = finder.castView(view, R.id.deduction, "field 'deduction'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  /**
   * Releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.violationNo = null;
    target.violationTime = null;
    target.violationContent = null;
    target.fine = null;
    target.deduction = null;
    target.status = null;
  }
}
