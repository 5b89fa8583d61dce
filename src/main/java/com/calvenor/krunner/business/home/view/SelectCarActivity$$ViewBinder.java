/*
 * Connects SelectCarActivity's annotated view fields to the views in its inflated layout, and
 * routes taps on the station row, the no-data text and car list rows back to the activity. bind
 * looks up each id in turn and casts it into the matching field. The station row and the no-data
 * text share one click handler, target.onClick, which tells them apart by view id. unbind clears
 * the six field references and leaves the listeners alone.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;

public class SelectCarActivity$$ViewBinder<T extends SelectCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the given description if the id is absent from the
    // layout, so every view here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<TitleBarView>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
    target.stationName = finder.<TextView>castView(view, R.id.station_name, "field 'stationName'");
    view = finder.findRequiredView(source, R.id.station_view, "field 'stationView' and method 'onClick'");
    target.stationView = finder.<LinearLayout>castView(view, R.id.station_view, "field 'stationView'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a double
    // tap on the station row does not open or reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.<NoDataView>castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.rent_reason, "field 'rentReason'");
    target.rentReason = finder.<FrameLayout>castView(view, R.id.rent_reason, "field 'rentReason'");
    view = finder.findRequiredView(source, R.id.car_list, "field 'carListView' and method 'onItemClick'");
    target.carListView = finder.<ListView>castView(view, R.id.car_list, "field 'carListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // The no-data text has no field; only its click is wired, into the same onClick used by the
    // station row.
    view = finder.findRequiredView(source, R.id.no_data_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; code that runs after unbind and touches these fields must expect
   * null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.stationName = null;
    target.stationView = null;
    target.noData = null;
    target.rentReason = null;
    target.carListView = null;
  }
}
