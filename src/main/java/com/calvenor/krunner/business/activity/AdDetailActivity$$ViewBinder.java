/*
 * Binds AdDetailActivity's three views by id into its package-visible fields and clears them again
 * on unbind. findRequiredView fails when an id is missing from the layout; the string names the
 * field in that error.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class AdDetailActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.AdDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ad_photo, "field 'adPhoto'");
    target.adPhoto = finder.castView(view, R.id.ad_photo, "field 'adPhoto'");
    view = finder.findRequiredView(source, R.id.ad_content, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.ad_content, "field 'adContent'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.adPhoto = null;
    target.adContent = null;
  }
}
