/*
 * Binds the share screen's title bar, code text and share button to their fields and sends
 * debounced button clicks to onViewClicked. unbind nulls the three fields and leaves the listener
 * on the button.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class CouponShareActivity$$ViewBinder<T extends CouponShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // Each lookup fails with its quoted text when the id is missing from the layout, and
        // castView fails when the widget type differs from the field.
        view = finder.findRequiredView(source, R.id.coupon_code, "field 'couponCode'");
        target.couponCode = (TextView) finder.castView(view, R.id.coupon_code, "field 'couponCode'");
        view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = (Button) finder.castView(view, R.id.share, "field 'share'");
        // The debouncing listener drops a second tap that arrives right after the first, so one
        // tap starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.couponCode = null;
        target.share = null;
    }
}
