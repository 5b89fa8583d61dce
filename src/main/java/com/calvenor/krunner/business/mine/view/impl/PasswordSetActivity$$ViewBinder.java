/*
 * Binds PasswordSetActivity's title bar and password widget fields from their ids, with no
 * listeners; unbind nulls both fields.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class PasswordSetActivity$$ViewBinder<T extends PasswordSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pwd_view, "field 'pwdView'");
    target.pwdView = finder.castView(view, R.id.pwd_view, "field 'pwdView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.pwdView = null;
  }
}
