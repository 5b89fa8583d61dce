/*
 * Connects MineOrderCenterActivity's fields to its layout views: the title bar, four summary text
 * views, the order list and the no-data view. bind looks up and casts each required view and
 * forwards list-row taps, by position only, to the activity's onItemClick. unbind nulls the seven
 * fields again.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class MineOrderCenterActivity$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.impl.MineOrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.time_total, "field 'timeTotal'");
    target.timeTotal = finder.castView(view, R.id.time_total, "field 'timeTotal'");
    view = finder.findRequiredView(source, R.id.mileage_total, "field 'mileageTotal'");
    target.mileageTotal = finder.castView(view, R.id.mileage_total, "field 'mileageTotal'");
    view = finder.findRequiredView(source, R.id.num_total, "field 'numTotal'");
    target.numTotal = finder.castView(view, R.id.num_total, "field 'numTotal'");
    view = finder.findRequiredView(source, R.id.untreated_stroke, "field 'untreatedStroke'");
    target.untreatedStroke = finder.castView(view, R.id.untreated_stroke, "field 'untreatedStroke'");
    // The position passed on is the raw list-view position. The activity subtracts one from it
    // before indexing its order list.
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'onItemClick'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references. The item-click listener set in bind stays attached to the
    // list view.
    target.titleBar = null;
    target.timeTotal = null;
    target.mileageTotal = null;
    target.numTotal = null;
    target.untreatedStroke = null;
    target.orderList = null;
    target.noData = null;
  }
}
