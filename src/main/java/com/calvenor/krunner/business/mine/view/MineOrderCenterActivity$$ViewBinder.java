/*
 * Connects the order-center screen's layout views to the matching fields of
 * MineOrderCenterActivity by resource id, and sends taps on the order list to the activity's
 * onItemClick. bind must run after the layout is in place, because findRequiredView looks each id
 * up in the given source. unbind clears the same seven fields that bind sets.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class MineOrderCenterActivity$$ViewBinder<T extends MineOrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.time_total, "field 'timeTotal'");
    target.timeTotal = finder.castView(view, R.id.time_total, "field 'timeTotal'");
    view = finder.findRequiredView(source, R.id.mileage_total, "field 'mileageTotal'");
    target.mileageTotal = finder.castView(view, R.id.mileage_total, "field 'mileageTotal'");
    view = finder.findRequiredView(source, R.id.num_total, "field 'numTotal'");
    target.numTotal = finder.castView(view, R.id.num_total, "field 'numTotal'");
    // findRequiredView reports this description when the id is missing, so the message names both
    // the field and the click handler that depend on this view.
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'onItemClick'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          // Only the raw adapter position is passed on; the activity subtracts one from it before
          // it indexes its own list.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.number_view, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.number_view, "field 'numberView'");
  }

  /**
   * After unbind the activity's view fields are null, so no code may touch these views after this
   * call.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.timeTotal = null;
    target.mileageTotal = null;
    target.numTotal = null;
    target.orderList = null;
    target.noData = null;
    target.numberView = null;
  }
}
