/*
 * Connects the coupon screen's six fields to layout views and forwards three kinds of events to
 * the screen. bind finds and casts each view by id and adds a text watcher whose onTextChanged
 * calls codeTextChange with the current text. It also gives the exchange button and the
 * expired-coupon row debouncing listeners that both call onClick. unbind nulls the six field
 * references and leaves the watcher and listeners in place.
 */
package com.calvenor.krunner.business.mine.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XCustomListView;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // Each findRequiredView fails with its quoted description when the id is missing, so the
        // layout must hold all six ids.
        view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponListView'");
        target.couponListView = (XCustomListView) finder.castView(view, R.id.coupon_list, "field 'couponListView'");
        view = finder.findRequiredView(source, R.id.coupon_code_input, "field 'couponCodeInput' and method 'codeTextChange'");
        target.couponCodeInput = (EditText) finder.castView(view, R.id.coupon_code_input, "field 'couponCodeInput'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(
                CharSequence p0,
                int p1,
                int p2,
                int p3
            ) {
                // p0 is the whole current text, not just the changed span, so codeTextChange can
                // test its length directly.
                target.codeTextChange(p0);
            }

            // Only onTextChanged is bound to a handler, so this callback and afterTextChanged do
            // nothing.
            @Override public void beforeTextChanged(
                CharSequence s,
                int start,
                int count,
                int after
            ) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.exchange_coupon, "field 'exchangeCoupon' and method 'onClick'");
        target.exchangeCoupon = (TextView) finder.castView(view, R.id.exchange_coupon, "field 'exchangeCoupon'");
        // The debouncing listener drops a click that comes right after another, so one tap sends a
        // single exchange request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.due_time_coupon_view, "field 'dueTimeCouponView' and method 'onClick'");
        target.dueTimeCouponView = (LinearLayout) finder.castView(view, R.id.due_time_coupon_view, "field 'dueTimeCouponView'");
        // Shares onClick with the exchange button, so onClick must switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.no_data, "field 'noDataView'");
        target.noDataView = (NoDataView) finder.castView(view, R.id.no_data, "field 'noDataView'");
    }

    /**
     * Only references are cleared, so after unbind these six fields read null.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.couponListView = null;
        target.couponCodeInput = null;
        target.exchangeCoupon = null;
        target.dueTimeCouponView = null;
        target.noDataView = null;
    }
}
