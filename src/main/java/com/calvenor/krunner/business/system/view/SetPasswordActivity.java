/*
 * Has the user type a payment password twice and, if both entries agree, sends its hashed value to
 * the server. On success the same hashed value is kept in local preferences and the screen closes.
 * initView chooses the prompt and title from where the screen was opened. The submit tap runs the
 * input checks and then the request, whose callback shows progress and error toasts.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PasswordInputView;
import com.calvenor.krunner.widget.TitleBarView;

public class SetPasswordActivity extends CustomActivity {

    /**
     * Both fields hold the raw text read on the latest submit tap and are refilled on every tap;
     * they are never sent unhashed.
     */
    private String firstPassword = "";
    private String confirmPassword = "";
    private Intent intent;
    /**
     * String resource id for the title bar, chosen in initView before initTitle reads it.
     */
    private int title;

    /**
     * 打开本页的来源
     */
    private PasswordType come;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.prompt_text)
    TextView promptText;
    @Bind(R.id.first_pw)
    PasswordInputView firstPw;
    @Bind(R.id.confirm_pw)
    PasswordInputView confirmPw;
    @Bind(R.id.submit)
    TextView submit;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests held under this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_set_password;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // A missing come extra falls back to Setting, so a plain start shows
        // please_input_pay_password with the title set_pay_password. Any other source gets the
        // new-password prompt and title.
        come = PasswordType.forValue(intent.getIntExtra("come", PasswordType.Setting.getValue()));
        if (come == PasswordType.Setting) {
            promptText.setText(R.string.please_input_pay_password);
            title = R.string.set_pay_password;
        } else {
            promptText.setText(R.string.please_input_new_pay_password);
            title = R.string.input_new_pass;
        }
        initTitle();
        init();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(title);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        firstPassword = firstPw.getText().toString();
        confirmPassword = confirmPw.getText().toString();
        // The checks run in this order and stop at the first failure, showing a toast and sending
        // no request: empty first entry, empty second entry, then mismatch. For example, 1234 and
        // 1243 pass the first two checks and end on is_not_same.
        if (TextUtils.isEmpty(firstPassword)) {
            T.showShort(mContext, R.string.please_input_pay_password);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            T.showShort(mContext, R.string.please_input_confirm_password);
        } else if (!firstPassword.equals(confirmPassword)) {
            T.showShort(mContext, R.string.is_not_same);
        } else {
            // Only the MD5Util.MD5 result leaves this method: it is both the payPassword field
            // sent to the server and the value stored on success.
            final String password = MD5Util.MD5(firstPassword);
            JSONObject map = new JSONObject();
            map.put("payPassword", password);

            OkHttpUtils.postJSonParams(this, "mm/member/setPayPassword", map, new OKHttpCallback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    SPUtils.put(mContext, "payPassword", password);
                    // Setting and Find both report set_success; every other source reports
                    // modify_success.
                    if (come == PasswordType.Setting || come == PasswordType.Find) {
                        T.showShort(mContext, R.string.set_success);
                    } else {
                        T.showShort(mContext, R.string.modify_success);
                    }
                    finish();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    T.showShort(mContext, error);
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                    // initDialog prepares progressDialog before it is shown, and onAfter cancels
                    // that same dialog.
                    initDialog();
                    progressDialog.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.cancel();
                }
            }, AllEntity.EmptyEntity.class);
        }
    }
}
