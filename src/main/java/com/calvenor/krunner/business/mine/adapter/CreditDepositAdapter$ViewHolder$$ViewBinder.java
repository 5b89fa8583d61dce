/*
 * Fills the five widget fields of a CreditDepositAdapter row holder from an inflated row view, and
 * clears them again. bind looks up each id in the source view and casts the result to the field's
 * declared type, so the row layout must hold every id with a matching widget class. unbind nulls
 * the same five fields.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CreditDepositAdapter$ViewHolder$$ViewBinder<T extends CreditDepositAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of the wrong class, fails with an error that
   * names the quoted field, so a mismatched layout shows up on the first bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credit_title, "field 'creditTile'");
    target.creditTile = finder.castView(view, R.id.credit_title, "field 'creditTile'");
    view = finder.findRequiredView(source, R.id.credit_pledge_fee, "field 'creditPledgeFee'");
    target.creditPledgeFee = finder.castView(view, R.id.credit_pledge_fee, "field 'creditPledgeFee'");
    view = finder.findRequiredView(source, R.id.credit_pledge_status, "field 'creditPledgeStatus'");
    target.creditPledgeStatus = finder.castView(view, R.id.credit_pledge_status, "field 'creditPledgeStatus'");
    view = finder.findRequiredView(source, R.id.need_pay_view, "field 'needPayView'");
    target.needPayView = finder.castView(view, R.id.need_pay_view, "field 'needPayView'");
    view = finder.findRequiredView(source, R.id.need_pay_fee, "field 'needPayFee'");
    target.needPayFee = finder.castView(view, R.id.need_pay_fee, "field 'needPayFee'");
  }

  /**
   * After this runs, the holder no longer references the row's views, and any later read of these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.creditTile = null;
    target.creditPledgeFee = null;
    target.creditPledgeStatus = null;
    target.needPayView = null;
    target.needPayFee = null;
  }
}
