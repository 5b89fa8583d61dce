/*
 * Looks up the title bar, the picture-size text and the banner by id, and assigns them to
 * DriveLicenseActivity's fields in bind; unbind sets all three back to null. No click listeners
 * are attached here.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class DriveLicenseActivity$$ViewBinder<T extends com.calvenor.krunner.business.activity.DriveLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // findRequiredView fails at bind time if the layout has no pic_size view, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.pic_size, "field 'picSize'");
    target.picSize = finder.castView(view, R.id.pic_size, "field 'picSize'");
    view = finder.findRequiredView(source, R.id.license_photo, "field 'licensePhotoView'");
    target.licensePhotoView = finder.castView(view, R.id.license_photo, "field 'licensePhotoView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.picSize = null;
    target.licensePhotoView = null;
  }
}
