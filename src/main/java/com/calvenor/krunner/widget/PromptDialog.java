/*
 * Builds a centred, rounded, title-less dialog in code: a body of title and three optional texts,
 * a divider, then either the two-button row or the single full-width button. Message, remark and
 * prompt stay hidden until their setter gives them text, while the title is always shown. All
 * three buttons start with a listener that only cancels the dialog. The click setters replace that
 * listener per button, so a caller that sets one takes over closing the dialog from that button.
 */
package com.calvenor.krunner.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框: title, message, an optional remark and prompt, and a cancel/sure button pair (or
 * one button after showOneButton). Each button cancels the dialog until a click listener is set.
 */
public class PromptDialog extends Dialog {
    private TextView title, message, remark, prompt, cancel, sure, oneButton;
    private LinearLayout twoButtons;

    public PromptDialog(Context context) {
        super(context);
        // Window features have to be requested before setContentView, which runs at the end of
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DialogKit.dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(DialogKit.round(context, Color.WHITE, 10));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved because a divider line follows the body directly.
        body.setPadding(pad, pad, pad, pad / 2);
        title = DialogKit.text(context, "提示", 17, DialogKit.TEXT);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        message = DialogKit.text(context, "", 15, DialogKit.TEXT);
        message.setGravity(Gravity.CENTER);
        // Hidden with GONE, not INVISIBLE, so an unused text takes no space. The show helper below
        // is the only place that makes these three visible.
        message.setVisibility(View.GONE);
        remark = DialogKit.text(context, "", 14, DialogKit.TEXT);
        remark.setVisibility(View.GONE);
        prompt = DialogKit.text(context, "", 13, DialogKit.TEXT_LIGHT);
        prompt.setVisibility(View.GONE);
        body.addView(title);
        for (TextView text : new TextView[]{message, remark, prompt}) {
            // Each text gets its own params object, since one LayoutParams instance cannot be
            // shared by several views.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad / 2;
            body.addView(text, lp);
        }
        root.addView(body);
        root.addView(DialogKit.line(context, true));

        int buttonHeight = DialogKit.dp(context, 48);
        twoButtons = new LinearLayout(context);
        twoButtons.setOrientation(LinearLayout.HORIZONTAL);
        cancel = button(context, "取消", DialogKit.TEXT_LIGHT);
        sure = button(context, "确定", DialogKit.ACCENT);
        // Zero width with weight 1 on both sides gives each button half of what the divider line
        // leaves over.
        twoButtons.addView(cancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        twoButtons.addView(DialogKit.line(context, false));
        twoButtons.addView(sure, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(twoButtons);
        // The single button has its own listener, so sureSetClick does not reach it. Use
        // sureOneButtonClick instead.
        oneButton = button(context, "确定", DialogKit.ACCENT);
        oneButton.setVisibility(View.GONE);
        root.addView(oneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        // A shared default listener: any button pressed before a listener is set just cancels the
        // dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        };
        cancel.setOnClickListener(close);
        sure.setOnClickListener(close);
        oneButton.setOnClickListener(close);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show, instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is four fifths of the screen width in pixels, for example 1080 * 4 / 5 =
            // 864. Integer arithmetic truncates any remainder.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = DialogKit.text(context, text, 16, color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Setting text also reveals the view, so calling a text setter is what makes that optional row
     * appear.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the setters below, the title is never hidden, so this only replaces its text.
     */
    public void setTitleText(int resId) {
        title.setText(resId);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setMessageText(int resId) {
        show(message, getContext().getString(resId));
    }

    public void setMessageText(String text) {
        show(message, text);
    }

    public void setRemarkText(String text) {
        show(remark, text);
    }

    public void setPrompt(String text) {
        show(prompt, text);
    }

    /**
     * Both confirm buttons get the same label, so it stays right whichever layout showOneButton
     * leaves visible.
     */
    public void setSureText(int resId) {
        sure.setText(resId);
        oneButton.setText(resId);
    }

    public void setSureText(String text) {
        sure.setText(text);
        oneButton.setText(text);
    }

    public void setCancelText(int resId) {
        cancel.setText(resId);
    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }

    /**
     * This replaces the default cancel listener, so the dialog stays open after the click unless
     * the new listener closes it.
     */
    public void sureSetClick(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }

    public void cancelSetClick(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    /**
     * Replaces the cancel/sure pair by a single button.
     */
    public void showOneButton() {
        // One-way: no method here brings the two-button row back.
        twoButtons.setVisibility(View.GONE);
        oneButton.setVisibility(View.VISIBLE);
    }

    public void sureOneButtonClick(View.OnClickListener listener) {
        oneButton.setOnClickListener(listener);
    }
}
