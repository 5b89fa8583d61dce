/*
 * Wires CouponActivity to its layout: bind looks up six required views by id in the source, casts
 * each into the matching target field, and attaches listeners that call back into the activity.
 * The code input gets a text watcher that forwards to codeTextChange. The exchange button and the
 * expired-coupons row get debounced click listeners that both forward to the activity's onClick.
 * unbind nulls the same six fields. ButterKnife.bind(this) in CouponActivity.onCreate runs this
 * binding, and it has to finish before the activity reads any of those fields.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.LineTextView;
import com.calvenor.krunner.widget.TitleBarView;
import com.calvenor.krunner.widget.XCustomListView;

/**
 * Bind优惠券View
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // with the same field name in the message.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
    target.couponList = finder.castView(view, R.id.coupon_list, "field 'couponList'");
    view = finder.findRequiredView(source, R.id.line_text_view, "field 'lineTextView'");
    target.lineTextView = finder.castView(view, R.id.line_text_view, "field 'lineTextView'");
    view = finder.findRequiredView(source, R.id.coupon_code_input, "field 'couponCodeInput' and method 'codeTextChange'");
    target.couponCodeInput = finder.castView(view, R.id.coupon_code_input, "field 'couponCodeInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.codeTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_coupon, "field 'exchangeCoupon' and method 'onClick'");
    target.exchangeCoupon = finder.castView(view, R.id.exchange_coupon, "field 'exchangeCoupon'");
    // A debounced listener ignores a second click until the first one's reset has run, so a fast
    // double tap on exchange reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row shares the exchange button's handler, and the activity tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.due_time_coupon_view, "field 'dueTimeCouponView' and method 'onClick'");
    target.dueTimeCouponView = finder.castView(view, R.id.due_time_coupon_view, "field 'dueTimeCouponView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so activity code running later must not touch them.
    target.titleBar = null;
    target.couponList = null;
    target.lineTextView = null;
    target.couponCodeInput = null;
    target.exchangeCoupon = null;
    target.dueTimeCouponView = null;
  }
}
