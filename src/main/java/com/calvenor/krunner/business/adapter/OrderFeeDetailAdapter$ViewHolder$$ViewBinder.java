/*
 * Binds the rent, day amount and premium views of an order fee row to
 * OrderFeeDetailAdapter.ViewHolder fields, and clears them again on unbind.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OrderFeeDetailAdapter$ViewHolder$$ViewBinder<T extends OrderFeeDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted field description if the row layout lacks the id. castView
     * then converts the view to the field's type: TextView for five fields, and RelativeLayout for
     * premiumTypeView, which the adapter shows or hides as the extra-premium row.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rent_days, "field 'rentDays'");
        target.rentDays = finder.castView(view, R.id.rent_days, "field 'rentDays'");
        view = finder.findRequiredView(source, R.id.day_amt, "field 'dayAmt'");
        target.dayAmt = finder.castView(view, R.id.day_amt, "field 'dayAmt'");
        view = finder.findRequiredView(source, R.id.premium_base_fee, "field 'premiumBaseFee'");
        target.premiumBaseFee = finder.castView(view, R.id.premium_base_fee, "field 'premiumBaseFee'");
        view = finder.findRequiredView(source, R.id.premium_type, "field 'premiumType'");
        target.premiumType = finder.castView(view, R.id.premium_type, "field 'premiumType'");
        view = finder.findRequiredView(source, R.id.premium_type_fee, "field 'premiumTypeFee'");
        target.premiumTypeFee = finder.castView(view, R.id.premium_type_fee, "field 'premiumTypeFee'");
        view = finder.findRequiredView(source, R.id.premium_type_view, "field 'premiumTypeView'");
        target.premiumTypeView = finder.castView(view, R.id.premium_type_view, "field 'premiumTypeView'");
    }

    /**
     * Nulls all six fields so the holder stops referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.rentDays = null;
        target.dayAmt = null;
        target.premiumBaseFee = null;
        target.premiumType = null;
        target.premiumTypeFee = null;
        target.premiumTypeView = null;
    }
}
