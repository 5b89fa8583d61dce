/*
 * Binds the six views of a charging pile row to the matching ChargingPileAdapter.ViewHolder fields
 * and releases them again; the holder reaches this code through ButterKnife.bind in its
 * constructor, with the inflated row as the source.
 */
package com.calvenor.krunner.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ChargingPileAdapter$ViewHolder$$ViewBinder<T extends ChargingPileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id in source and cast to the field's TextView type.
     * findRequiredView fails with the quoted field description if the row layout lacks that id, so
     * the layout must contain all six ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.terminal_no, "field 'terminalNo'");
        target.terminalNo = finder.castView(view, R.id.terminal_no, "field 'terminalNo'");
        view = finder.findRequiredView(source, R.id.terminal_speed, "field 'terminalSpeed'");
        target.terminalSpeed = finder.castView(view, R.id.terminal_speed, "field 'terminalSpeed'");
        view = finder.findRequiredView(source, R.id.terminal_type, "field 'terminalType'");
        target.terminalType = finder.castView(view, R.id.terminal_type, "field 'terminalType'");
        view = finder.findRequiredView(source, R.id.terminal_name, "field 'terminalName'");
        target.terminalName = finder.castView(view, R.id.terminal_name, "field 'terminalName'");
        view = finder.findRequiredView(source, R.id.terminal_status, "field 'terminalStatus'");
        target.terminalStatus = finder.castView(view, R.id.terminal_status, "field 'terminalStatus'");
        view = finder.findRequiredView(source, R.id.charging_view, "field 'chargingView'");
        target.chargingView = finder.castView(view, R.id.charging_view, "field 'chargingView'");
    }

    /**
     * Drops every bound reference so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.terminalNo = null;
        target.terminalSpeed = null;
        target.terminalType = null;
        target.terminalName = null;
        target.terminalStatus = null;
        target.chargingView = null;
    }
}
