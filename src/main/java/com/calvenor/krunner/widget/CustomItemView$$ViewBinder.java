/*
 * Binds the dialog's five menu views from the source to its fields: the cancel, driving guide,
 * license photo and renewal entries, and their parent layout. Each lookup is required, so a
 * missing id fails during binding. Unbind sets all five fields back to null.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CustomItemView$$ViewBinder<T extends CustomItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When binding is called from the dialog's onCreate, the source is the dialog itself, so these
    // ids must exist in the layout set just before binding.
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder'");
    target.cancelOrder = finder.<TextView>castView(view, R.id.cancel_order, "field 'cancelOrder'");
    view = finder.findRequiredView(source, R.id.driving_guide, "field 'drivingGuide'");
    target.drivingGuide = finder.<TextView>castView(view, R.id.driving_guide, "field 'drivingGuide'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    target.parentView = finder.<LinearLayout>castView(view, R.id.parent_view, "field 'parentView'");
    view = finder.findRequiredView(source, R.id.license_photo, "field 'licensePhoto'");
    target.licensePhoto = finder.<TextView>castView(view, R.id.license_photo, "field 'licensePhoto'");
    view = finder.findRequiredView(source, R.id.renewal, "field 'renewal'");
    target.renewal = finder.<TextView>castView(view, R.id.renewal, "field 'renewal'");
  }

  @Override
  public void unbind(T target) {
    target.cancelOrder = null;
    target.drivingGuide = null;
    target.parentView = null;
    target.licensePhoto = null;
    target.renewal = null;
  }
}
