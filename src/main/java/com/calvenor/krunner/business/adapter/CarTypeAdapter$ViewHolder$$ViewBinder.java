/*
 * Fills CarTypeAdapter.ViewHolder's carTypeName from a row view when the holder binds itself and
 * clears it on unbind; a row layout without car_type_name fails at bind with the quoted
 * description.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class CarTypeAdapter$ViewHolder$$ViewBinder<T extends CarTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'");
        target.carTypeName = finder.castView(view, R.id.car_type_name, "field 'carTypeName'");
    }

    @Override public void unbind(T target) {
        target.carTypeName = null;
    }
}
