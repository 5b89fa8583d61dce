/*
 * Binds ContentActivity's title bar and article text view on bind, failing with the quoted field
 * description if either id is missing from the layout, and nulls both fields on unbind.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ContentActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.impl.ContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from reaching views of a layout that has been torn
    // down.
    target.titleBar = null;
    target.contentText = null;
  }
}
