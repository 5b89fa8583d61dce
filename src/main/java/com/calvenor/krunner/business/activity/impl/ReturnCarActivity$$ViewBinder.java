/*
 * Wires the return-car screen's views into ReturnCarActivity's fields. bind looks up each view by
 * id in the source through the ButterKnife Finder, casts it to the field's type and stores it on
 * the target. It also attaches the activity's onClick to the electric and conform_return views.
 * unbind clears the same thirteen fields, so bind must run before the activity touches any of
 * them, and the fields are null again after unbind.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * The type bound T lets bind write the package-private fields of ReturnCarActivity directly, so
 * those fields cannot be made private without breaking this binder.
 */
public class ReturnCarActivity$$ViewBinder<T extends ReturnCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the layout lacks the id, and the quoted
        // text names the field in that message. castView then checks that the view has the field's
        // type, so changing a widget's class in the layout fails at bind time rather than later.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.mileage, "field 'mileage'");
        target.mileage = (TextView) finder.castView(view, R.id.mileage, "field 'mileage'");
        view = (View) finder.findRequiredView(source, R.id.mileage_fee, "field 'mileageFee'");
        target.mileageFee = (TextView) finder.castView(view, R.id.mileage_fee, "field 'mileageFee'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.time_fee, "field 'timeFee'");
        target.timeFee = (TextView) finder.castView(view, R.id.time_fee, "field 'timeFee'");
        view = (View) finder.findRequiredView(source, R.id.total_cost, "field 'totalCost'");
        target.totalCost = (TextView) finder.castView(view, R.id.total_cost, "field 'totalCost'");
        view = (View) finder.findRequiredView(source, R.id.return_imm, "field 'returnImm'");
        target.returnImm = (LinearLayout) finder.castView(view, R.id.return_imm, "field 'returnImm'");
        view = (View) finder.findRequiredView(source, R.id.line_text_view, "field 'lineTextView'");
        target.lineTextView = (LineTextView) finder.castView(view, R.id.line_text_view, "field 'lineTextView'");
        view = (View) finder.findRequiredView(source, R.id.return_message, "field 'returnMessage'");
        target.returnMessage = (TextView) finder.castView(view, R.id.return_message, "field 'returnMessage'");
        view = (View) finder.findRequiredView(source, R.id.return_overtime, "field 'returnOvertime'");
        target.returnOvertime = (LinearLayout) finder.castView(view, R.id.return_overtime, "field 'returnOvertime'");
        // The description names both the field and onClick because this view also receives a click
        // listener right below.
        view = (View) finder.findRequiredView(source, R.id.electric, "field 'electric' and method 'onClick'");
        target.electric = (TextView) finder.castView(view, R.id.electric, "field 'electric'");
        // DebouncingOnClickListener ignores clicks that come too soon after one it has just
        // handled, so a quick double tap reaches onClick once. It captures the final target, so
        // target.onClick(p0) reaches the activity's switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.service_phone, "field 'servicePhone'");
        target.servicePhone = (ServicePhoneView) finder.castView(view, R.id.service_phone, "field 'servicePhone'");
        // conform_return starts the return flow, and its clicks go through the same debounced path
        // to the activity's onClick.
        view = (View) finder.findRequiredView(source, R.id.conform_return, "field 'conformReturn' and method 'onClick'");
        target.conformReturn = (TextView) finder.castView(view, R.id.conform_return, "field 'conformReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to the
        // views.
        target.titleBar = null;
        target.mileage = null;
        target.mileageFee = null;
        target.time = null;
        target.timeFee = null;
        target.totalCost = null;
        target.returnImm = null;
        target.lineTextView = null;
        target.returnMessage = null;
        target.returnOvertime = null;
        target.electric = null;
        target.servicePhone = null;
        target.conformReturn = null;
    }
}
