/*
 * Finds the station name, car count and distance views in a list row by id and assigns them to the
 * matching ViewHolder fields. unbind clears those fields again.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

/**
 * ButterKnife 在ViewHolder 的绑定
 * 主要是在adapter 中使用
 */
public class StationPopupWindow$listAdapter$ViewHolder$$ViewBinder<T extends StationPopupWindow.listAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the row, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.station_name, "field 'stationName'");
        target.stationName = finder.castView(view, R.id.station_name, "field 'stationName'");
        view = finder.findRequiredView(source, R.id.car_count, "field 'carCount'");
        target.carCount = finder.castView(view, R.id.car_count, "field 'carCount'");
        view = finder.findRequiredView(source, R.id.station_distance, "field 'stationDistance'");
        target.stationDistance = finder.castView(view, R.id.station_distance, "field 'stationDistance'");
    }

    /**
     * Only the holder's references are cleared; the row views themselves keep their text.
     */
    @Override
    public void unbind(T target) {
        target.stationName = null;
        target.carCount = null;
        target.stationDistance = null;
    }
}
