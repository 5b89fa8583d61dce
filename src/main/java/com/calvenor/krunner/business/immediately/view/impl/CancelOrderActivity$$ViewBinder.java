/*
 * Connects the views of CancelOrderActivity's layout to its fields and sends clicks on seven of
 * them to the activity's single onClick. bind finds each view by id in source through the Finder,
 * casts it to the field's type and stores it on the target. Clickable views also get a debouncing
 * listener. unbind clears the same twelve fields, so bind must run first and unbind last.
 */
package com.calvenor.krunner.business.immediately.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * Typed on the activity class or a subclass, so every field it writes must stay visible to this
 * package.
 */
public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. It always holds the view just found before its cast
        // and listener are applied.
        View view;
        // findRequiredView fails with the given description when the id is absent from source. A
        // layout without this id breaks the whole bind rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.not_find_car, "field 'notFindCar' and method 'onClick'");
        target.notFindCar = (TextView) finder.castView(view, R.id.not_find_car, "field 'notFindCar'");
        // The debouncing listener drops rapid repeat taps before they reach the activity. All
        // seven listeners forward to the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.change_plane, "field 'changePlane' and method 'onClick'");
        target.changePlane = (TextView) finder.castView(view, R.id.change_plane, "field 'changePlane'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layout1 is only stored. It has no click handler.
        view = (View) finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout1 = (LinearLayout) finder.castView(view, R.id.layout1, "field 'layout1'");
        view = (View) finder.findRequiredView(source, R.id.mistake_order, "field 'mistakeOrder' and method 'onClick'");
        target.mistakeOrder = (TextView) finder.castView(view, R.id.mistake_order, "field 'mistakeOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bad_shape, "field 'badShape' and method 'onClick'");
        target.badShape = (TextView) finder.castView(view, R.id.bad_shape, "field 'badShape'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay2, like layout1, is a plain container field with no listener.
        view = (View) finder.findRequiredView(source, R.id.lay2, "field 'lay2'");
        target.lay2 = (LinearLayout) finder.castView(view, R.id.lay2, "field 'lay2'");
        view = (View) finder.findRequiredView(source, R.id.other_reasons, "field 'otherReason' and method 'onClick'");
        // The reason text box gets a click listener too, but the activity's onClick does nothing
        // for its id.
        target.otherReason = (EditText) finder.castView(view, R.id.other_reasons, "field 'otherReason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = (TextView) finder.castView(view, R.id.sure, "field 'sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three fee views are display-only. The activity fills them and changes their
        // visibility from the presenter callbacks.
        view = (View) finder.findRequiredView(source, R.id.order_fee_time, "field 'orderFeeTime'");
        target.orderFeeTime = (TextView) finder.castView(view, R.id.order_fee_time, "field 'orderFeeTime'");
        view = (View) finder.findRequiredView(source, R.id.order_fee_money, "field 'orderFeeMoney'");
        target.orderFeeMoney = (TextView) finder.castView(view, R.id.order_fee_money, "field 'orderFeeMoney'");
        view = (View) finder.findRequiredView(source, R.id.order_fee_view, "field 'orderFeeView'");
        target.orderFeeView = (LinearLayout) finder.castView(view, R.id.order_fee_view, "field 'orderFeeView'");
    }

    /**
     * Clears every field bind set so the target keeps no references to its views afterwards. Every
     * field bind sets must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.notFindCar = null;
        target.changePlane = null;
        target.layout1 = null;
        target.mistakeOrder = null;
        target.badShape = null;
        target.lay2 = null;
        target.otherReason = null;
        target.cancel = null;
        target.sure = null;
        target.orderFeeTime = null;
        target.orderFeeMoney = null;
        target.orderFeeView = null;
    }
}
