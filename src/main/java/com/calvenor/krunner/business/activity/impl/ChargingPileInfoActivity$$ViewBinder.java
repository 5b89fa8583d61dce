/*
 * Connects the views of ChargingPileInfoActivity to its fields and routes taps on the charge
 * button to its onClick method. In bind, each view is looked up by id in the source and cast to
 * the field's type, and each lookup or cast carries a description string that names the field. In
 * unbind, the same fields are set back to null.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class ChargingPileInfoActivity$$ViewBinder<T extends ChargingPileInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call requires the id to be present in source, and castView assigns the
   * view to the field whatever its declared type. Because the description is repeated in every
   * call, any error names the exact field involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.site_name, "field 'siteName'");
    view = finder.findRequiredView(source, R.id.next_view, "field 'nextView'");
    target.nextView = finder.castView(view, R.id.next_view, "field 'nextView'");
    view = finder.findRequiredView(source, R.id.site_detail_address, "field 'siteDetailAddress'");
    target.siteDetailAddress = finder.castView(view, R.id.site_detail_address, "field 'siteDetailAddress'");
    view = finder.findRequiredView(source, R.id.terminal_no, "field 'terminalNo'");
    target.terminalNo = finder.castView(view, R.id.terminal_no, "field 'terminalNo'");
    view = finder.findRequiredView(source, R.id.terminal_type, "field 'terminalType'");
    target.terminalType = finder.castView(view, R.id.terminal_type, "field 'terminalType'");
    view = finder.findRequiredView(source, R.id.terminal_name, "field 'terminalName'");
    target.terminalName = finder.castView(view, R.id.terminal_name, "field 'terminalName'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.terminal_status, "field 'terminalStatus'");
    target.terminalStatus = finder.castView(view, R.id.terminal_status, "field 'terminalStatus'");
    view = finder.findRequiredView(source, R.id.charging_view, "field 'chargingView'");
    target.chargingView = finder.castView(view, R.id.charging_view, "field 'chargingView'");
    view = finder.findRequiredView(source, R.id.imm_charging, "field 'immCharging' and method 'onClick'");
    target.immCharging = finder.castView(view, R.id.imm_charging, "field 'immCharging'");
    // A DebouncingOnClickListener is attached here, so closely spaced taps do not each reach
    // target.onClick(). The view argument p0 is ignored, since onClick takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.terminal_speed, "field 'terminalSpeed'");
    target.terminalSpeed = finder.castView(view, R.id.terminal_speed, "field 'terminalSpeed'");
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays on the
   * imm_charging view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.siteName = null;
    target.nextView = null;
    target.siteDetailAddress = null;
    target.terminalNo = null;
    target.terminalType = null;
    target.terminalName = null;
    target.view1 = null;
    target.terminalStatus = null;
    target.chargingView = null;
    target.immCharging = null;
    target.terminalSpeed = null;
  }
}
