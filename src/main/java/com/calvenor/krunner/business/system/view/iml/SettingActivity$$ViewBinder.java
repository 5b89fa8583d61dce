/*
 * Binds SettingActivity's views by resource id into its fields and wires every clickable item to
 * the activity's single onClick method. bind looks up each view in source through the ButterKnife
 * Finder and casts it to the field's type. For the seven clickable items it also attaches a
 * debouncing listener, and unbind clears the same eight fields. bind needs the layout already in
 * place, because a missing id makes the lookup fail.
 */
package com.calvenor.krunner.business.system.view.iml;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.member_bill, "field 'memberBill' and method 'onClick'");
    target.memberBill = finder.castView(view, R.id.member_bill, "field 'memberBill'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread's next turn, and that flag is shared by all such listeners. A rapid double tap
    // therefore runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_feed_back, "field 'settingFeedBack' and method 'onClick'");
    target.settingFeedBack = finder.castView(view, R.id.setting_feed_back, "field 'settingFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_guide, "field 'userGuide' and method 'onClick'");
    target.userGuide = finder.castView(view, R.id.user_guide, "field 'userGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.legal, "field 'legal' and method 'onClick'");
    target.legal = finder.castView(view, R.id.legal, "field 'legal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_page, "field 'welcomePage' and method 'onClick'");
    target.welcomePage = finder.castView(view, R.id.welcome_page, "field 'welcomePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // signOut is a TextView, but it is bound and given a click listener in the same way as the
    // RelativeLayout rows.
    view = finder.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = finder.castView(view, R.id.sign_out, "field 'signOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold a reference
   * to target.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.memberBill = null;
    target.settingFeedBack = null;
    target.userGuide = null;
    target.legal = null;
    target.welcomePage = null;
    target.aboutUs = null;
    target.signOut = null;
  }
}
