/*
 * Fills a PremiumAdapter row holder from a row view. bind stores the box checkbox and the title
 * and price text views found under the source view, and unbind clears those three fields. Every
 * lookup is required, so the row layout must contain all three ids.
 */
package com.calvenor.krunner.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class SafeFeeDialog$PremiumAdapter$ViewHolder$$ViewBinder<T extends SafeFeeDialog.PremiumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.box, "field 'box'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.box = null;
    target.title = null;
    target.price = null;
  }
}
