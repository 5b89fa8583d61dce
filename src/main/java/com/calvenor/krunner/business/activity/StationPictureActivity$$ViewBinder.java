/*
 * Connects the three views of the StationPictureActivity layout to that activity's fields, and
 * clears them again. bind looks up each id in the source view, casts it to the field's type and
 * assigns it. unbind sets the same fields back to null so the activity stops holding the views.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class StationPictureActivity$$ViewBinder<T extends StationPictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is absent, so a layout
        // without this view fails here rather than later.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.pic_size, "field 'picSize'");
        target.picSize = finder.castView(view, R.id.pic_size, "field 'picSize'");
        view = finder.findRequiredView(source, R.id.station_banner, "field 'stationBanner'");
        target.stationBanner = finder.castView(view, R.id.station_banner, "field 'stationBanner'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field assigned in bind; a field added there needs a matching line here.
        target.titleBar = null;
        target.picSize = null;
        target.stationBanner = null;
    }
}
