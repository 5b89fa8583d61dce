/*
 * Binds MineOrderEditActivity's title bar and order list fields to their views by id, and clears
 * both references on unbind.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class MineOrderEditActivity$$ViewBinder<T extends MineOrderEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.orderList = null;
  }
}
