/*
 * Connects the splash screen's layout to its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target activity. It also attaches
 * debounced click listeners to two of those views, and both listeners forward to onViewClicked.
 * unbind drops all six references, so it should run only after the views are no longer used.
 */
package com.calvenor.krunner.business.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class SplashActivity$$ViewBinder<T extends com.calvenor.krunner.business.base.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field for the error that findRequiredView raises when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.main_view, "field 'mainView'");
    view = finder.findRequiredView(source, R.id.advertising, "field 'advertising' and method 'onViewClicked'");
    target.advertising = finder.castView(view, R.id.advertising, "field 'advertising'");
    // A DebouncingOnClickListener ignores rapid repeat taps, so the advertising and countdown
    // views share one handler without firing it twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.countdown_view, "field 'countdownView' and method 'onViewClicked'");
    target.countdownView = finder.castView(view, R.id.countdown_view, "field 'countdownView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.splash_bg, "field 'splashBg'");
    target.splashBg = finder.castView(view, R.id.splash_bg, "field 'splashBg'");
  }

  /**
   * Clears exactly the fields that bind set. The listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.mainView = null;
    target.advertising = null;
    target.second = null;
    target.countdownView = null;
    target.splashBg = null;
  }
}
