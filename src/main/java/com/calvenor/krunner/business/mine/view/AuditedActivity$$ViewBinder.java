/*
 * Connects the audited-license screen's fields to views in its layout and sends two of its clicks
 * back to the screen. bind looks up each id in source, casts the view to the field's widget type
 * and stores it on target. The photo area and the resident-city row each get a click listener, and
 * both call the same onViewClicked handler, which tells them apart by view id. unbind clears only
 * the field references.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditedActivity$$ViewBinder<T extends AuditedActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the
        // screen's layout must contain all eleven ids looked up here.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView checks the found view against the field's declared type, so changing a widget
        // class in the layout without changing the field makes binding fail at this step.
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.driver_license_no, "field 'driverLicenseNo'");
        target.driverLicenseNo = (TextView) finder.castView(view, R.id.driver_license_no, "field 'driverLicenseNo'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.drive_type, "field 'driveType'");
        target.driveType = (TextView) finder.castView(view, R.id.drive_type, "field 'driveType'");
        view = finder.findRequiredView(source, R.id.home_address, "field 'homeAddress'");
        target.homeAddress = (TextView) finder.castView(view, R.id.home_address, "field 'homeAddress'");
        view = finder.findRequiredView(source, R.id.effective_date, "field 'effectiveDate'");
        target.effectiveDate = (TextView) finder.castView(view, R.id.effective_date, "field 'effectiveDate'");
        view = finder.findRequiredView(source, R.id.expiration_date, "field 'expirationDate'");
        target.expirationDate = (TextView) finder.castView(view, R.id.expiration_date, "field 'expirationDate'");
        // The description names both the field and the handler, so a missing pic_view reports that
        // both bindings depend on it.
        view = finder.findRequiredView(source, R.id.pic_view, "field 'picView' and method 'onViewClicked'");
        target.picView = (RelativeLayout) finder.castView(view, R.id.pic_view, "field 'picView'");
        // The debouncing listener drops a second click that arrives right after the first, so one
        // tap starts the photo screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pic_resident_city, "field 'picResidentCity' and method 'onViewClicked'");
        target.picResidentCity = (LinearLayout) finder.castView(view, R.id.pic_resident_city, "field 'picResidentCity'");
        // Same handler as the photo area, so onViewClicked must switch on the view id to tell the
        // two sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.resident_city, "field 'residentCity'");
        target.residentCity = (TextView) finder.castView(view, R.id.resident_city, "field 'residentCity'");
    }

    @Override public void unbind(T target) {
        // Only the references are cleared and the click listeners stay on the views, so after
        // unbind these fields read null.
        target.titleBar = null;
        target.status = null;
        target.driverLicenseNo = null;
        target.userName = null;
        target.driveType = null;
        target.homeAddress = null;
        target.effectiveDate = null;
        target.expirationDate = null;
        target.picView = null;
        target.picResidentCity = null;
        target.residentCity = null;
    }
}
