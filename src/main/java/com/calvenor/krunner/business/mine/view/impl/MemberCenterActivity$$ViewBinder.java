/*
 * Connects MemberCenterActivity's view fields to the views in its layout and sends clicks on three
 * of them to the activity's onClick. bind looks up each view by id, casts it to the field's type
 * and stores it on the target; for the clickable views it also attaches a debouncing listener.
 * unbind clears the same six fields, so it must mirror bind whenever a field is added or removed.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id here must exist in the layout the target inflates.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.member_head_pic, "field 'memberHeadPic'");
    target.memberHeadPic = finder.castView(view, R.id.member_head_pic, "field 'memberHeadPic'");
    view = finder.findRequiredView(source, R.id.pic_view, "field 'picView' and method 'onClick'");
    target.picView = finder.castView(view, R.id.pic_view, "field 'picView'");
    // The debouncing listener forwards to onClick, which switches on the clicked view's id; all
    // three listeners share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auditStatus, "field 'auditStatus'");
    target.auditStatus = finder.castView(view, R.id.auditStatus, "field 'auditStatus'");
    view = finder.findRequiredView(source, R.id.auther_view, "field 'autherView' and method 'onClick'");
    target.autherView = finder.castView(view, R.id.auther_view, "field 'autherView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onClick'");
    target.signOut = finder.castView(view, R.id.sign_out, "field 'signOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.memberHeadPic = null;
    target.picView = null;
    target.auditStatus = null;
    target.autherView = null;
    target.signOut = null;
  }
}
