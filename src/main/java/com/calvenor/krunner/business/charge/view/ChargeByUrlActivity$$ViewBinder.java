/*
 * Connects ChargeByUrlActivity's layout to its fields. bind looks up each required view by id and
 * casts it into the matching field. For the four clickable views it also installs a
 * DebouncingOnClickListener that routes the click to the activity's single onClick. unbind clears
 * the same five fields. The ids here must match the activity's @Bind and @OnClick ids.
 */
package com.calvenor.krunner.business.charge.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class ChargeByUrlActivity$$ViewBinder<T extends ChargeByUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guide, "field 'guide' and method 'onClick'");
    target.guide = finder.castView(view, R.id.guide, "field 'guide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = finder.castView(view, R.id.code_btn, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_charge, "field 'notCharge' and method 'onClick'");
    target.notCharge = finder.castView(view, R.id.not_charge, "field 'notCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentFrame = null;
    target.finish = null;
    target.guide = null;
    target.codeBtn = null;
    target.notCharge = null;
  }
}
