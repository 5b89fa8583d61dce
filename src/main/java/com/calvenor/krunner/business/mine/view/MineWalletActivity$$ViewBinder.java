/*
 * Connects MineWalletActivity's annotated fields to views in an inflated layout, and sends clicks
 * on three of those views to the activity's single onClick(View). bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target. unbind only
 * clears those references.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XExpandableListView;

public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with an error that names the quoted
    // description, so each of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.balances, "field 'balances'");
    target.balances = finder.castView(view, R.id.balances, "field 'balances'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onClick'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    // The recharge button, the invoice entry and the pledge row all share the activity's onClick,
    // which tells them apart by view id. The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bill, "field 'mineBill'");
    target.mineBill = finder.castView(view, R.id.mine_bill, "field 'mineBill'");
    view = finder.findRequiredView(source, R.id.invoice_amt, "field 'invoiceAmt'");
    target.invoiceAmt = finder.castView(view, R.id.invoice_amt, "field 'invoiceAmt'");
    view = finder.findRequiredView(source, R.id.invoice_view, "field 'invoiceView' and method 'onClick'");
    target.invoiceView = finder.castView(view, R.id.invoice_view, "field 'invoiceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named pledge_lead but is looked up with R.id.pledge_lead_click. The id, not the
    // field name, must match the layout.
    view = finder.findRequiredView(source, R.id.pledge_lead_click, "field 'pledge_lead' and method 'onClick'");
    target.pledge_lead = finder.castView(view, R.id.pledge_lead_click, "field 'pledge_lead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.have_pay_pledge, "field 'havePayPledge'");
    target.havePayPledge = finder.castView(view, R.id.have_pay_pledge, "field 'havePayPledge'");
    view = finder.findRequiredView(source, R.id.minewallet_bg, "field 'minewalletBg'");
    target.minewalletBg = finder.castView(view, R.id.minewallet_bg, "field 'minewalletBg'");
  }

  /**
   * Sets each bound field back to null so the activity no longer refers to the views. The click
   * listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.balances = null;
    target.recharge = null;
    target.mineBill = null;
    target.invoiceAmt = null;
    target.invoiceView = null;
    target.pledge_lead = null;
    target.havePayPledge = null;
    target.minewalletBg = null;
  }
}
