/*
 * Connects InvoiceDetailActivity's title bar and ten text views to views in its layout by id, and
 * nulls all eleven fields in unbind so the activity no longer holds them. The activity's init
 * writes to every text field, so these views must be bound before it runs.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class InvoiceDetailActivity$$ViewBinder<T extends InvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is missing from the inflated
        // layout; castView fails the same way if the found view is not the field's type, such as a
        // view under add_time that is not a TextView.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.add_time, "field 'addTime'");
        target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
        view = finder.findRequiredView(source, R.id.invoice_status, "field 'invoiceStatus'");
        target.invoiceStatus = finder.castView(view, R.id.invoice_status, "field 'invoiceStatus'");
        view = finder.findRequiredView(source, R.id.invoice_head, "field 'invoiceHead'");
        target.invoiceHead = finder.castView(view, R.id.invoice_head, "field 'invoiceHead'");
        view = finder.findRequiredView(source, R.id.invoice_content, "field 'invoiceContent'");
        target.invoiceContent = finder.castView(view, R.id.invoice_content, "field 'invoiceContent'");
        view = finder.findRequiredView(source, R.id.invoice_amt, "field 'invoiceAmt'");
        target.invoiceAmt = finder.castView(view, R.id.invoice_amt, "field 'invoiceAmt'");
        view = finder.findRequiredView(source, R.id.phone_no, "field 'phoneNo'");
        target.phoneNo = finder.castView(view, R.id.phone_no, "field 'phoneNo'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.express_company, "field 'expressCompany'");
        target.expressCompany = finder.castView(view, R.id.express_company, "field 'expressCompany'");
        view = finder.findRequiredView(source, R.id.express_no, "field 'expressNo'");
        target.expressNo = finder.castView(view, R.id.express_no, "field 'expressNo'");
        view = finder.findRequiredView(source, R.id.addressee, "field 'addressee'");
        target.addressee = finder.castView(view, R.id.addressee, "field 'addressee'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is reset here, so a field added to one method also needs adding
        // to the other to keep the two in step.
        target.titleBar = null;
        target.addTime = null;
        target.invoiceStatus = null;
        target.invoiceHead = null;
        target.invoiceContent = null;
        target.invoiceAmt = null;
        target.phoneNo = null;
        target.address = null;
        target.expressCompany = null;
        target.expressNo = null;
        target.addressee = null;
    }
}
