/*
 * Fills each of PayWayView.ViewHolder's ten view fields from the given source by id, casting each
 * view to its field's type, and clears them all on unbind.
 */
package com.calvenor.krunner.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class PayWayView$ViewHolder$$ViewBinder<T extends PayWayView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source, so the layout PayWayView inflates must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // castView casts to the target field's type; a view of a different class at that id raises an
    // error that names the field.
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.lack_of_balance, "field 'lackOfBalance'");
    target.lackOfBalance = finder.castView(view, R.id.lack_of_balance, "field 'lackOfBalance'");
    view = finder.findRequiredView(source, R.id.balances_img, "field 'balancesImg'");
    target.balancesImg = finder.castView(view, R.id.balances_img, "field 'balancesImg'");
    view = finder.findRequiredView(source, R.id.balances_pay_view, "field 'balancesPayView'");
    target.balancesPayView = finder.castView(view, R.id.balances_pay_view, "field 'balancesPayView'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = finder.castView(view, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.alipay_img, "field 'alipayImg'");
    target.alipayImg = finder.castView(view, R.id.alipay_img, "field 'alipayImg'");
    view = finder.findRequiredView(source, R.id.alipay_view, "field 'alipayView'");
    target.alipayView = finder.castView(view, R.id.alipay_view, "field 'alipayView'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = finder.castView(view, R.id.view3, "field 'view3'");
    view = finder.findRequiredView(source, R.id.wechat_img, "field 'wechatImg'");
    target.wechatImg = finder.castView(view, R.id.wechat_img, "field 'wechatImg'");
    view = finder.findRequiredView(source, R.id.wechat_pay_view, "field 'wechatPayView'");
    target.wechatPayView = finder.castView(view, R.id.wechat_pay_view, "field 'wechatPayView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any PayWayView code that reads these fields, such as selectPayWay updating
    // icons, would throw a NullPointerException.
    target.view1 = null;
    target.lackOfBalance = null;
    target.balancesImg = null;
    target.balancesPayView = null;
    target.view2 = null;
    target.alipayImg = null;
    target.alipayView = null;
    target.view3 = null;
    target.wechatImg = null;
    target.wechatPayView = null;
  }
}
