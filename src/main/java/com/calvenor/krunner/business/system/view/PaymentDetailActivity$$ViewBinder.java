/*
 * Binds the nineteen views of the payment detail layout to PaymentDetailActivity's fields and
 * nulls them on unbind. bind finds each view by id under source, casts it to the field's type and
 * stores it on target. Only the pay-now button also gets a click listener, which calls
 * target.onViewClicked. The bound views cover two sections whose visibility the activity switches,
 * one to pay and one showing a finished payment, plus the charge summary, two photos and the late
 * fee.
 */
package com.calvenor.krunner.business.system.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class PaymentDetailActivity$$ViewBinder<T extends PaymentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id makes binding fail, and the quoted text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pay_amt, "field 'payAmt'");
    target.payAmt = finder.castView(view, R.id.pay_amt, "field 'payAmt'");
    view = finder.findRequiredView(source, R.id.pay_method, "field 'payMethod'");
    target.payMethod = finder.castView(view, R.id.pay_method, "field 'payMethod'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.pay_info, "field 'payInfo'");
    target.payInfo = finder.castView(view, R.id.pay_info, "field 'payInfo'");
    view = finder.findRequiredView(source, R.id.charge_amt, "field 'chargeAmt'");
    target.chargeAmt = finder.castView(view, R.id.charge_amt, "field 'chargeAmt'");
    // The only view in this binder with a listener. Its click calls onViewClicked with no
    // arguments, because the activity's handler takes no view.
    view = finder.findRequiredView(source, R.id.pay_now, "field 'payNow' and method 'onViewClicked'");
    target.payNow = finder.castView(view, R.id.pay_now, "field 'payNow'");
    // A debouncing listener drops a click that comes while an earlier one is still being handled,
    // so a quick double tap opens the pay-way dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_view, "field 'payView'");
    target.payView = finder.castView(view, R.id.pay_view, "field 'payView'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    // These text views receive the order summary, which initDetail fills whatever the payment
    // status is.
    view = finder.findRequiredView(source, R.id.add_time, "field 'addTime'");
    target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = finder.castView(view, R.id.pay_status, "field 'payStatus'");
    view = finder.findRequiredView(source, R.id.charge_content, "field 'chargeContent'");
    target.chargeContent = finder.castView(view, R.id.charge_content, "field 'chargeContent'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.car_no, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.amt, "field 'amt'");
    target.amt = finder.castView(view, R.id.amt, "field 'amt'");
    view = finder.findRequiredView(source, R.id.descr, "field 'descr'");
    target.descr = finder.castView(view, R.id.descr, "field 'descr'");
    // The two image views that receive the two charge photos loaded in initDetail.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.late_fee, "field 'lateFee'");
    target.lateFee = finder.castView(view, R.id.late_fee, "field 'lateFee'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all nineteen fields set in bind, in the same order, so the activity keeps no reference
    // to its views.
    target.titleBar = null;
    target.payAmt = null;
    target.payMethod = null;
    target.payTime = null;
    target.payInfo = null;
    target.chargeAmt = null;
    target.payNow = null;
    target.payView = null;
    target.bottomView = null;
    target.addTime = null;
    target.payStatus = null;
    target.chargeContent = null;
    target.orderId = null;
    target.carNo = null;
    target.amt = null;
    target.descr = null;
    target.image = null;
    target.image1 = null;
    target.lateFee = null;
  }
}
