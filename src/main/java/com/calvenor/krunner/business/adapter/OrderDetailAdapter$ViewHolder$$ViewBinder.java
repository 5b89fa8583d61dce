/*
 * Binds the icon, connector line, time and description views of an order progress row to
 * OrderDetailAdapter.ViewHolder fields, and clears them on unbind.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class OrderDetailAdapter$ViewHolder$$ViewBinder<T extends OrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, and its message names the field.
        view = finder.findRequiredView(source, R.id.od_img, "field 'odImg'");
        target.odImg = finder.castView(view, R.id.od_img, "field 'odImg'");
        view = finder.findRequiredView(source, R.id.od_line, "field 'odLine'");
        // odLine is held as a plain View, so no cast is needed.
        target.odLine = view;
        view = finder.findRequiredView(source, R.id.od_time, "field 'odTime'");
        target.odTime = finder.castView(view, R.id.od_time, "field 'odTime'");
        view = finder.findRequiredView(source, R.id.od_desc, "field 'odDesc'");
        target.odDesc = finder.castView(view, R.id.od_desc, "field 'odDesc'");
    }

    /**
     * Nulls all four fields so the holder releases the row's views.
     */
    @Override public void unbind(T target) {
        target.odImg = null;
        target.odLine = null;
        target.odTime = null;
        target.odDesc = null;
    }
}
