/*
 * Connects CreditManageActivity's four annotated fields to views in its inflated layout and clears
 * them again; bind must run before the activity touches creditPledge, sesameCredit, creditFrame or
 * titleBar, and after unbind those fields are null.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class CreditManageActivity$$ViewBinder<T extends CreditManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is absent from the source
        // layout, and castView fails if the view found is not the field's declared type.
        view = finder.findRequiredView(source, R.id.credit_pledge, "field 'creditPledge'");
        target.creditPledge = finder.castView(view, R.id.credit_pledge, "field 'creditPledge'");
        view = finder.findRequiredView(source, R.id.sesame_credit, "field 'sesameCredit'");
        target.sesameCredit = finder.castView(view, R.id.sesame_credit, "field 'sesameCredit'");
        view = finder.findRequiredView(source, R.id.credit_frame, "field 'creditFrame'");
        target.creditFrame = finder.castView(view, R.id.credit_frame, "field 'creditFrame'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.creditPledge = null;
        target.sesameCredit = null;
        target.creditFrame = null;
        target.titleBar = null;
    }
}
