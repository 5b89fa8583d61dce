/*
 * Looks up the title bar and the vista list in VistaActivity's layout and casts them into its
 * fields, failing at bind time if either id is missing. unbind clears both fields and no listeners
 * are attached.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class VistaActivity$$ViewBinder<T extends VistaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<TitleBarView>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vista, "field 'vista'");
    target.vista = finder.<XListView>castView(view, R.id.vista, "field 'vista'");
  }

  /**
   * After unbind, code that reads these fields must expect null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.vista = null;
  }
}
