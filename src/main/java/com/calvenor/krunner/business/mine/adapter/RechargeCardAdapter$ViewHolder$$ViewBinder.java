/*
 * Connects RechargeCardAdapter.ViewHolder's three fields, two amount labels and the card
 * container, to views found by id in a row; ButterKnife runs it when the holder's constructor
 * calls ButterKnife.bind. A missing id or a view of the wrong type makes bind fail and name the
 * quoted field. unbind nulls the same three fields.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

public class RechargeCardAdapter$ViewHolder$$ViewBinder<T extends RechargeCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_num, "field 'rechargeNum'");
    target.rechargeNum = finder.castView(view, R.id.recharge_num, "field 'rechargeNum'");
    view = finder.findRequiredView(source, R.id.present_sum, "field 'presentSum'");
    target.presentSum = finder.castView(view, R.id.present_sum, "field 'presentSum'");
    view = finder.findRequiredView(source, R.id.recharge_card, "field 'rechargeCard'");
    target.rechargeCard = finder.castView(view, R.id.recharge_card, "field 'rechargeCard'");
  }

  @Override public void unbind(T target) {
    target.rechargeNum = null;
    target.presentSum = null;
    target.rechargeCard = null;
  }
}
