/*
 * Full-width popup that hosts a PasswordView for password entry. The constructor inflates the
 * layout, passes the caller's finish listener to the PasswordView, and closes the popup when
 * either the cancel icon or the keyboard's back area is tapped. The remaining methods pass text
 * values and reset requests straight through to the PasswordView.
 */
package com.calvenor.krunner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvenor.krunner.R;

/**
 * 自定义PopupWindow
 */

public class PopEnterPassword extends PopupWindow {

    private View mMenuView;
    private Activity mContext;
    private PasswordView pwdView;

    public PopEnterPassword(Activity context, OnPasswordInputFinish inputFinish) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own width and height settings below decide the
        // window size.
        mMenuView = inflater.inflate(R.layout.pop_enter_password, null);

        pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
        pwdView.setParentViewBackground(R.color.transparent);

        // The popup adds no finish handling of its own; what happens once input is complete is up
        // to the caller's listener.
        pwdView.setOnFinishInput(inputFinish);

        pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_add_ainm);
        // 实例化一个ColorDrawable颜色为半透明,0x66000000
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Each of these setters takes effect at once, because pwdView is found in the constructor
     * before any of them can be called.
     */
    public void setOperatePrompt(int operatePrompt) {
        pwdView.setOperatePrompt(operatePrompt);
    }

    public void setAmount(String amount) {
        pwdView.setAmount(amount);
    }

    public void setOperateName(String operateName) {
        pwdView.setOperateName(operateName);
    }

    /**
     * 重置密码输入
     */
    public void reInputPassword() {
        pwdView.reInputPassword();
    }

}
