/*
 * Wires AuditPhotosActivity's title bar and four image views to their fields. bind finds each view
 * by id in source, fails if one is missing or of another type, and stores it on target; no click
 * listeners are attached. unbind sets the same five fields back to null.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class AuditPhotosActivity$$ViewBinder<T extends AuditPhotosActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // The layout id is id_photo while the field is idCardPhoto; the message text names the
        // field, so a lookup error points at the Java side.
        view = (View) finder.findRequiredView(source, R.id.id_photo, "field 'idCardPhoto'");
        target.idCardPhoto = (ImageView) finder.castView(view, R.id.id_photo, "field 'idCardPhoto'");
        view = (View) finder.findRequiredView(source, R.id.license_photo1, "field 'licensePhoto1'");
        target.licensePhoto1 = (ImageView) finder.castView(view, R.id.license_photo1, "field 'licensePhoto1'");
        view = (View) finder.findRequiredView(source, R.id.license_photo2, "field 'licensePhoto2'");
        target.licensePhoto2 = (ImageView) finder.castView(view, R.id.license_photo2, "field 'licensePhoto2'");
        view = (View) finder.findRequiredView(source, R.id.member_photo, "field 'memberPhoto'");
        target.memberPhoto = (ImageView) finder.castView(view, R.id.member_photo, "field 'memberPhoto'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.idCardPhoto = null;
        target.licensePhoto1 = null;
        target.licensePhoto2 = null;
        target.memberPhoto = null;
    }
}
