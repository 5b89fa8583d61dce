/*
 * Connects MineInvoiceListActivity's view fields to the views in its layout. It also routes
 * list-row taps and the select-all and next button clicks to the activity's handlers. bind looks
 * up each required view by id, casts it into the matching field and attaches the listeners. unbind
 * clears the same seven fields, so the activity no longer holds those view references.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class MineInvoiceListActivity$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.impl.MineInvoiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The list view also gets an item-click listener that forwards only the row position. The
    // activity's onItemClick subtracts one from it before indexing its history list.
    view = finder.findRequiredView(source, R.id.bill_list, "field 'billList' and method 'onItemClick'");
    target.billList = finder.castView(view, R.id.bill_list, "field 'billList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
    // select_all and next both forward to the same onClick, which branches on the view id. The
    // debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_all, "field 'textAll'");
    target.textAll = finder.castView(view, R.id.text_all, "field 'textAll'");
    view = finder.findRequiredView(source, R.id.total_bill, "field 'totalBill'");
    target.totalBill = finder.castView(view, R.id.total_bill, "field 'totalBill'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_view, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total_view, "field 'totalView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set in bind. The listeners attached in bind stay on the views themselves.
    target.titleBar = null;
    target.billList = null;
    target.selectAll = null;
    target.textAll = null;
    target.totalBill = null;
    target.next = null;
    target.totalView = null;
  }
}
