/*
 * Wires LoginActivity's views to its fields and handlers: bind looks up each view by id in the
 * source, casts it into the matching target field, and attaches text watchers or debounced click
 * listeners that forward to the activity's phoneTextChange, codeTextChange and onClick. unbind
 * clears the same seven fields, so both methods must change together when a view is added or
 * removed.
 */
package com.calvenor.krunner.business.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvenor.krunner.R;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * butterknife框架  注解
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view just
        // found, before the next lookup overwrites it.
        View view;
        // The quoted text names the field, and the method where one is bound, for the error raised
        // when the id is missing from the layout or the view has another type.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone' and method 'phoneTextChange'");
        target.inputPhone = (EditText) finder.castView(view, R.id.input_phone, "field 'inputPhone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.phoneTextChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
        target.getCode = (TextView) finder.castView(view, R.id.get_code, "field 'getCode'");
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.input_code, "field 'inputCode' and method 'codeTextChange'");
        target.inputCode = (EditText) finder.castView(view, R.id.input_code, "field 'inputCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.codeTextChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // All three clickable views share target.onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.immediately_verify, "field 'immediatelyVerify' and method 'onClick'");
        target.immediatelyVerify = (TextView) finder.castView(view, R.id.immediately_verify, "field 'immediatelyVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.instruction_book, "field 'instructionBook' and method 'onClick'");
        target.instructionBook = (TextView) finder.castView(view, R.id.instruction_book, "field 'instructionBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a handler; the activity's init hides it in find-password mode.
        view = (View) finder.findRequiredView(source, R.id.instruction_book_view, "field 'instructionBookView'");
        target.instructionBookView = (LinearLayout) finder.castView(view, R.id.instruction_book_view, "field 'instructionBookView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the watchers and click listeners attached in bind
        // stay on the views.
        target.titleBar = null;
        target.inputPhone = null;
        target.getCode = null;
        target.inputCode = null;
        target.immediatelyVerify = null;
        target.instructionBook = null;
        target.instructionBookView = null;
    }
}
