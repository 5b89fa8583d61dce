/*
 * Connects an OrderInvoiceActivity to its layout. bind finds each required view by id in the
 * source, casts it to the field's type and stores it on the target, and unbind nulls the same
 * eight fields again. The select-all icon and the take-invoice button also get click listeners
 * that forward to the target's single onClick, which tells them apart by view id.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class OrderInvoiceActivity$$ViewBinder<T extends OrderInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.express_delivery_free, "field 'expressDeliveryFree'");
    target.expressDeliveryFree = finder.castView(view, R.id.express_delivery_free, "field 'expressDeliveryFree'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap on select-all runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_all, "field 'textAll'");
    target.textAll = finder.castView(view, R.id.text_all, "field 'textAll'");
    view = finder.findRequiredView(source, R.id.total_bill, "field 'totalBill'");
    target.totalBill = finder.castView(view, R.id.total_bill, "field 'totalBill'");
    view = finder.findRequiredView(source, R.id.take_invoice, "field 'takeInvoice' and method 'onClick'");
    target.takeInvoice = finder.castView(view, R.id.take_invoice, "field 'takeInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_view, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total_view, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.bill_list, "field 'billList'");
    target.billList = finder.castView(view, R.id.bill_list, "field 'billList'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.expressDeliveryFree = null;
    target.selectAll = null;
    target.textAll = null;
    target.totalBill = null;
    target.takeInvoice = null;
    target.totalView = null;
    target.billList = null;
  }
}
