/*
 * Connects the feedback screen's views to the activity. bind looks up each required view by id in
 * the source, casts it to the target field's type and stores it. For clickable views it also
 * attaches a debouncing listener that forwards to the target's single onClick handler. unbind
 * clears every field that bind set, so the activity no longer holds view references. bind must run
 * after the layout has been inflated, because every lookup is required and fails instead of
 * returning null.
 */
package com.calvenor.krunner.business.activity.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * The type parameter lets one binder serve FeedbackActivity or any subclass, since it only touches
 * fields and the onClick method declared on FeedbackActivity.
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is handled in a fixed order: lookup, cast into the field, then a listener for
   * clickable views. The quoted descriptions appear only in the error raised when a view is
   * missing or has the wrong type. Those that mention method 'onClick' mark the views that also
   * get a listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every view. Each listener is attached before the next lookup
    // overwrites the variable, so reordering these steps would put a listener on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.have_scratches, "field 'haveScratches' and method 'onClick'");
    target.haveScratches = finder.castView(view, R.id.have_scratches, "field 'haveScratches'");
    // Every listener here calls the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops a click that follows another too closely, so a double tap does
    // not toggle an option on and straight back off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_clear, "field 'noClear' and method 'onClick'");
    target.noClear = finder.castView(view, R.id.no_clear, "field 'noClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stolen_goods, "field 'stolenGoods' and method 'onClick'");
    target.stolenGoods = finder.castView(view, R.id.stolen_goods, "field 'stolenGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text field gets no listener because its content is read only when submit is clicked.
    view = finder.findRequiredView(source, R.id.feed_back_content, "field 'feedBackContent'");
    target.feedBackContent = finder.castView(view, R.id.feed_back_content, "field 'feedBackContent'");
    // Submit is routed into onClick like the other views, and the submit case there validates the
    // form and sends it.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six photo slots img1 to img6 and the delete buttons del1 to del6 come in pairs. The
    // activity maps slot indexes 0 to 5 onto them: the first three hold required photos and the
    // last three hold extras.
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onClick'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_1, "field 'del1' and method 'onClick'");
    target.del1 = finder.castView(view, R.id.del_1, "field 'del1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onClick'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_2, "field 'del2' and method 'onClick'");
    target.del2 = finder.castView(view, R.id.del_2, "field 'del2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onClick'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_3, "field 'del3' and method 'onClick'");
    target.del3 = finder.castView(view, R.id.del_3, "field 'del3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onClick'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_4, "field 'del4' and method 'onClick'");
    target.del4 = finder.castView(view, R.id.del_4, "field 'del4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onClick'");
    target.img5 = finder.castView(view, R.id.img_5, "field 'img5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_5, "field 'del5' and method 'onClick'");
    target.del5 = finder.castView(view, R.id.del_5, "field 'del5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_6, "field 'img6' and method 'onClick'");
    target.img6 = finder.castView(view, R.id.img_6, "field 'img6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del_6, "field 'del6' and method 'onClick'");
    target.del6 = finder.castView(view, R.id.del_6, "field 'del6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Other reasons is bound after the photo slots but is handled in onClick as the fourth option
    // toggle.
    view = finder.findRequiredView(source, R.id.other_reasons, "field 'otherReasons' and method 'onClick'");
    target.otherReasons = finder.castView(view, R.id.other_reasons, "field 'otherReasons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The horizontal scroll container gets no listener; it is bound so the activity can scroll it
    // to the right end after adding an extra photo.
    view = finder.findRequiredView(source, R.id.img_scroll, "field 'imgScroll'");
    target.imgScroll = finder.castView(view, R.id.img_scroll, "field 'imgScroll'");
  }

  /**
   * Sets back to null exactly the fields that bind filled. Listeners attached in bind are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.haveScratches = null;
    target.noClear = null;
    target.stolenGoods = null;
    target.feedBackContent = null;
    target.submit = null;
    target.img1 = null;
    target.del1 = null;
    target.img2 = null;
    target.del2 = null;
    target.img3 = null;
    target.del3 = null;
    target.img4 = null;
    target.del4 = null;
    target.img5 = null;
    target.del5 = null;
    target.img6 = null;
    target.del6 = null;
    target.otherReasons = null;
    target.imgScroll = null;
  }
}
