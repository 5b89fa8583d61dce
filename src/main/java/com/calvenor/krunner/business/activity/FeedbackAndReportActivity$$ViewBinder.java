/*
 * Connects the fields of FeedbackAndReportActivity to the inflated layout and sends their events
 * back to it. bind looks up each view by id, casts it into the matching field and, for interactive
 * views, attaches a listener; unbind nulls every field that bind set. Every click listener calls
 * the same target.onClick, so the activity tells the sources apart by view id. The grid's item
 * listener passes only the position to target.onItemClick. The fields stay null until bind has
 * run.
 */
package com.calvenor.krunner.business.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.CustomGridView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * The binder writes the activity's fields directly, so they must not be private. The type
 * parameter lets the same bindings apply to any subclass of the activity.
 */
public class FeedbackAndReportActivity$$ViewBinder<T extends FeedbackAndReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. Each listener is attached before the variable
        // is reassigned to the next view.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. The
        // quoted description names the field (and method) in that failure message.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView checks the runtime type against the field's type. For example, a title_bar view
        // that is not a TitleBarView fails here, not later in the activity.
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
        target.feedback = (TextView) finder.castView(view, R.id.feedback, "field 'feedback'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being debounced. A quick double tap on these views therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
        target.report = (TextView) finder.castView(view, R.id.report, "field 'report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description mentions both the field and the onItemClick method because this one view
        // feeds both.
        view = (View) finder.findRequiredView(source, R.id.question_grid, "field 'questionGrid' and method 'onItemClick'");
        target.questionGrid = (CustomGridView) finder.castView(view, R.id.question_grid, "field 'questionGrid'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position (p2) is forwarded. The parent, the clicked row view and the
                // row id are dropped, so the activity has to map the position to an item from its
                // own list.
                target.onItemClick(p2);
            }
        });
        // The text inputs and the car_no_input container get no listeners. The activity only reads
        // or toggles them.
        view = (View) finder.findRequiredView(source, R.id.feed_back_content, "field 'feedBackContent'");
        target.feedBackContent = (EditText) finder.castView(view, R.id.feed_back_content, "field 'feedBackContent'");
        view = (View) finder.findRequiredView(source, R.id.car_no, "field 'carNo'");
        target.carNo = (EditText) finder.castView(view, R.id.car_no, "field 'carNo'");
        view = (View) finder.findRequiredView(source, R.id.car_no_input, "field 'carNoInput'");
        target.carNoInput = (LinearLayout) finder.castView(view, R.id.car_no_input, "field 'carNoInput'");
        // The six img/del pairs below all share the generic onClick. The activity maps each id to
        // a photo slot from 0 to 5.
        view = (View) finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onClick'");
        target.img1 = (ImageView) finder.castView(view, R.id.img_1, "field 'img1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_1, "field 'del1' and method 'onClick'");
        target.del1 = (ImageView) finder.castView(view, R.id.del_1, "field 'del1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onClick'");
        target.img2 = (ImageView) finder.castView(view, R.id.img_2, "field 'img2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_2, "field 'del2' and method 'onClick'");
        target.del2 = (ImageView) finder.castView(view, R.id.del_2, "field 'del2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onClick'");
        target.img3 = (ImageView) finder.castView(view, R.id.img_3, "field 'img3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_3, "field 'del3' and method 'onClick'");
        target.del3 = (ImageView) finder.castView(view, R.id.del_3, "field 'del3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onClick'");
        target.img4 = (ImageView) finder.castView(view, R.id.img_4, "field 'img4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_4, "field 'del4' and method 'onClick'");
        target.del4 = (ImageView) finder.castView(view, R.id.del_4, "field 'del4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onClick'");
        target.img5 = (ImageView) finder.castView(view, R.id.img_5, "field 'img5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_5, "field 'del5' and method 'onClick'");
        target.del5 = (ImageView) finder.castView(view, R.id.del_5, "field 'del5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_6, "field 'img6' and method 'onClick'");
        target.img6 = (ImageView) finder.castView(view, R.id.img_6, "field 'img6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.del_6, "field 'del6' and method 'onClick'");
        target.del6 = (ImageView) finder.castView(view, R.id.del_6, "field 'del6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // secondRow only gets a field and no listener. The activity toggles its visibility when
        // enough photos exist.
        view = (View) finder.findRequiredView(source, R.id.second_row, "field 'secondRow'");
        target.secondRow = (RelativeLayout) finder.castView(view, R.id.second_row, "field 'secondRow'");
        // Submit also goes through onClick, so the debouncing also covers repeated submit taps.
        view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes bind for all 21 fields it assigned.
     */
    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listeners stay attached to the views
        // themselves, and the views are not touched.
        target.titleBar = null;
        target.feedback = null;
        target.report = null;
        target.questionGrid = null;
        target.feedBackContent = null;
        target.carNo = null;
        target.carNoInput = null;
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
        target.secondRow = null;
        target.submit = null;
    }
}
