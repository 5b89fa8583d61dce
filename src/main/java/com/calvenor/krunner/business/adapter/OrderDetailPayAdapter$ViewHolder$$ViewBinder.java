/*
 * Fills the five text fields of OrderDetailPayAdapter.ViewHolder from a payment row and clears
 * them on unbind. Field names differ from the ids in two places, pay_charge_type feeding
 * chargeType and pay_amount feeding payAmt, so a renamed id must change here and in the holder's
 * Bind annotations alike.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OrderDetailPayAdapter$ViewHolder$$ViewBinder<T extends OrderDetailPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted field description if the row layout lacks that id.
        view = finder.findRequiredView(source, R.id.pay_charge_type, "field 'chargeType'");
        target.chargeType = finder.castView(view, R.id.pay_charge_type, "field 'chargeType'");
        view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
        target.payStatus = finder.castView(view, R.id.pay_status, "field 'payStatus'");
        view = finder.findRequiredView(source, R.id.pay_method, "field 'payMethod'");
        target.payMethod = finder.castView(view, R.id.pay_method, "field 'payMethod'");
        view = finder.findRequiredView(source, R.id.pay_amount, "field 'payAmt'");
        target.payAmt = finder.castView(view, R.id.pay_amount, "field 'payAmt'");
        view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
        target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    }

    @Override public void unbind(T target) {
        target.chargeType = null;
        target.payStatus = null;
        target.payMethod = null;
        target.payAmt = null;
        target.payTime = null;
    }
}
