/*
 * Binds AuditActivity1's views to its fields and sends clicks on the next button and both photo
 * triggers to its onViewClicked. Unbinding clears those field references again.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;

public class AuditActivity1$$ViewBinder<T extends AuditActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap starts only one capture or navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on so onViewClicked can pick its branch by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_front, "field 'idCardFront'");
    target.idCardFront = finder.castView(view, R.id.id_card_front, "field 'idCardFront'");
    view = finder.findRequiredView(source, R.id.take_photo1, "field 'takePhoto1' and method 'onViewClicked'");
    target.takePhoto1 = finder.castView(view, R.id.take_photo1, "field 'takePhoto1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.idCard = null;
    target.nextBtn = null;
    target.takePhoto = null;
    target.idCardFront = null;
    target.takePhoto1 = null;
  }
}
