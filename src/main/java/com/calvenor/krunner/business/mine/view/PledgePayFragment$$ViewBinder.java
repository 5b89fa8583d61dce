/*
 * Binds the pledge amount text and the pledge button onto PledgePayFragment's fields, and sends
 * button clicks to its no-argument onViewClicked, with rapid repeats dropped by the debouncing
 * listener. The fragment calls ButterKnife.bind with its inflated view, and calls unbind in
 * onDestroyView, which nulls both fields.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class PledgePayFragment$$ViewBinder<T extends PledgePayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pledge_num, "field 'pledgeNum'");
        target.pledgeNum = finder.castView(view, R.id.pledge_num, "field 'pledgeNum'");
        view = finder.findRequiredView(source, R.id.pledge_btn, "field 'pledgeBtn' and method 'onViewClicked'");
        target.pledgeBtn = finder.castView(view, R.id.pledge_btn, "field 'pledgeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pledgeNum = null;
        target.pledgeBtn = null;
    }
}
