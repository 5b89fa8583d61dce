/*
 * Fills SesameCreditActivity's four view fields, the web view, the title bar and two image
 * buttons. It finds each required view by id in the source and casts it to the field's type. No
 * listeners are set here, since the activity wires its own clicks. unbind sets the same four
 * fields back to null so the target no longer holds the views.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class SesameCreditActivity$$ViewBinder<T extends SesameCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.start_use_car, "field 'startUserCar'");
    target.startUserCar = finder.castView(view, R.id.start_use_car, "field 'startUserCar'");
    view = finder.findRequiredView(source, R.id.to_pay_credit, "field 'toPayCredit'");
    target.toPayCredit = finder.castView(view, R.id.to_pay_credit, "field 'toPayCredit'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.titleBarView = null;
    target.startUserCar = null;
    target.toPayCredit = null;
  }
}
