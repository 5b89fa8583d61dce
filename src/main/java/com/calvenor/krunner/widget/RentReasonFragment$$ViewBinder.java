/*
 * Binds RentReasonFragment's two view fields from a view tree and clears them again. bind finds
 * each view by id, reporting the quoted field name if it is missing, and casts it to the field's
 * type. unbind sets both fields to null, and the fragment calls it from onDestroyView.
 */
package com.calvenor.krunner.widget;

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
