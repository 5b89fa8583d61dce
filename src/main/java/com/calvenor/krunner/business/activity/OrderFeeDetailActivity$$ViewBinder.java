/*
 * Connects every widget field of OrderFeeDetailActivity to its view and later releases those
 * references. bind looks up each id through ButterKnife's Finder on the given source, casts the
 * view to the field's declared type and assigns it on the target. unbind sets the same 58 fields
 * back to null, in the same order. Every lookup is required, so the layout must contain all
 * sections at once: hourly, daily, renewal, overtime and extra charges. This holds even though the
 * activity shows only some of them for a given order.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Generic over T extends OrderFeeDetailActivity, so a subclass of the activity can be bound
 * through the same code. It reads and writes the target's package-private fields directly, which
 * is why it lives in the same package.
 */
public class OrderFeeDetailActivity$$ViewBinder<T extends OrderFeeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and the Finder decides how an id is resolved
   * on it. If any id is absent, findRequiredView throws an IllegalStateException that quotes the
   * description string. Binding then stops partway, and every field after the failing one stays
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference, reused for each lookup; it only carries the found view to the cast on
    // the following line.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView infers the target type from the assigned field, here TitleBarView. A view of
    // another class makes it fail with an IllegalStateException that quotes the same description,
    // rather than a bare ClassCastException.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // Views for hourly orders (orderType 1 in the activity): price, period, minute and mileage
    // counts and amounts, cap price and the first premium texts. The group ends with the
    // hourlyView container.
    view = finder.findRequiredView(source, R.id.hourly_price, "field 'hourlyPrice'");
    target.hourlyPrice = finder.castView(view, R.id.hourly_price, "field 'hourlyPrice'");
    view = finder.findRequiredView(source, R.id.hourly_time, "field 'hourlyTime'");
    target.hourlyTime = finder.castView(view, R.id.hourly_time, "field 'hourlyTime'");
    view = finder.findRequiredView(source, R.id.minute_count, "field 'minuteCount'");
    target.minuteCount = finder.castView(view, R.id.minute_count, "field 'minuteCount'");
    view = finder.findRequiredView(source, R.id.minute_amt, "field 'minuteAmt'");
    target.minuteAmt = finder.castView(view, R.id.minute_amt, "field 'minuteAmt'");
    view = finder.findRequiredView(source, R.id.mileage_count, "field 'mileageCount'");
    target.mileageCount = finder.castView(view, R.id.mileage_count, "field 'mileageCount'");
    view = finder.findRequiredView(source, R.id.mileage_amt, "field 'mileageAmt'");
    target.mileageAmt = finder.castView(view, R.id.mileage_amt, "field 'mileageAmt'");
    view = finder.findRequiredView(source, R.id.top_price, "field 'topPrice'");
    target.topPrice = finder.castView(view, R.id.top_price, "field 'topPrice'");
    view = finder.findRequiredView(source, R.id.premium_base_fee, "field 'premiumBaseFee'");
    target.premiumBaseFee = finder.castView(view, R.id.premium_base_fee, "field 'premiumBaseFee'");
    view = finder.findRequiredView(source, R.id.premium_type, "field 'premiumType'");
    target.premiumType = finder.castView(view, R.id.premium_type, "field 'premiumType'");
    view = finder.findRequiredView(source, R.id.premium_type_fee, "field 'premiumTypeFee'");
    target.premiumTypeFee = finder.castView(view, R.id.premium_type_fee, "field 'premiumTypeFee'");
    view = finder.findRequiredView(source, R.id.hourly_view, "field 'hourlyView'");
    target.hourlyView = finder.castView(view, R.id.hourly_view, "field 'hourlyView'");
    // Views for daily and long-rent orders. The views suffixed 1 and 12 are this section's
    // counterparts of the hourly premium views, and the group ends with the dailyView container.
    view = finder.findRequiredView(source, R.id.daily_price, "field 'dailyPrice'");
    target.dailyPrice = finder.castView(view, R.id.daily_price, "field 'dailyPrice'");
    view = finder.findRequiredView(source, R.id.daily_time, "field 'dailyTime'");
    target.dailyTime = finder.castView(view, R.id.daily_time, "field 'dailyTime'");
    view = finder.findRequiredView(source, R.id.rent_days, "field 'rentDays'");
    target.rentDays = finder.castView(view, R.id.rent_days, "field 'rentDays'");
    view = finder.findRequiredView(source, R.id.day_amt, "field 'dayAmt'");
    target.dayAmt = finder.castView(view, R.id.day_amt, "field 'dayAmt'");
    view = finder.findRequiredView(source, R.id.premium_base_fee1, "field 'premiumBaseFee1'");
    target.premiumBaseFee1 = finder.castView(view, R.id.premium_base_fee1, "field 'premiumBaseFee1'");
    view = finder.findRequiredView(source, R.id.premium_type1, "field 'premiumType1'");
    target.premiumType1 = finder.castView(view, R.id.premium_type1, "field 'premiumType1'");
    view = finder.findRequiredView(source, R.id.premium_type12, "field 'premiumType12'");
    target.premiumType12 = finder.castView(view, R.id.premium_type12, "field 'premiumType12'");
    view = finder.findRequiredView(source, R.id.premium_type_fee1, "field 'premiumTypeFee1'");
    target.premiumTypeFee1 = finder.castView(view, R.id.premium_type_fee1, "field 'premiumTypeFee1'");
    view = finder.findRequiredView(source, R.id.premium_type_fee12, "field 'premiumTypeFee12'");
    target.premiumTypeFee12 = finder.castView(view, R.id.premium_type_fee12, "field 'premiumTypeFee12'");
    view = finder.findRequiredView(source, R.id.daily_view, "field 'dailyView'");
    target.dailyView = finder.castView(view, R.id.daily_view, "field 'dailyView'");
    // Renewal heading and the CustomListView. The activity gives the list an adapter only when the
    // order has entries in orderPays.
    view = finder.findRequiredView(source, R.id.renewal_text, "field 'renewalText'");
    target.renewalText = finder.castView(view, R.id.renewal_text, "field 'renewalText'");
    view = finder.findRequiredView(source, R.id.renewal_list, "field 'renewalList'");
    target.renewalList = finder.castView(view, R.id.renewal_list, "field 'renewalList'");
    // Overtime section, used for any order type whose overtime amount is nonzero. The premium
    // views suffixed 2 belong to this section.
    view = finder.findRequiredView(source, R.id.overtime_text, "field 'overtimeText'");
    target.overtimeText = finder.castView(view, R.id.overtime_text, "field 'overtimeText'");
    view = finder.findRequiredView(source, R.id.overtime_price, "field 'overtimePrice'");
    target.overtimePrice = finder.castView(view, R.id.overtime_price, "field 'overtimePrice'");
    view = finder.findRequiredView(source, R.id.overtime_time, "field 'overtimeTime'");
    target.overtimeTime = finder.castView(view, R.id.overtime_time, "field 'overtimeTime'");
    view = finder.findRequiredView(source, R.id.overtime_length, "field 'overtimeLength'");
    target.overtimeLength = finder.castView(view, R.id.overtime_length, "field 'overtimeLength'");
    view = finder.findRequiredView(source, R.id.overtime_amt, "field 'overtimeAmt'");
    target.overtimeAmt = finder.castView(view, R.id.overtime_amt, "field 'overtimeAmt'");
    view = finder.findRequiredView(source, R.id.premium_base_fee2, "field 'premiumBaseFee2'");
    target.premiumBaseFee2 = finder.castView(view, R.id.premium_base_fee2, "field 'premiumBaseFee2'");
    view = finder.findRequiredView(source, R.id.premium_type2, "field 'premiumType2'");
    target.premiumType2 = finder.castView(view, R.id.premium_type2, "field 'premiumType2'");
    view = finder.findRequiredView(source, R.id.premium_type_fee2, "field 'premiumTypeFee2'");
    target.premiumTypeFee2 = finder.castView(view, R.id.premium_type_fee2, "field 'premiumTypeFee2'");
    view = finder.findRequiredView(source, R.id.overtime_view, "field 'overtimeView'");
    target.overtimeView = finder.castView(view, R.id.overtime_view, "field 'overtimeView'");
    // Extra-charge section: towing row, total, coupon row and their shared otherView container.
    view = finder.findRequiredView(source, R.id.other_text, "field 'otherText'");
    target.otherText = finder.castView(view, R.id.other_text, "field 'otherText'");
    view = finder.findRequiredView(source, R.id.pulling_fee, "field 'pullingFee'");
    target.pullingFee = finder.castView(view, R.id.pulling_fee, "field 'pullingFee'");
    view = finder.findRequiredView(source, R.id.pulling_view, "field 'pullingView'");
    target.pullingView = finder.castView(view, R.id.pulling_view, "field 'pullingView'");
    view = finder.findRequiredView(source, R.id.total_amt, "field 'totalAmt'");
    target.totalAmt = finder.castView(view, R.id.total_amt, "field 'totalAmt'");
    view = finder.findRequiredView(source, R.id.coupon_amt, "field 'couponAmt'");
    target.couponAmt = finder.castView(view, R.id.coupon_amt, "field 'couponAmt'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.other_view, "field 'otherView'");
    target.otherView = finder.castView(view, R.id.other_view, "field 'otherView'");
    // Premium rows bound as whole RelativeLayouts, separately from their text views. This lets the
    // activity hide an entire row with GONE when its amount is zero.
    view = finder.findRequiredView(source, R.id.premium_type_view, "field 'premiumTypeView'");
    target.premiumTypeView = finder.castView(view, R.id.premium_type_view, "field 'premiumTypeView'");
    view = finder.findRequiredView(source, R.id.premium_type_view1, "field 'premiumTypeView1'");
    target.premiumTypeView1 = finder.castView(view, R.id.premium_type_view1, "field 'premiumTypeView1'");
    view = finder.findRequiredView(source, R.id.premium_type_view12, "field 'premiumTypeView12'");
    target.premiumTypeView12 = finder.castView(view, R.id.premium_type_view12, "field 'premiumTypeView12'");
    view = finder.findRequiredView(source, R.id.premium_type_view2, "field 'premiumTypeView2'");
    target.premiumTypeView2 = finder.castView(view, R.id.premium_type_view2, "field 'premiumTypeView2'");
    // Late-fee text and row for hourly and ordinary daily orders. Long-rent orders use the
    // long-prefixed views bound at the end.
    view = finder.findRequiredView(source, R.id.late_amt, "field 'lateAmt'");
    target.lateAmt = finder.castView(view, R.id.late_amt, "field 'lateAmt'");
    view = finder.findRequiredView(source, R.id.late_amt_view, "field 'lateAmtView'");
    target.lateAmtView = finder.castView(view, R.id.late_amt_view, "field 'lateAmtView'");
    // Premium title texts and the other-premium rows for the hourly section (no suffix) and the
    // overtime section (suffix 2).
    view = finder.findRequiredView(source, R.id.premium_base, "field 'premiumBase'");
    target.premiumBase = finder.castView(view, R.id.premium_base, "field 'premiumBase'");
    view = finder.findRequiredView(source, R.id.premium_other, "field 'premiumOther'");
    target.premiumOther = finder.castView(view, R.id.premium_other, "field 'premiumOther'");
    view = finder.findRequiredView(source, R.id.premium_other_fee, "field 'premiumOtherFee'");
    target.premiumOtherFee = finder.castView(view, R.id.premium_other_fee, "field 'premiumOtherFee'");
    view = finder.findRequiredView(source, R.id.premium_other_view, "field 'premiumOtherView'");
    target.premiumOtherView = finder.castView(view, R.id.premium_other_view, "field 'premiumOtherView'");
    view = finder.findRequiredView(source, R.id.premium_base2, "field 'premiumBase2'");
    target.premiumBase2 = finder.castView(view, R.id.premium_base2, "field 'premiumBase2'");
    view = finder.findRequiredView(source, R.id.premium_other2, "field 'premiumOther2'");
    target.premiumOther2 = finder.castView(view, R.id.premium_other2, "field 'premiumOther2'");
    view = finder.findRequiredView(source, R.id.premium_other_fee2, "field 'premiumOtherFee2'");
    target.premiumOtherFee2 = finder.castView(view, R.id.premium_other_fee2, "field 'premiumOtherFee2'");
    view = finder.findRequiredView(source, R.id.premium_other_view2, "field 'premiumOtherView2'");
    target.premiumOtherView2 = finder.castView(view, R.id.premium_other_view2, "field 'premiumOtherView2'");
    view = finder.findRequiredView(source, R.id.daily_fee_name, "field 'dailyFeeName'");
    target.dailyFeeName = finder.castView(view, R.id.daily_fee_name, "field 'dailyFeeName'");
    // The description quotes the field name dailyDayName, whose spelling differs from the id
    // daily_days_name. Only error messages use this string, so the mismatch does not affect the
    // lookup.
    view = finder.findRequiredView(source, R.id.daily_days_name, "field 'dailyDayName'");
    target.dailyDayName = finder.castView(view, R.id.daily_days_name, "field 'dailyDayName'");
    // Long-rent late-fee row and text. The activity shows these instead of lateAmtView when
    // orderType is 3.
    view = finder.findRequiredView(source, R.id.long_reserve_lateAmtView, "field 'longReserveLateAmtView'");
    target.longReserveLateAmtView = finder.castView(view, R.id.long_reserve_lateAmtView, "field 'longReserveLateAmtView'");
    view = finder.findRequiredView(source, R.id.long_late_amt, "field 'longLateAmt'");
    target.longLateAmt = finder.castView(view, R.id.long_late_amt, "field 'longLateAmt'");
  }

  /**
   * Must name exactly the fields bind assigns. A field left out here would keep its view reachable
   * from the activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hourlyPrice = null;
    target.hourlyTime = null;
    target.minuteCount = null;
    target.minuteAmt = null;
    target.mileageCount = null;
    target.mileageAmt = null;
    target.topPrice = null;
    target.premiumBaseFee = null;
    target.premiumType = null;
    target.premiumTypeFee = null;
    target.hourlyView = null;
    target.dailyPrice = null;
    target.dailyTime = null;
    target.rentDays = null;
    target.dayAmt = null;
    target.premiumBaseFee1 = null;
    target.premiumType1 = null;
    target.premiumType12 = null;
    target.premiumTypeFee1 = null;
    target.premiumTypeFee12 = null;
    target.dailyView = null;
    target.renewalText = null;
    target.renewalList = null;
    target.overtimeText = null;
    target.overtimePrice = null;
    target.overtimeTime = null;
    target.overtimeLength = null;
    target.overtimeAmt = null;
    target.premiumBaseFee2 = null;
    target.premiumType2 = null;
    target.premiumTypeFee2 = null;
    target.overtimeView = null;
    target.otherText = null;
    target.pullingFee = null;
    target.pullingView = null;
    target.totalAmt = null;
    target.couponAmt = null;
    target.couponView = null;
    target.otherView = null;
    target.premiumTypeView = null;
    target.premiumTypeView1 = null;
    target.premiumTypeView12 = null;
    target.premiumTypeView2 = null;
    target.lateAmt = null;
    target.lateAmtView = null;
    target.premiumBase = null;
    target.premiumOther = null;
    target.premiumOtherFee = null;
    target.premiumOtherView = null;
    target.premiumBase2 = null;
    target.premiumOther2 = null;
    target.premiumOtherFee2 = null;
    target.premiumOtherView2 = null;
    target.dailyFeeName = null;
    target.dailyDayName = null;
    target.longReserveLateAmtView = null;
    target.longLateAmt = null;
  }
}
