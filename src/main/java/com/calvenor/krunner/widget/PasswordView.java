package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入: a close button, the operation prompt, the operation name and amount, six boxes
 * and its own number pad. When the sixth digit is entered the listener gets the password.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder input = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private ImageView imgCancel;
    private TextView operatePrompt, operateName, amount;
    private VirtualKeyboardView keyboard;
    private OnPasswordInputFinish onFinish;

    public PasswordView(Context context) {
        super(context);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DialogKit.dp(context, 15);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, 0, pad, pad);

        FrameLayout top = new FrameLayout(context);
        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        imgCancel.setColorFilter(0xFF666666);
        int icon = DialogKit.dp(context, 44);
        top.addView(imgCancel, new FrameLayout.LayoutParams(icon, icon, Gravity.START | Gravity.CENTER_VERTICAL));
        operatePrompt = DialogKit.text(context, "请输入支付密码", 17, DialogKit.TEXT);
        operatePrompt.setTypeface(Typeface.DEFAULT_BOLD);
        top.addView(operatePrompt, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        card.addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, icon));
        card.addView(DialogKit.line(context, true));

        operateName = DialogKit.text(context, "", 14, DialogKit.TEXT_LIGHT);
        operateName.setGravity(Gravity.CENTER);
        operateName.setVisibility(GONE);
        amount = DialogKit.text(context, "", 26, DialogKit.TEXT);
        amount.setGravity(Gravity.CENTER);
        amount.setVisibility(GONE);
        LayoutParams nameLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.topMargin = pad;
        card.addView(operateName, nameLp);
        card.addView(amount);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        boxRow.setBackground(DialogKit.round(context, 0xFFBBBBBB, 2));
        int gap = Math.max(1, DialogKit.dp(context, 1));
        boxRow.setPadding(gap, gap, gap, gap);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = DialogKit.text(context, "", 20, DialogKit.TEXT);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundColor(Color.WHITE);
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxRow.addView(boxes[i], lp);
        }
        LayoutParams rowLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogKit.dp(context, 48));
        rowLp.topMargin = pad;
        card.addView(boxRow, rowLp);
        addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        keyboard = new VirtualKeyboardView(context);
        keyboard.setOnKeyPress(new VirtualKeyboardView.OnKeyPress() {
            @Override
            public void onKey(String key) {
                if (VirtualKeyboardView.DELETE.equals(key)) {
                    if (input.length() > 0) {
                        input.deleteCharAt(input.length() - 1);
                    }
                } else if (input.length() < LENGTH) {
                    input.append(key);
                    if (input.length() == LENGTH) {
                        showBoxes();
                        if (onFinish != null) {
                            onFinish.inputFinish(input.toString());
                        }
                        return;
                    }
                }
                showBoxes();
            }
        });
        addView(keyboard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < input.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * The digits entered so far.
     */
    public String getInputStr() {
        return input.toString();
    }

    /**
     * Sets the background of this view from a colour or drawable resource.
     */
    public void setParentViewBackground(int resId) {
        setBackgroundResource(resId);
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboard;
    }

    public void setOperatePrompt(int resId) {
        operatePrompt.setText(resId);
    }

    public void setAmount(String amount) {
        this.amount.setText("¥" + amount);
        this.amount.setVisibility(VISIBLE);
    }

    public void setOperateName(String operateName) {
        this.operateName.setText(operateName);
        this.operateName.setVisibility(VISIBLE);
    }

    /**
     * Clears the entered digits for another try.
     */
    public void reInputPassword() {
        input.setLength(0);
        showBoxes();
    }
}
