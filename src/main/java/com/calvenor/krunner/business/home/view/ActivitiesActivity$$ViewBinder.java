/*
 * Wires three views from the inflated ActivitiesActivity layout into the activity's fields by
 * resource id, and forwards item clicks on the list to the activity's onItemClick. The views must
 * exist when bind runs, and unbind clears the same three fields.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ActivitiesActivity$$ViewBinder<T extends com.calvenor.krunner.business.home.view.ActivitiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // One lookup of the list view serves both the msgList field and its click listener.
    view = finder.findRequiredView(source, R.id.msg_list, "field 'msgList' and method 'onItemClick'");
    target.msgList = finder.castView(view, R.id.msg_list, "field 'msgList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on; the parent, row view and row id arguments are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.msgList = null;
    target.noData = null;
  }
}
