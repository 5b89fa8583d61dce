/*
 * ButterKnife binder for UserGuideActivity. It fills the title bar, list and empty-state text,
 * sends item clicks to onItemClick with only the position, and clears the fields on unbind.
 */
package com.calvenor.krunner.business.system.view.iml;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.guide_list, "field 'guideList' and method 'onItemClick'");
    target.guideList = finder.castView(view, R.id.guide_list, "field 'guideList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.guideList = null;
    target.noData = null;
  }
}
