/*
 * Fills the four views of a SiteListAdapter row holder by looking each one up by id in the
 * inflated row and casting it to the field's declared type. unbind clears all four fields. The
 * quoted descriptions use the holder's own field names, such as detailNam and siteStreetSecen, and
 * these names appear in the error when a view is missing.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class SiteListAdapter$ViewHolder$$ViewBinder<T extends SiteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_detail_name, "field 'detailNam'");
    target.detailNam = finder.castView(view, R.id.site_detail_name, "field 'detailNam'");
    view = finder.findRequiredView(source, R.id.site_distance, "field 'siteDistance'");
    target.siteDistance = finder.castView(view, R.id.site_distance, "field 'siteDistance'");
    // The street-view entry is a layout container assigned to the holder's LinearLayout field, so
    // any other view type at this id would fail the cast.
    view = finder.findRequiredView(source, R.id.site_street_scene_ll, "field 'siteStreetSecen'");
    target.siteStreetSecen = finder.castView(view, R.id.site_street_scene_ll, "field 'siteStreetSecen'");
  }

  @Override public void unbind(T target) {
    target.siteName = null;
    target.detailNam = null;
    target.siteDistance = null;
    target.siteStreetSecen = null;
  }
}
