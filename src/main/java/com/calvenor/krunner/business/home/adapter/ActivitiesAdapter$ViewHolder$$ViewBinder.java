/*
 * Copies the four row views of an ActivitiesAdapter.ViewHolder from the inflated row into its
 * fields, and clears them again on unbind.
 */
package com.calvenor.krunner.business.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ActivitiesAdapter$ViewHolder$$ViewBinder<T extends ActivitiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source and its view must match the field's type; the quoted field name
   * only labels the error raised when either check fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_img, "field 'activityImg'");
    target.activityImg = finder.castView(view, R.id.activity_img, "field 'activityImg'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
    target.activityName = finder.castView(view, R.id.activity_name, "field 'activityName'");
    view = finder.findRequiredView(source, R.id.publish_time, "field 'publishTime'");
    target.publishTime = finder.castView(view, R.id.publish_time, "field 'publishTime'");
    view = finder.findRequiredView(source, R.id.activity_abstract, "field 'activityAbstract'");
    target.activityAbstract = finder.castView(view, R.id.activity_abstract, "field 'activityAbstract'");
  }

  /**
   * Nulling the fields drops the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.activityImg = null;
    target.activityName = null;
    target.publishTime = null;
    target.activityAbstract = null;
  }
}
