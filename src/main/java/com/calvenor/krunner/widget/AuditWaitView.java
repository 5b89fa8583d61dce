/*
 * Screen shown while waiting for an audit. Each constructor inflates layout_audit_wait into this
 * LinearLayout and fills the auditor line with the value SPUtils.get returns for the key
 * auditUser. The text is read once at construction, so later changes to that stored value do not
 * show until the view is rebuilt.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.utils.SPUtils;

/**
 * introtion: 审核等待页面
 */

public class AuditWaitView extends LinearLayout {

    private TextView auditorText;

    public AuditWaitView(Context context) {
        super(context);
        initView(context);
    }

    public AuditWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AuditWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_audit_wait,this);
        auditorText = (TextView) findViewById(R.id.auditor_text);
        // "" is passed as the fallback, so with nothing stored the line shows only the label.
        auditorText.setText("审核员:  "+ SPUtils.get(context,"auditUser",""));

    }
}
