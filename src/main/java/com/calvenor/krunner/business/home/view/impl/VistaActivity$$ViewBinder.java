/*
 * Binds VistaActivity's title bar and photo list to its two fields with required lookups, and
 * nulls both on unbind; no listeners are attached.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.view.View;

import com.calvenor.krunner.R;

public class VistaActivity$$ViewBinder<T extends com.calvenor.krunner.business.home.view.impl.VistaActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.vista, "field 'vista'");
        target.vista = finder.castView(view, R.id.vista, "field 'vista'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.vista = null;
    }
}
