/*
 * ButterKnife binder for FaceDiscernActivity. It fills the three required views and routes
 * take_photo clicks to onViewClicked through a debouncing listener. Unbind clears all three
 * fields.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class FaceDiscernActivity$$ViewBinder<T extends FaceDiscernActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg'");
    target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    // The debouncing listener stops rapid repeat taps from starting the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.faceImg = null;
    target.takePhoto = null;
  }
}
