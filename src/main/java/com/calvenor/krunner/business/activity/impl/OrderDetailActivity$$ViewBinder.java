/*
 * Connects OrderDetailActivity's view fields to the views of its layout and later clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. It also attaches one debounced click listener to the
 * fee_detail view that forwards to target.onClick. unbind sets every field that bind filled back
 * to null, in the same order. bind needs a layout that holds all these ids, and after unbind the
 * fields must not be read.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

/**
 * The type parameter lets this binder serve OrderDetailActivity or a subclass of it. It writes the
 * activity's package-visible fields directly, so it must stay in the activity's package and those
 * fields must not become private.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written. The first id missing from source stops bind with an
   * exception whose message uses the description string, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Only the fee_detail lookup uses it again after the cast, to attach
    // the click listener.
    View view;
    // findRequiredView only locates the view. castView then checks it against the field's declared
    // type, so a layout element of another class fails here rather than at first use in the
    // activity.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.car_info_pic, "field 'carInfoPic'");
    target.carInfoPic = finder.castView(view, R.id.car_info_pic, "field 'carInfoPic'");
    view = finder.findRequiredView(source, R.id.car_info_name, "field 'carInfoName'");
    target.carInfoName = finder.castView(view, R.id.car_info_name, "field 'carInfoName'");
    // The description string repeats the field name as written, so an error message names the
    // exact member that could not be bound.
    view = finder.findRequiredView(source, R.id.canrange, "field 'canrange'");
    target.canrange = finder.castView(view, R.id.canrange, "field 'canrange'");
    view = finder.findRequiredView(source, R.id.number_plate, "field 'numberPlate'");
    target.numberPlate = finder.castView(view, R.id.number_plate, "field 'numberPlate'");
    view = finder.findRequiredView(source, R.id.official_line_text, "field 'officialLineText'");
    target.officialLineText = finder.castView(view, R.id.official_line_text, "field 'officialLineText'");
    view = finder.findRequiredView(source, R.id.stroke_reason, "field 'strokeReason'");
    target.strokeReason = finder.castView(view, R.id.stroke_reason, "field 'strokeReason'");
    view = finder.findRequiredView(source, R.id.stroke_remark, "field 'strokeRemark'");
    target.strokeRemark = finder.castView(view, R.id.stroke_remark, "field 'strokeRemark'");
    view = finder.findRequiredView(source, R.id.applicant, "field 'applicant'");
    target.applicant = finder.castView(view, R.id.applicant, "field 'applicant'");
    view = finder.findRequiredView(source, R.id.application_time, "field 'applicationTime'");
    target.applicationTime = finder.castView(view, R.id.application_time, "field 'applicationTime'");
    view = finder.findRequiredView(source, R.id.auditor, "field 'auditor'");
    target.auditor = finder.castView(view, R.id.auditor, "field 'auditor'");
    view = finder.findRequiredView(source, R.id.audit_time, "field 'auditTime'");
    target.auditTime = finder.castView(view, R.id.audit_time, "field 'auditTime'");
    // officialView, reserveView and the other container fields are cast to LinearLayout, the type
    // the activity declares, so the layout must use that class for these ids.
    view = finder.findRequiredView(source, R.id.official_view, "field 'officialView'");
    target.officialView = finder.castView(view, R.id.official_view, "field 'officialView'");
    view = finder.findRequiredView(source, R.id.reserve_line_text, "field 'reserveLineText'");
    target.reserveLineText = finder.castView(view, R.id.reserve_line_text, "field 'reserveLineText'");
    view = finder.findRequiredView(source, R.id.pick_up_city, "field 'pickUpCity'");
    target.pickUpCity = finder.castView(view, R.id.pick_up_city, "field 'pickUpCity'");
    view = finder.findRequiredView(source, R.id.pick_up_site, "field 'pickUpSite'");
    target.pickUpSite = finder.castView(view, R.id.pick_up_site, "field 'pickUpSite'");
    view = finder.findRequiredView(source, R.id.daily_start_time, "field 'dailyStartTime'");
    target.dailyStartTime = finder.castView(view, R.id.daily_start_time, "field 'dailyStartTime'");
    view = finder.findRequiredView(source, R.id.reserve_days, "field 'reserveDays'");
    target.reserveDays = finder.castView(view, R.id.reserve_days, "field 'reserveDays'");
    view = finder.findRequiredView(source, R.id.daily_end_time, "field 'dailyEndTime'");
    target.dailyEndTime = finder.castView(view, R.id.daily_end_time, "field 'dailyEndTime'");
    // dailyInfoView and reserveView are bound separately even though the activity makes both
    // visible together, because each id needs its own field.
    view = finder.findRequiredView(source, R.id.daily_info_view, "field 'dailyInfoView'");
    target.dailyInfoView = finder.castView(view, R.id.daily_info_view, "field 'dailyInfoView'");
    view = finder.findRequiredView(source, R.id.reserve_view, "field 'reserveView'");
    target.reserveView = finder.castView(view, R.id.reserve_view, "field 'reserveView'");
    view = finder.findRequiredView(source, R.id.daily_line_text, "field 'dailyLineText'");
    target.dailyLineText = finder.castView(view, R.id.daily_line_text, "field 'dailyLineText'");
    view = finder.findRequiredView(source, R.id.use_start_time, "field 'useStartTime'");
    target.useStartTime = finder.castView(view, R.id.use_start_time, "field 'useStartTime'");
    view = finder.findRequiredView(source, R.id.use_end_time, "field 'useEndTime'");
    target.useEndTime = finder.castView(view, R.id.use_end_time, "field 'useEndTime'");
    view = finder.findRequiredView(source, R.id.use_days, "field 'useDays'");
    target.useDays = finder.castView(view, R.id.use_days, "field 'useDays'");
    view = finder.findRequiredView(source, R.id.daily_use_info_view, "field 'dailyUseInfoView'");
    target.dailyUseInfoView = finder.castView(view, R.id.daily_use_info_view, "field 'dailyUseInfoView'");
    view = finder.findRequiredView(source, R.id.return_site, "field 'returnSite'");
    target.returnSite = finder.castView(view, R.id.return_site, "field 'returnSite'");
    view = finder.findRequiredView(source, R.id.daily_use_view, "field 'dailyUseView'");
    target.dailyUseView = finder.castView(view, R.id.daily_use_view, "field 'dailyUseView'");
    view = finder.findRequiredView(source, R.id.hourly_line_text, "field 'hourlyLineText'");
    target.hourlyLineText = finder.castView(view, R.id.hourly_line_text, "field 'hourlyLineText'");
    view = finder.findRequiredView(source, R.id.hourly_start_time, "field 'hourlyStartTime'");
    target.hourlyStartTime = finder.castView(view, R.id.hourly_start_time, "field 'hourlyStartTime'");
    view = finder.findRequiredView(source, R.id.hourly_end_time, "field 'hourlyEndTime'");
    target.hourlyEndTime = finder.castView(view, R.id.hourly_end_time, "field 'hourlyEndTime'");
    view = finder.findRequiredView(source, R.id.rent_time, "field 'rentTime'");
    target.rentTime = finder.castView(view, R.id.rent_time, "field 'rentTime'");
    view = finder.findRequiredView(source, R.id.rent_distance, "field 'rentDistance'");
    target.rentDistance = finder.castView(view, R.id.rent_distance, "field 'rentDistance'");
    view = finder.findRequiredView(source, R.id.daily_rent_distance, "field 'dailyRentDistance'");
    target.dailyRentDistance = finder.castView(view, R.id.daily_rent_distance, "field 'dailyRentDistance'");
    view = finder.findRequiredView(source, R.id.hourly_info_view, "field 'hourlyInfoView'");
    target.hourlyInfoView = finder.castView(view, R.id.hourly_info_view, "field 'hourlyInfoView'");
    view = finder.findRequiredView(source, R.id.hourly_use_info_view, "field 'hourlyUseInfoView'");
    target.hourlyUseInfoView = finder.castView(view, R.id.hourly_use_info_view, "field 'hourlyUseInfoView'");
    view = finder.findRequiredView(source, R.id.fee_line_text, "field 'feeLineText'");
    target.feeLineText = finder.castView(view, R.id.fee_line_text, "field 'feeLineText'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.coupon_size, "field 'couponSize'");
    target.couponSize = finder.castView(view, R.id.coupon_size, "field 'couponSize'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.total_amt, "field 'totalAmt'");
    target.totalAmt = finder.castView(view, R.id.total_amt, "field 'totalAmt'");
    view = finder.findRequiredView(source, R.id.pay_line_text, "field 'payLineText'");
    target.payLineText = finder.castView(view, R.id.pay_line_text, "field 'payLineText'");
    // payList and orderDetail are cast to CustomListView, matching the activity's fields, which
    // receive adapters later. A plain ListView under these ids would fail the cast.
    view = finder.findRequiredView(source, R.id.pay_list, "field 'payList'");
    target.payList = finder.castView(view, R.id.pay_list, "field 'payList'");
    view = finder.findRequiredView(source, R.id.pay_info_view, "field 'payInfoView'");
    target.payInfoView = finder.castView(view, R.id.pay_info_view, "field 'payInfoView'");
    view = finder.findRequiredView(source, R.id.refund_line_text, "field 'refundLineText'");
    target.refundLineText = finder.castView(view, R.id.refund_line_text, "field 'refundLineText'");
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refundMoney'");
    target.refundMoney = finder.castView(view, R.id.refund_money, "field 'refundMoney'");
    view = finder.findRequiredView(source, R.id.refund_status, "field 'refundStatus'");
    target.refundStatus = finder.castView(view, R.id.refund_status, "field 'refundStatus'");
    view = finder.findRequiredView(source, R.id.refund_view, "field 'refundView'");
    target.refundView = finder.castView(view, R.id.refund_view, "field 'refundView'");
    // orderDetail holds the list that the activity fills with order process rows.
    view = finder.findRequiredView(source, R.id.order_detail, "field 'orderDetail'");
    target.orderDetail = finder.castView(view, R.id.order_detail, "field 'orderDetail'");
    view = finder.findRequiredView(source, R.id.applicant_view, "field 'applicantView'");
    target.applicantView = finder.castView(view, R.id.applicant_view, "field 'applicantView'");
    view = finder.findRequiredView(source, R.id.application_time_view, "field 'applicationTimeView'");
    target.applicationTimeView = finder.castView(view, R.id.application_time_view, "field 'applicationTimeView'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    // The description names both the field and the onClick method because this single lookup
    // serves both the bound field and the click handler. If the view is missing, both fail
    // together.
    view = finder.findRequiredView(source, R.id.fee_detail, "field 'feeDetail' and method 'onClick'");
    // The cast result goes to the field, while the untyped view is kept in view for the listener
    // below.
    target.feeDetail = finder.castView(view, R.id.fee_detail, "field 'feeDetail'");
    // DebouncingOnClickListener suppresses repeat clicks delivered before it re-enables itself, so
    // quick repeated taps on fee_detail reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // target is final so the anonymous listener can capture it. The listener therefore holds a
        // reference to the activity for as long as the fee_detail view keeps the listener.
        target.onClick(p0);
      }
    });
    // From here on the fields match those the activity declares after its methods. The binder
    // treats them the same as the earlier ones.
    view = finder.findRequiredView(source, R.id.order_fee_view, "field 'orderFeeView'");
    target.orderFeeView = finder.castView(view, R.id.order_fee_view, "field 'orderFeeView'");
    view = finder.findRequiredView(source, R.id.pulling_fee, "field 'pullingFee'");
    target.pullingFee = finder.castView(view, R.id.pulling_fee, "field 'pullingFee'");
    view = finder.findRequiredView(source, R.id.pulling_fee_view, "field 'pullingFeeView'");
    target.pullingFeeView = finder.castView(view, R.id.pulling_fee_view, "field 'pullingFeeView'");
    view = finder.findRequiredView(source, R.id.time_out_minute, "field 'timeOutMinute'");
    target.timeOutMinute = finder.castView(view, R.id.time_out_minute, "field 'timeOutMinute'");
    view = finder.findRequiredView(source, R.id.over_time_view, "field 'overTimeView'");
    target.overTimeView = finder.castView(view, R.id.over_time_view, "field 'overTimeView'");
    view = finder.findRequiredView(source, R.id.late_amt, "field 'lateAmt'");
    target.lateAmt = finder.castView(view, R.id.late_amt, "field 'lateAmt'");
    view = finder.findRequiredView(source, R.id.late_amt_view, "field 'lateAmtView'");
    target.lateAmtView = finder.castView(view, R.id.late_amt_view, "field 'lateAmtView'");
    // timeOutLL is bound to the time_out_price id and is cast to LinearLayout, as the activity
    // declares, so that id must be a LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.time_out_price, "field 'timeOutLL'");
    target.timeOutLL = finder.castView(view, R.id.time_out_price, "field 'timeOutLL'");
    // timeOutPrice is bound to the time_out id and cast to TextView. The pairing of ids and names
    // is exactly as written here.
    view = finder.findRequiredView(source, R.id.time_out, "field 'timeOutPrice'");
    target.timeOutPrice = finder.castView(view, R.id.time_out, "field 'timeOutPrice'");
    // premiumViewLL and premiumAllFee are the container and text for the combined extra-fee line
    // built in the activity.
    view = finder.findRequiredView(source, R.id.premium_view, "field 'premiumViewLL'");
    target.premiumViewLL = finder.castView(view, R.id.premium_view, "field 'premiumViewLL'");
    view = finder.findRequiredView(source, R.id.premium_all_fee, "field 'premiumAllFee'");
    target.premiumAllFee = finder.castView(view, R.id.premium_all_fee, "field 'premiumAllFee'");
  }

  /**
   * Clears each reference bind set, so the target no longer points at views of a discarded layout.
   * Any later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind filled them, which makes it easy to check that the
    // two lists stay in step when a field is added or removed.
    target.titleBar = null;
    target.carInfoPic = null;
    target.carInfoName = null;
    target.canrange = null;
    target.numberPlate = null;
    target.officialLineText = null;
    target.strokeReason = null;
    target.strokeRemark = null;
    target.applicant = null;
    target.applicationTime = null;
    target.auditor = null;
    target.auditTime = null;
    target.officialView = null;
    target.reserveLineText = null;
    target.pickUpCity = null;
    target.pickUpSite = null;
    target.dailyStartTime = null;
    target.reserveDays = null;
    target.dailyEndTime = null;
    target.dailyInfoView = null;
    target.reserveView = null;
    target.dailyLineText = null;
    target.useStartTime = null;
    target.useEndTime = null;
    target.useDays = null;
    target.dailyUseInfoView = null;
    target.returnSite = null;
    target.dailyUseView = null;
    target.hourlyLineText = null;
    target.hourlyStartTime = null;
    target.hourlyEndTime = null;
    target.rentTime = null;
    target.rentDistance = null;
    target.dailyRentDistance = null;
    target.hourlyInfoView = null;
    target.hourlyUseInfoView = null;
    target.feeLineText = null;
    target.priceText = null;
    target.price = null;
    target.couponSize = null;
    target.couponView = null;
    target.totalAmt = null;
    target.payLineText = null;
    target.payList = null;
    target.payInfoView = null;
    target.refundLineText = null;
    target.refundMoney = null;
    target.refundStatus = null;
    target.refundView = null;
    target.orderDetail = null;
    target.applicantView = null;
    target.applicationTimeView = null;
    target.payAmt = null;
    // Clearing feeDetail drops only the field. The debounced listener set in bind stays on the
    // view itself.
    target.feeDetail = null;
    target.orderFeeView = null;
    target.pullingFee = null;
    target.pullingFeeView = null;
    target.timeOutMinute = null;
    target.overTimeView = null;
    target.lateAmt = null;
    target.lateAmtView = null;
    target.timeOutLL = null;
    target.timeOutPrice = null;
    target.premiumViewLL = null;
    // premiumAllFee is the last field bind fills, so after this line no view reference remains on
    // target.
    target.premiumAllFee = null;
  }
}
