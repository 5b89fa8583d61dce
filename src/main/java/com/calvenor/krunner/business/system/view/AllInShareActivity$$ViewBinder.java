/*
 * ButterKnife binder for AllInShareActivity: it looks up the required title bar by id and clears
 * it again on unbind.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class AllInShareActivity$$ViewBinder<T extends AllInShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
