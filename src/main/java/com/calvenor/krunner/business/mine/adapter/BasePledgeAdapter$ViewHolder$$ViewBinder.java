/*
 * Binds the fee text, status image and pay text of a BasePledgeAdapter.ViewHolder by id. Binding
 * fails on the first id that is missing or has the wrong type. unbind nulls the same three fields.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class BasePledgeAdapter$ViewHolder$$ViewBinder<T extends BasePledgeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_pledge_fee, "field 'basePledgeFee'");
        target.basePledgeFee = finder.castView(view, R.id.base_pledge_fee, "field 'basePledgeFee'");
        view = finder.findRequiredView(source, R.id.base_pledge_flag, "field 'basePledgeFlag'");
        target.basePledgeFlag = finder.castView(view, R.id.base_pledge_flag, "field 'basePledgeFlag'");
        view = finder.findRequiredView(source, R.id.pay_base_pledge, "field 'payBasePledge'");
        target.payBasePledge = finder.castView(view, R.id.pay_base_pledge, "field 'payBasePledge'");
    }

    /**
     * Clears exactly the three fields that bind sets.
     */
    @Override public void unbind(T target) {
        target.basePledgeFee = null;
        target.basePledgeFlag = null;
        target.payBasePledge = null;
    }
}
