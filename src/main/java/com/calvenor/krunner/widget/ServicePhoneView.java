/*
 * Custom layout that holds a single service-phone text view. Every constructor stores the context
 * and inflates layout_service_phone into this view, so servicePhone is set from construction on.
 * Tapping the text, or calling phoneCheck(), hands the work to CommonUtils.phoneCheck with the
 * activity given through setActivity. setActivity must therefore be called before the first tap.
 */
package com.calvenor.krunner.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.krunner.R;
import com.calvenor.krunner.common.CommonUtils;

public class ServicePhoneView extends RelativeLayout {
    private Activity activity;
    TextView servicePhone;
    private Context context;

    public ServicePhoneView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ServicePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ServicePhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ServicePhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the inflated layout directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_service_phone,this);

        servicePhone = (TextView) findViewById(R.id.service_phone_text);
        servicePhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number read here is passed along, but phoneCheck(String) uses only the
                // activity.
                String number = servicePhone.getText().toString();
                phoneCheck(number);
            }
        });
    }

    /**
     * 设置拨打的电话号码
     * @param phone
     */
    public void setPhoneNo(String phone){
        // Replaces the shown text, which is also the number read on the next tap.
        servicePhone.setText(phone);
    }

    public void phoneCheck(){
        String number = servicePhone.getText().toString();
        phoneCheck(number);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void phoneCheck(String phoneNo){
        // activity is null until setActivity is called.
        CommonUtils.phoneCheck(activity);
    }

}
