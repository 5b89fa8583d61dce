/*
 * Connects MineInvoiceEditActivity's view fields and handlers to its layout through ButterKnife's
 * ViewBinder contract. bind looks up each view by id in the source, casts it to the field's
 * declared type and stores it on the target. It then attaches listeners that forward to the
 * activity: both invoice-type checkboxes feed onChanged, and the region and submit views feed
 * onClick. unbind clears the same eighteen fields that bind sets.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class MineInvoiceEditActivity$$ViewBinder<T extends MineInvoiceEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views come from, so source may be an activity or a view. findRequiredView
   * fails with the quoted description when an id is absent, so every id listed here must exist in
   * the inflated layout before bind is called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    // The view is kept in a local so one lookup both fills the field and receives the listener.
    // The description names the method too, because a missing view would break both.
    view = finder.findRequiredView(source, R.id.personal, "field 'personal' and method 'onChanged'");
    target.personal = finder.castView(view, R.id.personal, "field 'personal'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener receives a CompoundButton while onChanged takes a CheckBox, so castParam
        // narrows the first argument. The checked flag is passed through unchanged.
        target.onChanged((CheckBox) finder.castParam(p0, "onCheckedChanged", 0, "onChanged", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.office, "field 'office' and method 'onChanged'");
    target.office = finder.castView(view, R.id.office, "field 'office'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // This is the same handler as the personal checkbox. onChanged tells the two apart by view
        // id, which is how it keeps exactly one of them checked.
        target.onChanged((CheckBox) finder.castParam(p0, "onCheckedChanged", 0, "onChanged", 0), p1);
      }
    });
    target.invoiceAmt = finder.castView(finder.findRequiredView(source, R.id.invoice_amt, "field 'invoiceAmt'"), R.id.invoice_amt, "field 'invoiceAmt'");
    target.invoiceHead = finder.castView(finder.findRequiredView(source, R.id.invoice_head, "field 'invoiceHead'"), R.id.invoice_head, "field 'invoiceHead'");
    target.taxpayerNo = finder.castView(finder.findRequiredView(source, R.id.taxpayer_no, "field 'taxpayerNo'"), R.id.taxpayer_no, "field 'taxpayerNo'");
    target.addressee = finder.castView(finder.findRequiredView(source, R.id.addressee, "field 'addressee'"), R.id.addressee, "field 'addressee'");
    target.phoneNo = finder.castView(finder.findRequiredView(source, R.id.phone_no, "field 'phoneNo'"), R.id.phone_no, "field 'phoneNo'");
    view = finder.findRequiredView(source, R.id.region, "field 'region' and method 'onClick'");
    target.region = finder.castView(view, R.id.region, "field 'region'");
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so a quick double
    // tap opens the region picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.courierFee = finder.castView(finder.findRequiredView(source, R.id.courier_fee, "field 'courierFee'"), R.id.courier_fee, "field 'courierFee'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Submit shares onClick with the region view. Debouncing matters more here, because each
    // accepted tap can send a request or open the payment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invoiceView = finder.castView(finder.findRequiredView(source, R.id.invoice_view, "field 'invoiceView'"), R.id.invoice_view, "field 'invoiceView'");
    target.courierView = finder.castView(finder.findRequiredView(source, R.id.courier_view, "field 'courierView'"), R.id.courier_view, "field 'courierView'");
    target.companyAddress = finder.castView(finder.findRequiredView(source, R.id.company_address, "field 'companyAddress'"), R.id.company_address, "field 'companyAddress'");
    target.companyPhoneNo = finder.castView(finder.findRequiredView(source, R.id.company_phone_no, "field 'companyPhoneNo'"), R.id.company_phone_no, "field 'companyPhoneNo'");
    target.bank = finder.castView(finder.findRequiredView(source, R.id.bank, "field 'bank'"), R.id.bank, "field 'bank'");
    target.bankNo = finder.castView(finder.findRequiredView(source, R.id.bank_no, "field 'bankNo'"), R.id.bank_no, "field 'bankNo'");
  }

  /**
   * Nulls the same fields that bind filled, dropping the activity's references to the views. The
   * listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.personal = null;
    target.office = null;
    target.invoiceAmt = null;
    target.invoiceHead = null;
    target.taxpayerNo = null;
    target.addressee = null;
    target.phoneNo = null;
    target.region = null;
    target.address = null;
    target.courierFee = null;
    target.submit = null;
    target.invoiceView = null;
    target.courierView = null;
    target.companyAddress = null;
    target.companyPhoneNo = null;
    target.bank = null;
    target.bankNo = null;
  }
}
