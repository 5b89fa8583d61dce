/*
 * Wires GuideDetailActivity's title bar and guide image to their layout views on bind, and clears
 * both fields on unbind so the activity no longer holds those views.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class GuideDetailActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.GuideDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.guide_photo, "field 'guidePhoto'");
    target.guidePhoto = finder.castView(view, R.id.guide_photo, "field 'guidePhoto'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.guidePhoto = null;
  }
}
