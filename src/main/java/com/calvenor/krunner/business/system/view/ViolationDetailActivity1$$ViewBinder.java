/*
 * Binds the thirteen view fields of a ViolationDetailActivity1 from its layout by resource id, and
 * releases them again. bind finds each id through the ButterKnife Finder, which raises an error
 * when a required view is absent, then casts it to the field's declared type and stores it on the
 * target. unbind nulls exactly the same fields so the activity no longer holds its views. Any
 * field added to one method must be added to the other.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class ViolationDetailActivity1$$ViewBinder<T extends ViolationDetailActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One View local is reused for every lookup; each find is followed at once by the cast that
    // stores it, so the order of the pairs does not matter.
    View view;
    // The quoted description is used only in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.violation_items, "field 'violationItems'");
    target.violationItems = finder.castView(view, R.id.violation_items, "field 'violationItems'");
    view = finder.findRequiredView(source, R.id.violation_punish, "field 'violationPunish'");
    target.violationPunish = finder.castView(view, R.id.violation_punish, "field 'violationPunish'");
    view = finder.findRequiredView(source, R.id.service_fee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.service_fee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.violation_no, "field 'violationNo'");
    target.violationNo = finder.castView(view, R.id.violation_no, "field 'violationNo'");
    view = finder.findRequiredView(source, R.id.violation_time, "field 'violationTime'");
    target.violationTime = finder.castView(view, R.id.violation_time, "field 'violationTime'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.violation_address, "field 'violationAddress'");
    target.violationAddress = finder.castView(view, R.id.violation_address, "field 'violationAddress'");
    view = finder.findRequiredView(source, R.id.collection_orange, "field 'collectionOrange'");
    target.collectionOrange = finder.castView(view, R.id.collection_orange, "field 'collectionOrange'");
    // The cast yields a BezierViewPager, the field's declared type, rather than a plain TextView
    // like the others.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.late_amt, "field 'lateAmt'");
    target.lateAmt = finder.castView(view, R.id.late_amt, "field 'lateAmt'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.payAmt = null;
    target.status = null;
    target.violationItems = null;
    target.violationPunish = null;
    target.serviceFee = null;
    target.violationNo = null;
    target.violationTime = null;
    target.carNo = null;
    target.violationAddress = null;
    target.collectionOrange = null;
    target.viewPager = null;
    target.lateAmt = null;
  }
}
