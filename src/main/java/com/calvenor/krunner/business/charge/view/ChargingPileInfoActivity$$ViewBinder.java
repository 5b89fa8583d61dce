/*
 * Connects the charging terminal screen's view fields to the views in its layout, and routes taps
 * on the charge button to the screen's onClick. bind fills nine fields, and unbind sets the same
 * nine back to null. findRequiredView fails with the given description when an id is missing from
 * the layout.
 */
package com.calvenor.krunner.business.charge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class ChargingPileInfoActivity$$ViewBinder<T extends ChargingPileInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pile_type, "field 'pileType'");
    target.pileType = finder.castView(view, R.id.pile_type, "field 'pileType'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.site_address, "field 'siteAddress'");
    target.siteAddress = finder.castView(view, R.id.site_address, "field 'siteAddress'");
    view = finder.findRequiredView(source, R.id.terminal_no, "field 'terminalNo'");
    target.terminalNo = finder.castView(view, R.id.terminal_no, "field 'terminalNo'");
    view = finder.findRequiredView(source, R.id.terminal_type, "field 'terminalType'");
    target.terminalType = finder.castView(view, R.id.terminal_type, "field 'terminalType'");
    view = finder.findRequiredView(source, R.id.terminal_name, "field 'terminalName'");
    target.terminalName = finder.castView(view, R.id.terminal_name, "field 'terminalName'");
    view = finder.findRequiredView(source, R.id.terminal_status, "field 'terminalStatus'");
    target.terminalStatus = finder.castView(view, R.id.terminal_status, "field 'terminalStatus'");
    // One lookup serves both the field and the click handler, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.charging, "field 'charging' and method 'onClick'");
    target.charging = finder.castView(view, R.id.charging, "field 'charging'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the charge button.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.pileType = null;
    target.siteName = null;
    target.siteAddress = null;
    target.terminalNo = null;
    target.terminalType = null;
    target.terminalName = null;
    target.terminalStatus = null;
    target.charging = null;
  }
}
