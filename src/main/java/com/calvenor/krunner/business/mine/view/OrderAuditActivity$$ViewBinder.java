/*
 * Wires an OrderAuditActivity to its layout. bind looks up each view by resource id in the given
 * source, casts it to the type of the matching activity field and stores it there. It also hooks
 * three of those views to the activity's onClick through debouncing listeners. unbind clears the
 * same fields. bind needs the layout already in place, since every lookup is required. The field
 * list here has to stay in step with the @Bind fields and click ids declared in the activity.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type parameter lets this binder serve OrderAuditActivity or any subclass of it, because it
 * only touches fields and the onClick method declared on OrderAuditActivity.
 */
public class OrderAuditActivity$$ViewBinder<T extends OrderAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn and is reassigned before every cast. A listener
    // set right after a lookup therefore always lands on the view just found.
    View view;
    // findRequiredView throws when the id is not found in source and puts the description string
    // into the message. A layout missing any of these ids fails here at bind time instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found view to the declared field type. If the layout puts an element
    // of another class under this id, the bind fails here with the same description.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.applicant, "field 'applicant'");
    target.applicant = finder.castView(view, R.id.applicant, "field 'applicant'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    view = finder.findRequiredView(source, R.id.application_time, "field 'applicationTime'");
    target.applicationTime = finder.castView(view, R.id.application_time, "field 'applicationTime'");
    view = finder.findRequiredView(source, R.id.stroke_reason, "field 'strokeReason'");
    target.strokeReason = finder.castView(view, R.id.stroke_reason, "field 'strokeReason'");
    view = finder.findRequiredView(source, R.id.stroke_remark, "field 'strokeRemark'");
    target.strokeRemark = finder.castView(view, R.id.stroke_remark, "field 'strokeRemark'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view = finder.findRequiredView(source, R.id.car_seat, "field 'carSeat'");
    target.carSeat = finder.castView(view, R.id.car_seat, "field 'carSeat'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.car_pic, "field 'carPic'");
    target.carPic = finder.castView(view, R.id.car_pic, "field 'carPic'");
    view = finder.findRequiredView(source, R.id.car_view, "field 'carView'");
    target.carView = finder.castView(view, R.id.car_view, "field 'carView'");
    view = finder.findRequiredView(source, R.id.fetch_time, "field 'fetchTime'");
    target.fetchTime = finder.castView(view, R.id.fetch_time, "field 'fetchTime'");
    view = finder.findRequiredView(source, R.id.return_time, "field 'returnTime'");
    target.returnTime = finder.castView(view, R.id.return_time, "field 'returnTime'");
    view = finder.findRequiredView(source, R.id.reserve_length, "field 'reserveLength'");
    target.reserveLength = finder.castView(view, R.id.reserve_length, "field 'reserveLength'");
    view = finder.findRequiredView(source, R.id.reserve_view, "field 'reserveView'");
    target.reserveView = finder.castView(view, R.id.reserve_view, "field 'reserveView'");
    view = finder.findRequiredView(source, R.id.renewal_days, "field 'renewalDays'");
    target.renewalDays = finder.castView(view, R.id.renewal_days, "field 'renewalDays'");
    view = finder.findRequiredView(source, R.id.renewal_return_time, "field 'renewalReturnTime'");
    target.renewalReturnTime = finder.castView(view, R.id.renewal_return_time, "field 'renewalReturnTime'");
    view = finder.findRequiredView(source, R.id.renewal_view, "field 'renewalView'");
    target.renewalView = finder.castView(view, R.id.renewal_view, "field 'renewalView'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    // The description names both the field and the method because this view is needed for the
    // field and for the click hook.
    view = finder.findRequiredView(source, R.id.look_order_info, "field 'lookOrderInfo' and method 'onClick'");
    target.lookOrderInfo = finder.castView(view, R.id.look_order_info, "field 'lookOrderInfo'");
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
    // main-thread pass, so a fast double tap on this row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views forward to the same onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audit_result, "field 'auditResult'");
    target.auditResult = finder.castView(view, R.id.audit_result, "field 'auditResult'");
    view = finder.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onClick'");
    target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
    // Debouncing here keeps a quick double tap on refuse from opening the confirm flow twice in
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'onClick'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    // Debouncing here keeps a quick double tap on agree from sending the approval request, or
    // showing the assign dialog, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // auditButton is bound only as a field, with no listener. The activity just toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.audit_button, "field 'auditButton'");
    target.auditButton = finder.castView(view, R.id.audit_button, "field 'auditButton'");
    view = finder.findRequiredView(source, R.id.renewal_fee, "field 'renewalFee'");
    target.renewalFee = finder.castView(view, R.id.renewal_fee, "field 'renewalFee'");
    view = finder.findRequiredView(source, R.id.auditor, "field 'auditor'");
    target.auditor = finder.castView(view, R.id.auditor, "field 'auditor'");
    view = finder.findRequiredView(source, R.id.audit_time, "field 'auditTime'");
    target.auditTime = finder.castView(view, R.id.audit_time, "field 'auditTime'");
    view = finder.findRequiredView(source, R.id.auditor_info, "field 'auditorInfo'");
    target.auditorInfo = finder.castView(view, R.id.auditor_info, "field 'auditorInfo'");
    view = finder.findRequiredView(source, R.id.order_amt, "field 'orderAmt'");
    target.orderAmt = finder.castView(view, R.id.order_amt, "field 'orderAmt'");
    view = finder.findRequiredView(source, R.id.audit_time_view, "field 'auditTimeView'");
    target.auditTimeView = finder.castView(view, R.id.audit_time_view, "field 'auditTimeView'");
  }

  /**
   * Clears, in bind order, every field that bind assigned, so the activity no longer references
   * its views. Listeners set on the views themselves are left in place.
   */
  @Override
  public void unbind(T target) {
    // Any activity code that reads these fields after unbind will see null.
    target.titleBar = null;
    target.applicant = null;
    target.department = null;
    target.applicationTime = null;
    target.strokeReason = null;
    target.strokeRemark = null;
    target.text = null;
    target.carType = null;
    target.carSeat = null;
    target.price = null;
    target.carPic = null;
    target.carView = null;
    target.fetchTime = null;
    target.returnTime = null;
    target.reserveLength = null;
    target.reserveView = null;
    target.renewalDays = null;
    target.renewalReturnTime = null;
    target.renewalView = null;
    target.orderNo = null;
    target.lookOrderInfo = null;
    target.auditResult = null;
    target.refuse = null;
    target.agree = null;
    target.auditButton = null;
    target.renewalFee = null;
    target.auditor = null;
    target.auditTime = null;
    target.auditorInfo = null;
    target.orderAmt = null;
    target.auditTimeView = null;
  }
}
