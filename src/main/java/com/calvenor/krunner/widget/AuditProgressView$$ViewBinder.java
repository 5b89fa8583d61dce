/*
 * Fills the four view fields of an AuditProgressView from its inflated children by id, and nulls
 * the same four fields on unbind. A missing id, or a view whose type does not match its field,
 * fails during bind.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class AuditProgressView$$ViewBinder<T extends com.calvenor.krunner.widget.AuditProgressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No listeners are attached here, so the binding only fills fields.
    view = finder.findRequiredView(source, R.id.next1, "field 'next1'");
    target.next1 = finder.castView(view, R.id.next1, "field 'next1'");
    view = finder.findRequiredView(source, R.id.drive_text, "field 'driveText'");
    target.driveText = finder.castView(view, R.id.drive_text, "field 'driveText'");
    view = finder.findRequiredView(source, R.id.next2, "field 'next2'");
    target.next2 = finder.castView(view, R.id.next2, "field 'next2'");
    view = finder.findRequiredView(source, R.id.info_text, "field 'infoText'");
    target.infoText = finder.castView(view, R.id.info_text, "field 'infoText'");
  }

  @Override
  public void unbind(T target) {
    target.next1 = null;
    target.driveText = null;
    target.next2 = null;
    target.infoText = null;
  }
}
