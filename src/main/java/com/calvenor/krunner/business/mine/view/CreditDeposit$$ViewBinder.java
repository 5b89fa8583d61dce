/*
 * Wires the CreditDeposit screen's views and listeners onto its fields. bind looks up each view id
 * in source through the finder, casts it to the field's declared type and stores it on target. It
 * then attaches listeners that forward list item taps and panel clicks back to target's
 * onItemClick and onClick. bind must run before any of target's code reads these fields, since
 * they start out null. unbind clears every field that bind set, so the activity must not use these
 * views afterwards.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class CreditDeposit$$ViewBinder<T extends com.calvenor.krunner.business.mine.view.CreditDeposit> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted description, when the id is not in the layout, so
    // each of these views is mandatory.
    view = finder.findRequiredView(source, R.id.base_pledge_ll, "field 'basePLedgeLL'");
    target.basePLedgeLL = finder.castView(view, R.id.base_pledge_ll, "field 'basePLedgeLL'");
    view = finder.findRequiredView(source, R.id.base_pledge_tv, "field 'basePledgeTitle'");
    target.basePledgeTitle = finder.castView(view, R.id.base_pledge_tv, "field 'basePledgeTitle'");
    view = finder.findRequiredView(source, R.id.base_pledge_iv, "field 'basePledgeIV'");
    target.basePledgeIV = finder.castView(view, R.id.base_pledge_iv, "field 'basePledgeIV'");
    view = finder.findRequiredView(source, R.id.long_pledge_ll, "field 'longPledgeLL'");
    target.longPledgeLL = finder.castView(view, R.id.long_pledge_ll, "field 'longPledgeLL'");
    view = finder.findRequiredView(source, R.id.long_pledge_tt, "field 'longPledgeTitle'");
    target.longPledgeTitle = finder.castView(view, R.id.long_pledge_tt, "field 'longPledgeTitle'");
    view = finder.findRequiredView(source, R.id.long_pledge_iv, "field 'longPledgeIV'");
    target.longPledgeIV = finder.castView(view, R.id.long_pledge_iv, "field 'longPledgeIV'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    // Both lists get item listeners that call the same target method, so the activity has to work
    // out for itself which data set a tap belongs to.
    view = finder.findRequiredView(source, R.id.credit_pledge_list, "field 'creditPldedgeList' and method 'onItemClick'");
    target.creditPldedgeList = finder.castView(view, R.id.credit_pledge_list, "field 'creditPldedgeList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The adapter view, row view and row id are dropped and only the position is passed on.
          // A tap on a footer row arrives with a position just past the last data row.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.base_pledge_list, "field 'basePledgeList' and method 'onItemClick'");
    target.basePledgeList = finder.castView(view, R.id.base_pledge_list, "field 'basePledgeList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.long_pledge_view, "field 'longPledgeView' and method 'onClick'");
    target.longPledgeView = finder.castView(view, R.id.long_pledge_view, "field 'longPledgeView'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onClick once. The clicked view is passed on so target can tell the two panels
    // apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_pledge_view, "field 'basePledgeView' and method 'onClick'");
    target.basePledgeView = finder.castView(view, R.id.base_pledge_view, "field 'basePledgeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.main_view, "field 'mainView'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the listeners set in bind stay attached to the views.
    target.basePLedgeLL = null;
    target.basePledgeTitle = null;
    target.basePledgeIV = null;
    target.longPledgeLL = null;
    target.longPledgeTitle = null;
    target.longPledgeIV = null;
    target.goBack = null;
    target.creditPldedgeList = null;
    target.basePledgeList = null;
    target.longPledgeView = null;
    target.basePledgeView = null;
    target.mainView = null;
  }
}
