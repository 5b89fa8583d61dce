/*
 * Wires the views of AuditActivity3 to its fields and its click handler. bind finds each view by
 * id in source, casts it to the field's type and stores it on target. Four of those views also get
 * a listener that forwards the click to target.onViewClicked: both date fields, the photo link and
 * the submit button. unbind clears the same ten fields, and bind must have run before any of them
 * are read.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditActivity3$$ViewBinder<T extends AuditActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the given field text if the layout has
        // no view with this id, so every id listed here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView checks the found view against the field's type, so a layout change that turns
        // title_bar into another widget class fails here at bind time rather than later in the
        // activity.
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.driver_license_no, "field 'driverLicenseNo'");
        target.driverLicenseNo = (EditText) finder.castView(view, R.id.driver_license_no, "field 'driverLicenseNo'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (EditText) finder.castView(view, R.id.user_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.home_address, "field 'homeAddress'");
        target.homeAddress = (EditText) finder.castView(view, R.id.home_address, "field 'homeAddress'");
        view = (View) finder.findRequiredView(source, R.id.allow_car_type, "field 'allowCarType'");
        target.allowCarType = (Spinner) finder.castView(view, R.id.allow_car_type, "field 'allowCarType'");
        view = (View) finder.findRequiredView(source, R.id.effective_date, "field 'effectiveDate' and method 'onViewClicked'");
        target.effectiveDate = (TextView) finder.castView(view, R.id.effective_date, "field 'effectiveDate'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a fast double tap on a date field opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method; onViewClicked tells the sources apart
                // by view id, so a new clickable view needs a matching case there.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.expiration_date, "field 'expirationDate' and method 'onViewClicked'");
        target.expirationDate = (TextView) finder.castView(view, R.id.expiration_date, "field 'expirationDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_view, "field 'imgView' and method 'onViewClicked'");
        target.imgView = (TextView) finder.castView(view, R.id.img_view, "field 'imgView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.audit_prompt3, "field 'auditPrompt3'");
        target.auditPrompt3 = (TextView) finder.castView(view, R.id.audit_prompt3, "field 'auditPrompt3'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind set, including the ones without listeners; the
        // listeners themselves stay attached to the views.
        target.titleBar = null;
        target.driverLicenseNo = null;
        target.userName = null;
        target.homeAddress = null;
        target.allowCarType = null;
        target.effectiveDate = null;
        target.expirationDate = null;
        target.imgView = null;
        target.submitBtn = null;
        target.auditPrompt3 = null;
    }
}
