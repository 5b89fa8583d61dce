/*
 * Runs a phone-number sign-in screen that also serves the find-password flow when the "come" extra
 * equals PasswordType.Find. Tapping get-code asks the presenter for a code, records the phone and
 * starts a 60-second countdown thread. That thread posts one tick per second to a Handler, which
 * updates the button and re-enables sending. Verify either checks the code through the presenter
 * in find mode, or logs in once the phone matches and the code is within ten minutes of
 * sendSuccess. The presenter callbacks loginSuccess, sendSuccess, sendFailed and onCodeValid drive
 * navigation and update the shared state.
 */
package com.calvenor.krunner.business.login.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.business.login.contracts.LoginContracts;
import com.calvenor.krunner.business.login.model.LoginModel;
import com.calvenor.krunner.business.login.presenter.LoginPresenter;
import com.calvenor.krunner.business.mine.view.AuditActivity1;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Date;

/**
 * Serves as the view for LoginPresenter; firstPhone, codeSentAt and canSendCode are shared between
 * the click handler, the presenter callbacks and the countdown, so login depends on an earlier
 * confirmed code send.
 */
public class LoginActivity extends CustomActivity<LoginPresenter, LoginModel> implements LoginContracts.View {
    /**
     * The type of sys/common/sendPhoneCode for a login code (3 and 7 find the pay password).
     */
    public static final int CODE_TYPE_LOGIN = 1;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.input_phone)
    EditText inputPhone;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.immediately_verify)
    TextView immediatelyVerify;
    @Bind(R.id.instruction_book)
    TextView instructionBook;
    @Bind(R.id.instruction_book_view)
    LinearLayout instructionBookView;
    /**
     * Created anew by each countDown call on the UI thread and used by the Times thread to post
     * ticks, so the view updates run on the UI thread.
     */
    private Handler handler;
    private Thread countdownThread;
    private Intent intent;
    private boolean canSendCode = true;//能否发送验证码
    /**
     * Mode read from the "come" intent extra, defaulting to 0; only the PasswordType.Find value
     * switches on the find-password behaviour.
     */
    private int come;
    /**
     * Phone number of the last code request; login is refused unless the current trimmed input
     * equals it.
     */
    private String firstPhone;
    /**
     * Epoch milliseconds set in sendSuccess; it stays null until the server confirms a send, and
     * login is refused while it is null.
     */
    private Long codeSentAt;
    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_login;
    }

    @Override
    public void initView() {
        // init must run first because initTitle reads come, which init sets.
        init();
        initTitle();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        if (come == PasswordType.Find.getValue()) {
            titleBar.setTitleText(R.string.find_password);
        } else {
            titleBar.setTitleText(R.string.login);
        }
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        intent = getIntent();
        come = intent.getIntExtra("come", 0);
        if (come == PasswordType.Find.getValue()) {
            //找回密码时隐藏说明书
            instructionBookView.setVisibility(View.GONE);
            titleBar.setTitleText(R.string.find_password);
            // In find mode the number comes from the saved "phoneno" preference, or an empty
            // string if absent, and the field is locked so the code goes to that number.
            inputPhone.setText((String) SPUtils.get(mContext, "phoneno", ""));
            inputPhone.setTextColor(mContext.getResources().getColor(R.color.main_gray));
            inputPhone.setEnabled(false);//不可编辑
            inputPhone.setFocusable(false);//不可获取焦点
            inputCode.requestFocus();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnTextChanged(value = R.id.input_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneTextChange(CharSequence text) {
        // Only restyles the button; the click handler does its own 11-character check on the
        // trimmed text.
        if (text.length() == 11) {
            getCode.setBackgroundResource(R.drawable.shape_round_croci);
        } else {
            getCode.setBackgroundResource(R.drawable.shape_round_gray_5);
        }
    }

    @Override
    public void loginSuccess(Member member) {
        // Either of these two statuses opens AuditActivity1 before this screen closes; any other
        // status just closes it.
        if ("1".equals(member.auditStatus) || "4".equals(member.auditStatus)) { // 未审核或审核被拒：去认证
            intent = new Intent(mContext, AuditActivity1.class);
            startActivity(intent);
        }
        finish();
    }

    @OnClick({R.id.get_code, R.id.immediately_verify, R.id.instruction_book})
    public void onClick(View view) {
        String phone = inputPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code:
                // Numbers of any other length are ignored silently; while a countdown blocks
                // sending, the tap still moves focus to the code field.
                if (phone.length() == 11) {
                    if (canSendCode) {
                        getPhoneCode(phone);
                    }
                    inputCode.requestFocus();
                }
                break;
            case R.id.immediately_verify:
                if (come == PasswordType.Find.getValue()) {
                    // Find mode sends only the code to the presenter; the phone match and
                    // ten-minute window below apply to login only.
                    mPresenter.checkPhoneCode(inputCode.getText().toString().trim());
                } else {
                    String code = inputCode.getText().toString().trim();
                        // An empty code does nothing and shows no message.
                        if (!code.isEmpty()) {
                            if (!phone.equals(firstPhone)){
                                T.showShort(mContext,"您输入的电话号码有误");
                            }else if (codeSentAt == null || new Date().getTime() - codeSentAt > 600*1000){
                                Toast.makeText(mContext, "验证码已过期，请重新获取", Toast.LENGTH_SHORT).show();
                            }else {
                                login(phone, code);
                            }
                        }
                    }
                break;
            case R.id.instruction_book://说明书
                Intent intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position", CommonContant.carRent_id);
                intent.putExtra("name", CommonContant.carRent_name);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSuccess() {
        codeSentAt = new Date().getTime();
        T.showShort(mContext, "验证码已发送");
    }

    @Override
    public void sendFailed() {
        // Re-enables sending; the countdown started by getPhoneCode keeps running and keeps
        // updating the button.
        canSendCode = true;
    }

    @Override
    public void onCodeValid() {
        // Find mode continues to SetPasswordActivity with the same mode value, and finish removes
        // this screen from the back stack.
        intent = new Intent(mContext, SetPasswordActivity.class);
        intent.putExtra("come",PasswordType.Find.getValue());
        startActivity(intent);
        finish();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @OnTextChanged(value = R.id.input_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void codeTextChange(CharSequence text) {
        if(text.length() == 6){
            immediatelyVerify.setBackgroundResource(R.drawable.shape_round_croci);
        }else{
            immediatelyVerify.setBackgroundResource(R.drawable.shape_round_gray_5);
        }
    }

    /**
     * 发送验证码
     */
    private void getPhoneCode(String phone) {
        // Recorded before the request so login can compare against the number the code was sent
        // to.
        firstPhone = phone;
        JSONObject map = new JSONObject();
        map.put("phoneNo", phone);
        map.put("type", CODE_TYPE_LOGIN);
        mPresenter.getPhoneCode(map);
        // Cleared right away, before any response, so repeated taps start no more requests or
        // countdowns until sendFailed or the last tick sets it back.
        canSendCode = false;
        countDown();
    }

    /**
     * 登陆获取验证码
     */
    private void login(String phone, String code) {
        JSONObject map = new JSONObject();
        // The phone number is sent both as clientid and as phoneNo.
        map.put("clientid", phone);
        map.put("phoneNo", phone);
        map.put("phoneCode", code);
        map.put("sideType", "Android");
        map.put("version", CommonUtils.getVersionName());
        mPresenter.login(map);
    }

    @Override
    protected void onDestroy() {
        // The interrupt wakes Times from its sleep so it returns, and join waits for it to end.
        // Only then are queued ticks dropped, so no tick reaches the views after destroy; handler
        // is set whenever this thread is.
        if (countdownThread != null) {
            countdownThread.interrupt();
            try {
                countdownThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void countDown() {
        // Each call replaces both countdownThread and handler with new ones.
        countdownThread = new Thread(new Times());
        countdownThread.start();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only arg2 0 is handled; Times tags every tick with 0.
                switch (msg.arg2) {
                    case 0:
                        getCode.setText("重新发送(" + msg.arg1 + ")");
                        getCode.setBackgroundResource(R.drawable.shape_round_gray_5);
                        // The last tick, arg1 1, replaces the counter with plain text, restores
                        // the active style and allows a new send.
                        if (msg.arg1 == 1) {
                            getCode.setText("重新发送");
                            getCode.setBackgroundResource(R.drawable.shape_round_croci);
                            canSendCode = true;
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    class Times implements Runnable {
        @Override
        public void run() {
            // Posts 60, 59, down to 1, each after a one-second sleep, so the first tick comes
            // about one second after start and the last about sixty seconds in.
            int secondsLeft = 60;
            while (true) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg2 = 0;
                    msg.arg1 = secondsLeft;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
                if (secondsLeft == 1) {
                    return;
                }
                secondsLeft--;
            }
        }
    }
}
