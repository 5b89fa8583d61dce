/*
 * Fills DictAdapter.ViewHolder's dictName from a row view when the holder binds itself and clears
 * it on unbind; a row layout without dict_name fails at bind with the quoted description.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class DictAdapter$ViewHolder$$ViewBinder<T extends DictAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dict_name, "field 'dictName'");
        target.dictName = finder.castView(view, R.id.dict_name, "field 'dictName'");
    }

    @Override public void unbind(T target) {
        target.dictName = null;
    }
}
