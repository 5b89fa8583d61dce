/*
 * Shows a row of audit steps and highlights the later ones on demand. Every constructor stores the
 * context and then calls init, which inflates the layout into this LinearLayout and binds the
 * fields, so the fields are set before any caller can reach them. setLevel2 colors the drive text
 * gold and switches the second arrow to its selected icon. setLevel3 does the same and also colors
 * the info text.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;

/**
 * 审核进度条
 */
public class AuditProgressView extends LinearLayout {
    private Context mContext;

    public AuditProgressView(Context context) {
        super(context);
        mContext = context;

        init();
    }

    public AuditProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public AuditProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        LayoutInflater.from(mContext).inflate(R.layout.layout_view_audit_progress, this);
        ButterKnife.bind(this);
    }

    public void setLevel2() {
        driveText.setTextColor(mContext.getResources().getColor(R.color.gold_text));
        next2.setImageResource(R.mipmap.ic_next_selected);
    }

    public void setLevel3() {
        driveText.setTextColor(mContext.getResources().getColor(R.color.gold_text));
        next2.setImageResource(R.mipmap.ic_next_selected);
        infoText.setTextColor(mContext.getResources().getColor(R.color.gold_text));

    }

    @Bind(R.id.next1)
    ImageView next1;
    @Bind(R.id.drive_text)
    TextView driveText;
    @Bind(R.id.next2)
    ImageView next2;
    @Bind(R.id.info_text)
    TextView infoText;
}
