/*
 * Fills PublicMsgDetailActivity's title bar and message text fields from the layout, and clears
 * them on unbind.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class PublicMsgDetailActivity$$ViewBinder<T extends com.calvenor.krunner.business.home.view.PublicMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required: a missing id or a view of the wrong type raises an error naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.msg_content, "field 'msgContent'");
    target.msgContent = finder.castView(view, R.id.msg_content, "field 'msgContent'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.msgContent = null;
  }
}
