/*
 * Handles the forgot-password screen: it shows the stored phone number read-only, requests an SMS
 * code (type 3) or voice code (type 7) through the presenter, and checks the code the user types.
 * Sending a code records codeType, which the sendSuccess callback later reads to pick its toast,
 * and starts a 60-second countdown on the SMS button. When the countdown ends, both buttons are
 * enabled again. A valid code opens SetPasswordActivity marked as coming from password recovery
 * and closes this screen.
 */
package com.calvenor.krunner.business.login.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.business.login.contracts.LoginContracts;
import com.calvenor.krunner.business.login.model.LoginModel;
import com.calvenor.krunner.business.login.presenter.LoginPresenter;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

public class GetCodeActivity extends CustomActivity<LoginPresenter, LoginModel> implements LoginContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.phone_input)
    EditText phoneInput;
    @Bind(R.id.code_input)
    EditText codeInput;
    @Bind(R.id.code_btn)
    TextView codeBtn;
    @Bind(R.id.voice_code)
    TextView voiceCode;
    @Bind(R.id.submit)
    TextView submit;
    private Intent intent;
    /**
     * Defaults to SMS; getPhoneCode overwrites it before each request.
     */
    private int codeType = 3;
    /**
     * Holds at most one running countdown; countDown replaces it and onDestroy cancels it so no
     * tick touches views after the activity is gone.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_get_code;
    }

    @Override
    public void initView() {
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.find_password);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化控件
    private void init() {
        // The number comes from the "phoneno" preference (empty if unset) and is locked, because
        // requests always reread that preference rather than this field.
        phoneInput.setText((String) SPUtils.get(mContext, "phoneno", ""));
        phoneInput.setEnabled(false);
        codeInput.requestFocus();
    }

    //验证码正确
    @Override
    public void onCodeValid() {
        intent = new Intent(mContext, SetPasswordActivity.class);
        //密码来自：忘记密码
        intent.putExtra("come", PasswordType.Find.getValue());
        startActivity(intent);
        // Finishing after the start keeps Back from returning to this screen.
        finish();
    }

    @Override
    public void loginSuccess(Member member) {

    }

    //发送成功
    @Override
    public void sendSuccess() {
        // Any other type gets no message.
        if (codeType == 3) {
            T.showLong(mContext, "短信验证码发送成功，请耐心等候");
        } else if (codeType == 7) {
            T.showLong(mContext, "请注意接听语音电话");
        }
    }

    //发送失败
    @Override
    public void sendFailed() {

    }

    //获取验证码
    private void getPhoneCode(String phone, int type) {
        // Set before the request so the later sendSuccess callback sees this request's type.
        codeType = type;
        JSONObject codeMap = new JSONObject();
        codeMap.put("phoneNo", phone);
        codeMap.put("type", type);
        mPresenter.getPhoneCode(codeMap);
        // The countdown starts whether or not the send succeeds; sendFailed does nothing, so the
        // buttons stay disabled until onFinish.
        countDown();
    }

    //倒计时
    private void countDown() {
        // Cancelling first stops an older timer from overwriting the button text, e.g. when a
        // voice request follows an SMS one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, e.g. 59500 ms gives "59秒".
                codeBtn.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                codeBtn.setText("重新获取");
                codeBtn.setEnabled(true);
                voiceCode.setEnabled(true);
            }
        }.start();
    }

    @OnClick({R.id.code_btn, R.id.voice_code, R.id.submit})
    public void onViewClicked(View view) {
        // Read from preferences, not from phoneInput.
        String phoneNo = (String) SPUtils.get(mContext, "phoneno", "");
        switch (view.getId()) {
            case R.id.code_btn:
                //发送验证码
                getPhoneCode(phoneNo, 3);
                // SMS keeps the voice option open as a fallback; a voice request disables both.
                codeBtn.setEnabled(false);
                voiceCode.setEnabled(true);
                break;
            case R.id.voice_code:
                //发送语音验证码
                getPhoneCode(phoneNo, 7);
                codeBtn.setEnabled(false);
                voiceCode.setEnabled(false);
                break;
            case R.id.submit:
                //提交验证码
                String code = codeInput.getText().toString().trim();
                // Input is trimmed first, so whitespace only counts as empty and only triggers the
                // hint.
                if (code.length() == 0) {
                    T.showShort(mContext, R.string.please_input_phone_code);
                } else {
                    mPresenter.checkPhoneCode(code);
                }
                break;
        }
    }

}
