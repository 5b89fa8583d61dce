/*
 * Binds the violation detail screen's views into ViolationDetailActivity's fields and sends taps
 * on its two action buttons to a single onViewClicked(View) method. Each view is looked up as
 * required and cast to its field's type. Both buttons get debouncing listeners that pass on the
 * tapped view, so the activity can tell them apart by id. unbind clears exactly the fields that
 * bind sets.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.BezierViewPager;
import com.calvenor.krunner.widget.TitleBarView;

public class ViolationDetailActivity$$ViewBinder<T extends ViolationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field description when the id is absent from the source,
    // so the layout must contain every one of these ids.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.violation_items, "field 'violationItems'");
    target.violationItems = (TextView) finder.castView(view, R.id.violation_items, "field 'violationItems'");
    view = (View) finder.findRequiredView(source, R.id.violation_punish, "field 'violationPunish'");
    target.violationPunish = (TextView) finder.castView(view, R.id.violation_punish, "field 'violationPunish'");
    view = (View) finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'");
    target.serviceFee = (TextView) finder.castView(view, R.id.service_fee, "field 'serviceFee'");
    view = (View) finder.findRequiredView(source, R.id.violation_no, "field 'violationNo'");
    target.violationNo = (TextView) finder.castView(view, R.id.violation_no, "field 'violationNo'");
    view = (View) finder.findRequiredView(source, R.id.violation_time, "field 'violationTime'");
    target.violationTime = (TextView) finder.castView(view, R.id.violation_time, "field 'violationTime'");
    view = (View) finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = (TextView) finder.castView(view, R.id.car_no, "field 'carNo'");
    view = (View) finder.findRequiredView(source, R.id.violation_address, "field 'violationAddress'");
    target.violationAddress = (TextView) finder.castView(view, R.id.violation_address, "field 'violationAddress'");
    view = (View) finder.findRequiredView(source, R.id.collection_orange, "field 'collectionOrange'");
    target.collectionOrange = (TextView) finder.castView(view, R.id.collection_orange, "field 'collectionOrange'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (BezierViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.do_by_self, "field 'doBySelf' and method 'onViewClicked'");
    target.doBySelf = (Button) finder.castView(view, R.id.do_by_self, "field 'doBySelf'");
    // This listener must be attached here, while view still refers to do_by_self, because the next
    // lookup reuses the variable for do_by_server. p0 is the tapped view, which onViewClicked
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.do_by_server, "field 'doByServer' and method 'onViewClicked'");
    target.doByServer = (Button) finder.castView(view, R.id.do_by_server, "field 'doByServer'");
    // Uses the same handler as above: both buttons share onViewClicked, and only the view passed
    // to it differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);
      }
    });
    // Bound as a required view like the others, even though the activity only fills and shows it
    // when a late fine exists.
    view = (View) finder.findRequiredView(source, R.id.late_amt, "field 'lateAmt'");
    target.lateAmt = (TextView) finder.castView(view, R.id.late_amt, "field 'lateAmt'");
  }

  /**
   * Nulls every field that bind set, including both buttons. The click listeners remain on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.violationItems = null;
    target.violationPunish = null;
    target.serviceFee = null;
    target.violationNo = null;
    target.violationTime = null;
    target.carNo = null;
    target.violationAddress = null;
    target.collectionOrange = null;
    target.viewPager = null;
    target.doBySelf = null;
    target.doByServer = null;
    target.lateAmt = null;
  }
}
