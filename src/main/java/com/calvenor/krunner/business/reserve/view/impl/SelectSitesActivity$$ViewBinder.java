/*
 * Connects SelectSitesActivity's view fields and click handlers to the inflated layout. bind looks
 * up each view id from source, casts it to the field's type and stores it on target. The two
 * tappable text views and the site list route their events back to the activity's onClick and
 * onItemClick. unbind clears the same twelve fields, so a target should not touch its views after
 * that call.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class SelectSitesActivity$$ViewBinder<T extends SelectSitesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so binding fails if the layout lacks any of these ids; the quoted
   * description names the field, and the method where one is bound, when reporting that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_img, "field 'locationImg'");
    target.locationImg = finder.castView(view, R.id.location_img, "field 'locationImg'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.walk_time, "field 'walkTime'");
    target.walkTime = finder.castView(view, R.id.walk_time, "field 'walkTime'");
    view = finder.findRequiredView(source, R.id.navi_view, "field 'naviView'");
    target.naviView = finder.castView(view, R.id.navi_view, "field 'naviView'");
    view = finder.findRequiredView(source, R.id.station_name, "field 'stationName' and method 'onClick'");
    target.stationName = finder.castView(view, R.id.station_name, "field 'stationName'");
    // The debouncing listener passes a rapid repeat tap through only once, which keeps a double
    // tap on the station name from opening the picture screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.station_position, "field 'stationPosition'");
    target.stationPosition = finder.castView(view, R.id.station_position, "field 'stationPosition'");
    view = finder.findRequiredView(source, R.id.site_info, "field 'siteInfo'");
    target.siteInfo = finder.castView(view, R.id.site_info, "field 'siteInfo'");
    view = finder.findRequiredView(source, R.id.conform_sites, "field 'conformSites' and method 'onClick'");
    target.conformSites = finder.castView(view, R.id.conform_sites, "field 'conformSites'");
    // Tapping confirm finishes the activity, and debouncing stops a second tap from firing onClick
    // again while it is finishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.site_list, "field 'siteListView' and method 'onItemClick'");
    target.siteListView = finder.castView(view, R.id.site_list, "field 'siteListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.locationImg = null;
    target.locationBtn = null;
    target.titleBar = null;
    target.distance = null;
    target.walkTime = null;
    target.naviView = null;
    target.stationName = null;
    target.stationPosition = null;
    target.siteInfo = null;
    target.conformSites = null;
    target.siteListView = null;
  }
}
