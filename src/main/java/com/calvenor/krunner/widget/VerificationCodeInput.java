/*
 * Lays out LENGTH single-character boxes in a row. Each box's listeners move the focus through the
 * shared boxes array: forward after a character is entered, back when delete is pressed on an
 * empty box. Filling the last box triggers a check of all boxes, and the listener is called only
 * when every box holds a character.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Four one-character boxes for a picture code. Typing moves to the next box, delete on an empty
 * box goes back, and the listener gets the code when the last box is filled.
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int LENGTH = 4;
    /**
     * Filled once in init, in display order. The listeners index into it by position.
     */
    private final EditText[] boxes = new EditText[LENGTH];
    private Listener listener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context) {
        super(context);
        init();
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DialogKit.dp(getContext(), 44), gap = DialogKit.dp(getContext(), 6);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(DialogKit.TEXT);
            box.setTextSize(20);
            box.setSingleLine(true);
            // The length filter keeps each box to one character, so a box's length is always 0 or
            // 1.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setPadding(0, 0, 0, 0);
            box.setBackground(DialogKit.round(getContext(), 0xFFF2F2F2, 4));
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, whether by backspace, clean or the delete handling below,
                    // does not move the focus. Only a new character does.
                    if (s.length() == 0) {
                        return;
                    }
                    // Entering text in the last box never moves the focus. It only tries to
                    // complete the code.
                    if (index < LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    } else {
                        complete();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down is handled, so one press clears just one box. The first box
                    // has nowhere to go back to.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        // Deleting on an empty box also clears the box before it. For example,
                        // with "12" entered and the focus in empty box 3, delete empties box 2 and
                        // focuses it. Returning true consumes the key.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            addView(box, lp);
        }
    }

    private void complete() {
        StringBuilder content = new StringBuilder();
        for (EditText box : boxes) {
            // If an earlier box is empty, for example after the user moved back and cleared one,
            // completion silently does nothing.
            if (box.length() == 0) {
                return;
            }
            content.append(box.getText());
        }
        // Without a listener, a finished code is just dropped.
        if (listener != null) {
            listener.onComplete(content.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empties every box and puts the cursor back in the first.
     */
    public void clean() {
        for (EditText box : boxes) {
            // The empty text does not trigger a focus jump, because afterTextChanged returns early
            // on empty input.
            box.setText("");
        }
        boxes[0].requestFocus();
    }
}
