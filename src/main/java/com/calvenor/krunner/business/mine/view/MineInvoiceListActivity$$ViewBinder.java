/*
 * Generated ButterKnife binder for MineInvoiceListActivity: bind looks up each annotated view in
 * the inflated layout, casts it into the matching activity field, and attaches the click and
 * item-click listeners that call back into the activity. unbind clears the same fields. Binding
 * must happen before the activity touches any of these fields, and every id must be present in the
 * layout.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class MineInvoiceListActivity$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.MineInvoiceListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from source. The description string only labels
   * that failure, so a layout without one of these ids stops binding at that point.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bill_list, "field 'billList' and method 'onItemClick'");
    target.billList = finder.castView(view, R.id.bill_list, "field 'billList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so one tap cannot start the next step twice. Both select-all and next share the
    // activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_view, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total_view, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.express_delivery_free, "field 'expressDeliveryFree'");
    target.expressDeliveryFree = finder.castView(view, R.id.express_delivery_free, "field 'expressDeliveryFree'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding the views. The listeners attached
   * in bind are left on the views.
   */
  public void unbind(T target) {
    target.titleBar = null;
    target.billList = null;
    target.selectAll = null;
    target.textAll = null;
    target.totalBill = null;
    target.next = null;
    target.totalView = null;
    target.expressDeliveryFree = null;
  }
}
