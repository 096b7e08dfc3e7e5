/*
 * Drives one phone-and-SMS-code screen in three modes chosen by the "type" intent extra. Mode 0
 * checks phone and code and then opens ResetPasswordActivity, mode 1 verifies a code and logs in,
 * and mode 2 registers with a password after an agreement tick. initViews sets the title, button
 * text and extra views for the mode. The text watchers keep the submit button's look and
 * clickability in step with the fields. onViewClicked validates input and hands requests to
 * ForgetPasswordPresenter, whose replies come back through the AccountContract.RegisterCallback
 * methods; these start the resend countdown, show messages or close the screen.
 */
package com.jallerex.feimooc.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.CheckPhoneBean;
import com.jallerex.feimooc.bean.Registerbean;
import com.jallerex.feimooc.bean.UserInfo;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.PhoneUtils;
import com.umeng.analytics.MobclickAgent;

import app.user.api.AccountContract;
import auth.presenter.ForgetPasswordPresenter;

public class ForgetPasswordActivity extends BaseActivity implements AccountContract.RegisterCallback {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.again_password_layout)
    LinearLayout againPasswordLayout;
    @BindView(R.id.again_password_line)
    View againPasswordLine;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.bind_phone_tip_tv)
    TextView bindPhoneTipTv;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.select_agreement_img)
    ImageView selectAgreementImg;
    @BindView(R.id.user_agreement_container)
    LinearLayout userAgreementContainer;
    /**
     * Mode read from the "type" extra in initViews; 0 is the default when the extra is absent. Any
     * value other than 0, 1 or 2 leaves the base layout untitled and makes both the code click and
     * the submit click do nothing.
     */
    private int registerType = 0;
    /**
     * Tick length in milliseconds for the resend countdown, and also the divisor that turns
     * remaining milliseconds into whole seconds.
     */
    public static final long RESEND_INTERVAL = 1000;
    /**
     * Guard against sending the register request twice: cleared just before requestRegister and
     * set back to true only by onRegisterSuccess or onFailure.
     */
    private boolean canSubmit = true;
    /**
     * Agreement tick state, starting ticked. Only register mode shows the toggle image, and the
     * register click refuses to submit while this is false.
     */
    private boolean agreementChecked = true;
    /**
     * Sixty-second resend countdown that ticks once a second. It is started from the SMS reply
     * callbacks and cancelled in onDestroy, and while it runs the code link is grey and
     * unclickable.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, RESEND_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows as 59.
            codeTv.setText(millisUntilFinished / RESEND_INTERVAL + "s后重发");
            codeTv.setTextColor(getResources().getColor(R.color.part_text_9color));
            codeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the link text, colour and clickability so a new code can be requested.
            codeTv.setText("获取验证码");
            codeTv.setClickable(true);
            codeTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    };
    private long lastClickTime = 0L;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * onViewClicked casts the presenter back to ForgetPasswordPresenter, so createPresenter must
     * keep returning this type.
     */
    protected ForgetPasswordPresenter newPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initViews() {
        // Binds the annotated views before any of them is used below.
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        registerType = getIntent().getIntExtra("type", 0);
        if (registerType == 0) {
            titleTv.setText("忘记密码");
            loginBtn.setText("下一步");
        } else if (registerType == 1) {
            // Mode 1 records an analytics event each time the screen is set up in this mode.
            MobclickAgent.onEvent(this, "l_weixin_gl");
            titleTv.setText("关联手机号");
            loginBtn.setText("确定");
            bindPhoneTipTv.setVisibility(View.VISIBLE);
        } else if (registerType == 2) {
            // Only register mode reveals the repeat-password row, the agreement toggle and the
            // agreement link text.
            titleTv.setText("注册");
            loginBtn.setText("完成");
            againPasswordLayout.setVisibility(View.VISIBLE);
            againPasswordLine.setVisibility(View.VISIBLE);
            userAgreementContainer.setVisibility(View.VISIBLE);
            selectAgreementImg.setVisibility(View.VISIBLE);
            selectAgreementImg.setClickable(true);
            selectAgreementImg.setImageResource(agreementChecked ? R.mipmap.select_gift : R.mipmap.un_select_gift);
            userText.setVisibility(View.VISIBLE);
            userText.setMovementMethod(LinkMovementMethod.getInstance());//有ClickableSpan时候必须设置
            userText.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击高亮色为透明
            String text = "同意并遵守学途课堂《用户协议》";
            String endText = "《用户协议》";
            //超链接文字的颜色
            CharSequence builder = CommonUtils.createClickSpan(text, endText, getResources().getColor(R.color.main_color), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(ForgetPasswordActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", "https://www.courses.example/userterms?openType=app");
                    intent.putExtra("where", "register");
                    startActivity(intent);
                }
            });
            userText.setText(builder);
        }
    }

    @Override
    protected void initData() {
        // Sets the initial button and clear-icon state before any typing, so an empty form starts
        // with a disabled button.
        updateLoginButton();
    }

    @Override
    protected void initListeners() {
        // Each of the three watchers recomputes the button state after every edit; only
        // afterTextChanged does any work.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });

        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        selectAgreementImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tick and swaps the image to match; the state is read only when
                // register is submitted.
                agreementChecked = !agreementChecked;
                selectAgreementImg.setImageResource(agreementChecked ? R.mipmap.select_gift : R.mipmap.un_select_gift);
            }
        });
    }

    /**
     * Shows the clear icon only when the phone field has text. Enables submit only when the mode's
     * required fields are all non-empty: phone, code and password in mode 2, and phone and code
     * otherwise. The raw text is checked, so a field holding only spaces counts as filled here.
     * Example: in mode 0 with the phone filled and the code empty, the button gets the unselected
     * background and stays unclickable.
     */
    private void updateLoginButton() {
        if (phoneEt.getText().toString().equals("")) {
            emptyImg.setVisibility(View.GONE);
        } else {
            emptyImg.setVisibility(View.VISIBLE);
        }
        if (registerType == 2) {
            if (passwordEt.getText().toString().equals("") || codeEt.getText().toString().equals("") || phoneEt.getText().toString().equals("")) {
                loginBtn.setBackgroundResource(R.drawable.shape_login_btn);
                loginBtn.setClickable(false);
            } else {
                loginBtn.setBackgroundResource(R.drawable.shape_login_select_btn);
                loginBtn.setClickable(true);
            }
        } else {
            if (codeEt.getText().toString().equals("") || phoneEt.getText().toString().equals("")) {
                loginBtn.setBackgroundResource(R.drawable.shape_login_btn);
                loginBtn.setClickable(false);
            } else {
                loginBtn.setBackgroundResource(R.drawable.shape_login_select_btn);
                loginBtn.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops pending ticks so onTick and onFinish do not run against the closed screen.
            countDownTimer.cancel();
        }
    }


    /**
     * Single handler for the four clickable views, which the binding class wires through debounced
     * listeners.
     */
    @OnClick({R.id.back_img_layout, R.id.empty_img, R.id.code_tv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.empty_img:
                // Clearing the text triggers the phone watcher, which hides this icon again.
                phoneEt.setText("");
                break;
            case R.id.code_tv:
                // The trimmed phone must be non-empty and pass PhoneUtils.isPhoneNumber before any
                // code is requested. Each mode then calls its own SMS request. The countdown is
                // not started here but in the reply callbacks.
                if (phoneEt.getText().toString().trim().equals("")) {
                    ToastUtils.showLong("手机号码不能为空");
                } else if (!PhoneUtils.isPhoneNumber(phoneEt.getText().toString().trim())) {
                    ToastUtils.showLong("手机号码格式不正确");
                } else {
                    if (registerType == 2) {
                        MobclickAgent.onEvent(this, "l_zhuce_yzm");
                    }
                    String account = phoneEt.getText().toString().trim();
                    if (registerType == 2) {
                        ((ForgetPasswordPresenter) presenter).requestRegisterSms(account);
                    } else if (registerType == 0) {
                        ((ForgetPasswordPresenter) presenter).requestFindPwdSms(account);
                    } else if (registerType == 1) {
                        ((ForgetPasswordPresenter) presenter).requestBindPhoneSms(account);
                    }
                }
                break;
            case R.id.login_btn:
                // Mode 0 sends the trimmed phone and the code for checking, and a success opens
                // the reset screen.
                if (registerType == 0) {
                    ((ForgetPasswordPresenter) presenter).requestCheckPhone(phoneEt.getText().toString().trim(), codeEt.getText().toString());
                } else if (registerType == 1) {
                    MobclickAgent.onEvent(this, "l_weixin_gl_done");
                    ((ForgetPasswordPresenter) presenter).verifyAndLogin(phoneEt.getText().toString().trim(), codeEt.getText().toString());
                } else if (registerType == 2) {
                    String password = passwordEt.getText().toString();
                    String verifyCode = codeEt.getText().toString();
                    String account = phoneEt.getText().toString().trim();
                    // Register checks the agreement first and then canSubmit. The password and
                    // code are sent as typed, untrimmed.
                    if (!agreementChecked) {
                        ToastUtils.showLong("注册需同意并遵守学途课堂《用户协议》");
                    } else {
                        if (canSubmit) {
                            canSubmit = false;
                            ((ForgetPasswordPresenter) presenter).requestRegister(account, password, verifyCode);
                        } else {
                            ToastUtils.showShort("请不要重复点击,正在注册中");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRegisterSmsSuccess(Registerbean registerbean) {
        // The countdown starts only once the code request has been answered, and the reply's
        // message is shown.
        countDownTimer.start();
        Toast.makeText(this, registerbean.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterSuccess(UserInfo userInfo) {
        // Clears the submit guard before the screen closes.
        canSubmit = true;
        ToastUtils.showShortResource(R.string.register_success);
        MobclickAgent.onEvent(this, "l_zhuce_yzm_done");
        finish();
    }

    @Override
    public void onCheckPhoneSuccess(CheckPhoneBean checkPhoneBean) {
        // Opens the reset screen with request code 1000; onActivityResult closes this screen when
        // it returns.
        startActivityForResult(new Intent(this, ResetPasswordActivity.class), 1000);
    }

    @Override
    public void onMessage(String message) {
        // Message replies also start the countdown and are shown as a toast.
        countDownTimer.start();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        ToastUtils.showShortResource(R.string.wx_login_success);
        finish();
    }

    @Override
    public void onError(int statusCode, String errorMsg) {
        // Error replies only show the message and leave canSubmit unchanged.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtils.showShort(msg);
        // Re-enables register submission so the user can retry after a failed request.
        canSubmit = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1000 finishes this screen, so leaving the reset screen in
        // any way also closes this one.
        if (requestCode == 1000) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
