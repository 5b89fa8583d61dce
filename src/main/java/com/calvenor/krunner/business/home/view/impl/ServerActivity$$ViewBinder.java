/*
 * Binds ServerActivity's title bar, current-city text, status text and city grid to its fields. It
 * also forwards clicks on the current-city text and grid item clicks to the activity, then nulls
 * the four fields on unbind. Each lookup uses findRequiredView, so a missing id fails with the
 * given description.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.view.View;
import android.widget.AdapterView;

import com.calvenor.krunner.R;

public class ServerActivity$$ViewBinder<T extends com.calvenor.krunner.business.home.view.impl.ServerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // now_city is both a field and a click target, so one lookup feeds the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.now_city, "field 'nowCity' and method 'onClick'");
        target.nowCity = finder.castView(view, R.id.now_city, "field 'nowCity'");
        // The debouncing listener ignores a click that follows another too quickly.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    // The clicked view is passed on so that onClick can switch on its id.
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.now_city_stutas, "field 'nowCityStutas'");
        target.nowCityStutas = finder.castView(view, R.id.now_city_stutas, "field 'nowCityStutas'");
        view = finder.findRequiredView(source, R.id.server_grid, "field 'serverGrid' and method 'onItemClick'");
        target.serverGrid = finder.castView(view, R.id.server_grid, "field 'serverGrid'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                        AdapterView<?> p0,
                        View p1,
                        int p2,
                        long p3
                ) {
                    // Only the grid position is forwarded; onItemClick uses it to index the city
                    // list.
                    target.onItemClick(p2);
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind are left on the views.
        target.titleBar = null;
        target.nowCity = null;
        target.nowCityStutas = null;
        target.serverGrid = null;
    }
}
