/*
 * Connects the views of ChargingPileListActivity to its fields and forwards ListView item clicks
 * to onItemClick. Each view is found by id and cast to its field's type, and unbind sets the same
 * fields back to null.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class ChargingPileListActivity$$ViewBinder<T extends ChargingPileListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_detail_address, "field 'siteDetailAddress'");
    target.siteDetailAddress = finder.castView(view, R.id.site_detail_address, "field 'siteDetailAddress'");
    view = finder.findRequiredView(source, R.id.charging_piles, "field 'chargingPiles' and method 'onItemClick'");
    // The view is cast to AdapterView, so the charging_piles view must be an AdapterView for the
    // listener to be attached.
    target.chargingPiles = finder.castView(view, R.id.charging_piles, "field 'chargingPiles'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position p2 is forwarded. The parent, the row view and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.next_view, "field 'nextView'");
    target.nextView = finder.castView(view, R.id.next_view, "field 'nextView'");
  }

  /**
   * The item click listener remains set on the ListView after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.siteName = null;
    target.siteDetailAddress = null;
    target.chargingPiles = null;
    target.nextView = null;
  }
}
