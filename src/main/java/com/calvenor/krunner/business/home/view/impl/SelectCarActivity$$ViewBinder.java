/*
 * Binds the views of a SelectCarActivity layout to its fields and wires two click handlers, then
 * clears those fields on unbind. bind looks up each id with findRequiredView, which fails with the
 * given description when the view is missing, and casts the result into the matching target field.
 * The car list's item clicks and the no-data text's clicks are forwarded to target methods.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.view.View;
import android.widget.AdapterView;

import com.calvenor.krunner.R;

public class SelectCarActivity$$ViewBinder<T extends com.calvenor.krunner.business.home.view.impl.SelectCarActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // One lookup serves both the field and the listener, so the same view reference is cast
        // into carlistView and then given the item-click listener.
        view = finder.findRequiredView(source, R.id.carlist, "field 'carlistView' and method 'onItemClick'");
        target.carlistView = finder.castView(view, R.id.carlist, "field 'carlistView'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                        AdapterView<?> p0,
                        View p1,
                        int p2,
                        long p3
                ) {
                    // Only the row position (the third argument) reaches the activity; the adapter
                    // view, row view and row id are dropped.
                    target.onItemClick(p2);
                }
            });
        view = finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
        target.stationName = finder.castView(view, R.id.station_name, "field 'stationName'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.station_view, "field 'stationView'");
        target.stationView = finder.castView(view, R.id.station_view, "field 'stationView'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        // no_data_text has no field, only a click handler, so it is not cast.
        view = finder.findRequiredView(source, R.id.no_data_text, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    target.onClick();
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are nulled; the listeners stay on the views.
        target.titleBar = null;
        target.carlistView = null;
        target.stationName = null;
        target.distance = null;
        target.stationView = null;
        target.noData = null;
    }
}
