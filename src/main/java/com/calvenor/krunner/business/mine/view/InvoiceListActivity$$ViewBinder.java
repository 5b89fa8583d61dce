/*
 * Binds InvoiceListActivity's six view fields and wires its events: a row tap on invoice_list
 * calls onItemClick with the row position, and taps on recharge_invoice and order_invoice both go
 * to onViewClicked, which tells them apart by view id. unbind nulls the fields but leaves the
 * listeners on the views.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XListView;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.invoice_list, "field 'invoiceList' and method 'onItemClick'");
        target.invoiceList = finder.castView(view, R.id.invoice_list, "field 'invoiceList'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position argument is forwarded; the clicked view and row id are
                // dropped.
                target.onItemClick(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_invoice, "field 'rechargeInvoice' and method 'onViewClicked'");
        target.rechargeInvoice = finder.castView(view, R.id.recharge_invoice, "field 'rechargeInvoice'");
        // ButterKnife's DebouncingOnClickListener ignores a second click arriving in the same
        // frame as the first, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same debounced route as recharge_invoice; the switch on getId in onViewClicked is what
        // separates the two.
        view = finder.findRequiredView(source, R.id.order_invoice, "field 'orderInvoice' and method 'onViewClicked'");
        target.orderInvoice = finder.castView(view, R.id.order_invoice, "field 'orderInvoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.prompt_text, "field 'promptText'");
        target.promptText = finder.castView(view, R.id.prompt_text, "field 'promptText'");
    }

    @Override
    public void unbind(T target) {
        target.bottomView = null;
        target.titleBar = null;
        target.invoiceList = null;
        target.rechargeInvoice = null;
        target.orderInvoice = null;
        target.promptText = null;
    }
}
