/*
 * Fills SesameToCreditActivity's title bar and web view fields from the layout, and clears them on
 * unbind.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class SesameToCreditActivity$$ViewBinder<T extends SesameToCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a missing id or wrong view type raises an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.webView = null;
  }
}
