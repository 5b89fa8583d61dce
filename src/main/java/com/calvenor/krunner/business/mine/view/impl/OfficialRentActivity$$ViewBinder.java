/*
 * Connects an OfficialRentActivity to its layout and routes its clicks. bind finds each required
 * view by id in the source, casts it into the matching field on the target, and attaches listeners
 * that forward to the activity's own handlers. unbind nulls the same six fields afterwards.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OfficialRentActivity$$ViewBinder<T extends OfficialRentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // rent_view and audit_view get separate debouncing listeners but call the same target onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rent_view, "field 'rentView' and method 'onClick'");
    target.rentView = finder.castView(view, R.id.rent_view, "field 'rentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audit_view, "field 'auditView' and method 'onClick'");
    target.auditView = finder.castView(view, R.id.audit_view, "field 'auditView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_view, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.menu_view, "field 'menuView'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList' and method 'onItemClick'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position reaches the target, which subtracts one from it before indexing
        // its order list; the parent, row view and id are dropped.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Only the fields are cleared here; the click and item-click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rentView = null;
    target.auditView = null;
    target.menuView = null;
    target.orderList = null;
    target.noData = null;
  }
}
