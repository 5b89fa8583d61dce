/*
 * Binds the title bar, violation list and empty view of a ViolationListActivity, and routes list
 * item clicks to the activity's onItemClick with the clicked position. unbind nulls the same three
 * fields.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ViolationListActivity$$ViewBinder<T extends ViolationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.violation_list, "field 'violationListView' and method 'onItemClick'");
    target.violationListView = finder.castView(view, R.id.violation_list, "field 'violationListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the raw position is forwarded; the activity itself allows for the header row at
          // position 0.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.no_violation_view, "field 'noViolationView'");
    target.noViolationView = finder.castView(view, R.id.no_violation_view, "field 'noViolationView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.violationListView = null;
    target.noViolationView = null;
  }
}
