/*
 * Wires the six views of AuditActivity2's layout into its fields by id and routes clicks on
 * photo1, photo2 and nextBtn to its single onViewClicked handler. unbind clears the same six
 * fields.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditActivity2$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.AuditActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each field is found, cast, and for clickable views
        // given a listener before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming this description if the id is absent from
        // the inflated source, so a layout change that drops an id breaks binding at once.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.driver_positive, "field 'driverPositive'");
        target.driverPositive = (ImageView) finder.castView(view, R.id.driver_positive, "field 'driverPositive'");
        view = (View) finder.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onViewClicked'");
        target.photo1 = (TextView) finder.castView(view, R.id.photo1, "field 'photo1'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // photo picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.driver_negative, "field 'driverNegative'");
        target.driverNegative = (ImageView) finder.castView(view, R.id.driver_negative, "field 'driverNegative'");
        view = (View) finder.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onViewClicked'");
        target.photo2 = (TextView) finder.castView(view, R.id.photo2, "field 'photo2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button shares the same handler. onViewClicked tells the three views apart by
        // view id.
        view = (View) finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = (Button) finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The same six fields as bind are cleared here, so any field added to bind must also be
        // nulled here.
        target.titleBar = null;
        target.driverPositive = null;
        target.photo1 = null;
        target.driverNegative = null;
        target.photo2 = null;
        target.nextBtn = null;
    }
}
