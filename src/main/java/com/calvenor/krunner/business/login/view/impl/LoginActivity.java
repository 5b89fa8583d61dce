package com.calvenor.krunner.business.login.view.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.MemberBean;
import com.calvenor.krunner.business.beans.PhoneCode;
import com.calvenor.krunner.business.login.presenter.ILoginPresenter;
import com.calvenor.krunner.business.login.presenter.impl.LoginPresenter;
import com.calvenor.krunner.business.login.view.ILoginActivity;
import com.calvenor.krunner.business.mine.view.impl.AuditActivity;
import com.calvenor.krunner.business.mine.view.impl.AuditResultActivity;
import com.calvenor.krunner.business.mine.view.impl.SetPasswordFirstActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements ILoginActivity {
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
    private LoadingDialog loadingDialog;
    private ILoginPresenter loginPresenter;
    private String phoneCode;
    private Context mContext;
    private Handler handler;
    private Intent intent;
    private boolean flag = true;//发送验证码的标识
    private int come;
    private String firstPhone;
    private Long getTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login);
        ButterKnife.bind(this);
        mContext = this;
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
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        loginPresenter = new LoginPresenter(this);
        if (come == PasswordType.Find.getValue()) {
            //找回密码时隐藏说明书
            instructionBookView.setVisibility(View.GONE);
            titleBar.setTitleText(R.string.find_password);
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
        if (text.length() == 11) {
            getCode.setBackgroundResource(R.drawable.shape_round_croci);
        } else {
            getCode.setBackgroundResource(R.drawable.shape_round_gray_5);
        }
    }

    @Override
    public void loginSuccess(MemberBean memberBean) {
        loadingDialog.cancel();
        SPUtils.put(mContext, "token", memberBean.getContent().getAccessToken());
        UserUtils.setUser(mContext, memberBean.getContent().getMember());
        if (memberBean.getContent().getMember().getAuditStatus().equals("1")) { // 审核中界面
            intent = new Intent(mContext, AuditActivity.class);
            startActivity(intent);
        } else if(memberBean.getContent().getMember().getAuditStatus().equals("4")){ // 审核被拒的界面
            intent = new Intent(mContext, AuditResultActivity.class);
            intent.putExtra("reason", memberBean.getContent().getMember().getAuditRejectType());
            startActivity(intent);
        }
        finish();
        T.showShort(mContext, "登录成功");
    }

    @OnClick({R.id.get_code, R.id.immediately_verify, R.id.instruction_book})
    public void onClick(View view) {
        String phone = inputPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code:
                if (phone.length() == 11) {
                    if (flag) {
                        getPhoneCode(phone);
                    }
                    inputCode.requestFocus();
                }
                break;
            case R.id.immediately_verify:
                if (come == PasswordType.Find.getValue()) {
                    intent = new Intent(mContext, SetPasswordFirstActivity.class);
                    intent.putExtra("come",PasswordType.Find.getValue());
                    startActivity(intent);
                    finish();
                } else {
                    String code = inputCode.getText().toString().trim();
                        if (!code.isEmpty()) {
                            if (!phone.equals(firstPhone)){
                                T.showShort(mContext,"您输入的电话号码有误");
                            }else if (getTime == null || new Date().getTime() - getTime > 600*1000){
                                Toast.makeText(mContext, "验证码已过期，请重新获取", Toast.LENGTH_SHORT).show();
                            }else {
                                if (code.equals(phoneCode)) {
                                    login(phone);
                                } else {
                                    Toast.makeText(mContext, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
                                }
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
    public void getSMSCodeSuccess(PhoneCode SMSCode) {
        getTime = new Date().getTime();
        loadingDialog.cancel();
        phoneCode = SMSCode.getContent().getPhoneCode();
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

    @Override
    public void loginError(String strMsg) {
        loadingDialog.cancel();
    }

    /**
     * 发送验证码
     */
    private void getPhoneCode(String phone) {
        firstPhone = phone;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phone);
        loginPresenter.getSMSCode(map);
        loadingDialog.show();
        flag = false;
        countDown();
    }

    /**
     * 登陆获取验证码
     */
    private void login(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("clientid", phone);
        loginPresenter.getCode(map);
        loadingDialog.show();
    }

    private void countDown() {
        new Thread(new Times()).start();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.arg2) {
                    case 0:
                        getCode.setText("重新发送(" + msg.arg1 + ")");
                        getCode.setBackgroundResource(R.drawable.shape_round_gray_5);
                        if (msg.arg1 == 1) {
                            getCode.setText("重新发送");
                            getCode.setBackgroundResource(R.drawable.shape_round_croci);
                            flag = true;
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
            int m = 60;
            while (true) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.arg2 = 0;
                    msg.arg1 = m;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // 被中断时重试当前秒数
                    continue;
                }
                if (m == 1) {
                    return;
                }
                m--;
            }
        }
    }
}
