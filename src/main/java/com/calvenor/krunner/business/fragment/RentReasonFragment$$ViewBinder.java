/*
 * Wires RentReasonFragment's two view fields to its layout. bind looks up each required view by id
 * in the source and casts it into the matching target field. unbind sets both fields back to null
 * so the fragment no longer holds the views.
 */
package com.calvenor.krunner.business.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class RentReasonFragment$$ViewBinder<T extends RentReasonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.request_type_name, "field 'requestTypeName'");
    target.requestTypeName = finder.castView(view, R.id.request_type_name, "field 'requestTypeName'");
    view = finder.findRequiredView(source, R.id.request_remark, "field 'requestRemark'");
    target.requestRemark = finder.castView(view, R.id.request_remark, "field 'requestRemark'");
  }

  @Override public void unbind(T target) {
    target.requestTypeName = null;
    target.requestRemark = null;
  }
}
