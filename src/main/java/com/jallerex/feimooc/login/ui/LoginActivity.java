/*
 * Runs the login screen, which offers password login and SMS-code login on the same two input
 * fields, plus WeChat sign-in. Clicks reach onViewClicked through ButterKnife bindings. That
 * method reads loginMode to choose between a password login, an SMS login and an SMS code request,
 * each sent through the LoginPresenter. The presenter answers through the show* callbacks, and an
 * ExpandedState event that reports a login closes the screen. One countdown timer blocks the
 * get-code link for sixty seconds after each code request and is reset at once if that request
 * fails.
 */
package com.jallerex.feimooc.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.PhoneUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import app.event.ExpandedState;

import app.user.api.LoginContract;

import auth.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginContract.BindView2 {


    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_tv_layout)
    LinearLayout rightTvLayout;
    @BindView(R.id.password_login_tv)
    TextView passwordLoginTv;
    @BindView(R.id.password_login_line)
    TextView passwordLoginLine;
    @BindView(R.id.password_login_layout)
    LinearLayout passwordLoginLayout;
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    @BindView(R.id.code_login_line)
    TextView codeLoginLine;
    @BindView(R.id.code_login_layout)
    LinearLayout codeLoginLayout;
    @BindView(R.id.phone_img)
    ImageView phoneImg;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.wechat_login)
    ImageView wechatLogin;

    /**
     * Value of loginMode for SMS-code login. Password login is 0, which is the starting mode, and
     * onViewClicked compares against that literal 0.
     */
    private static final int CODE_LOGIN_MODE = 1;
    /**
     * Set only by the two tab clicks. It decides what code_tv and login_btn do, and whether
     * forget_password_tv opens anything.
     */
    private int loginMode =  0;





    //倒计时timer
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        // Runs about once a second for 60 seconds. Integer division truncates, so 42,700 ms left
        // shows as 42s. Making codeTv unclickable blocks repeat code requests until onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText(millisUntilFinished / 1000 + "s后重发");
            codeTv.setTextColor(getResources().getColor(R.color.part_text_9color));
            codeTv.setClickable(false);
        }

        // Restores the link's text, colour and clickability. showLoginSmsError also calls this
        // directly after cancel, so a failed request frees the link at once instead of after the
        // full minute.
        @Override
        public void onFinish() {
            codeTv.setText("获取验证码");
            codeTv.setTextColor(getResources().getColor(R.color.main_color));
            codeTv.setClickable(true);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
    @Override
    protected BasePresenter createPresenter() {
        // onViewClicked casts presenter to LoginPresenter, so an override of newPresenter must still
        // return one.
        return newPresenter();
    }
    /**
     * Subclasses may override this to supply another LoginPresenter; createPresenter passes the
     * result on unchanged.
     */
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initViews() {
        // Binding sets the click listeners, and setOnClickListener makes a view clickable again,
        // so the clickable state from updateLoginButton holds only when it runs after this.
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        rightTvLayout.setVisibility(View.VISIBLE);
        titleTv.setText("登录");
        rightTv.setText("注册");
        MobclickAgent.onEvent(LoginActivity.this, "l_login");

    }

    @Override
    protected void initData() {
        // Sets the button and clear-icon state for whatever the fields hold at start, then
        // subscribes to ExpandedState events; onDestroy unregisters to match.
        updateLoginButton();
        EventBus.getDefault().register(this);

    }

    /**
     * Both watchers re-run updateLoginButton after each edit, so the button and clear icon follow
     * the current text.
     */
    @Override
    protected void initListeners() {
        //输入框监听事件
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to codeTv after the screen is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        // This activity is taken out of the application's activities list, and the EventBus
        // registration from initData is undone.
        MyApplication.getInstance().activities.remove(this);
         EventBus.getDefault().unregister(this);
   }

    /**
     * Closes the screen only when the posted ExpandedState reports logged in; other events of this
     * type are ignored.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState event) {
        if (event.getLoggedIn()) {
              finish();
        }
    }

    /**
     * Enables the login button only when both fields are non-empty. Text is not trimmed, so a
     * single space counts. The clear icon shows whenever the phone field has any text.
     */
    private void updateLoginButton() {

        if (passwordEt.getText().toString().equals("")  || phoneEt.getText().toString().equals("") ){
            loginBtn.setBackgroundResource(R.drawable.shape_login_btn);
            loginBtn.setClickable(false);
        }else {
            loginBtn.setBackgroundResource(R.drawable.shape_login_select_btn);
            loginBtn.setClickable(true);
        }
        if (phoneEt.getText().toString().equals("")) {
            emptyImg.setVisibility(View.GONE);
        } else {
            emptyImg.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Dismisses the progress dialog and shows a success toast; this method does not close the
     * screen.
     */
    @Override
    public void showLoginSuccess(String s) {
        dismissProgressDialog();
        ToastUtils.showShortResource(R.string.login_success);
    }

    /**
     * The message s is shown on a black toast after the dialog is dismissed.
     */
    @Override
    public void showLoginError(String s) {
        dismissProgressDialog();
        ToastUtils.setBackgroundColor(Color.BLACK);
        ToastUtils.showShort(s);
     }


    @Override
    public void showLoginSmsSent(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the countdown immediately so the user can ask for another code, then shows the error
     * text.
     */
    @Override
    public void showLoginSmsError(String msg) {
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * One handler for all nine bound views, dispatched on the view id.
     */
    @OnClick({R.id.empty_img, R.id.code_tv, R.id.login_btn, R.id.password_login_layout,
            R.id.code_login_layout, R.id.forget_password_tv, R.id.wechat_login,R.id.back_img_layout
            ,R.id.right_tv_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The register entry opens ForgetPasswordActivity with type 2.
            case R.id.right_tv_layout:
                MobclickAgent.onEvent(this,"l_zhuce");
                startForgetPasswordActivity(2);
                break;
            case R.id.empty_img:
                // setText also fires the TextWatcher, which already runs updateLoginButton.
                phoneEt.setText("");
                updateLoginButton();
                break;
            case R.id.code_tv:
                // Does nothing in password mode, where showPasswordLoginMode hides this link.
                if (loginMode == CODE_LOGIN_MODE){
                    if (phoneEt.getText().toString().trim().equals("")) {
                        ToastUtils.showLong("手机号码不能为空");
                        return;
                    }
                    if (!PhoneUtils.isPhoneNumber(phoneEt.getText().toString().trim())) {
                        ToastUtils.showLong("手机号码格式不正确");
                        return;
                    }
                    // The countdown starts before the request is sent. The request gets the
                    // trimmed text, the same value the checks above used.
                    countDownTimer.start();
                    String phone = phoneEt.getText().toString().trim();
                    ((LoginPresenter) presenter).requestLoginSms(phone);
                }
                break;
            case R.id.login_btn:
                // Password mode sends the phone text untrimmed. Code mode trims it and sends the
                // second field's text as the SMS code.
                if (loginMode == 0){
                    MobclickAgent.onEvent(this, "l_putong_login");
                    String phone = phoneEt.getText().toString();
                    String password = passwordEt.getText().toString();
                    // showLoginSuccess and showLoginError dismiss this dialog.
                    showProgressDialog();
                    ((LoginPresenter) presenter).requestPasswordLogin(phone, password);
                }else if (loginMode == CODE_LOGIN_MODE){
                    MobclickAgent.onEvent(this, "l_mianmi_login");
                    String phone = phoneEt.getText().toString().trim();
                    String password = passwordEt.getText().toString();
                    showProgressDialog();
                    ((LoginPresenter) presenter).requestSmsLogin(phone, password);
                }
                break;
            // Switching tabs changes only loginMode and the field styling; text already typed is
            // kept.
            case R.id.password_login_layout:
                loginMode = 0;
                showPasswordLoginMode();
                break;
            case R.id.code_login_layout:
                MobclickAgent.onEvent(this,"l_mianmi_login");
                loginMode = 1;
                showCodeLoginMode();
                break;
            // In code mode showCodeLoginMode hides this link, and a click is ignored.
            case R.id.forget_password_tv:
                if (loginMode == 0){
                    startForgetPasswordActivity(0);
                }
                break;
            case R.id.wechat_login:
                MobclickAgent.onEvent(this,"l_weixin");
                startWechatLogin();
                break;
            case R.id.back_img_layout:
                finish();
                break;
        }
    }

    /**
     * Without the WeChat app installed, only a toast is shown. Otherwise an auth request for the
     * user-info scope goes through the application's shared API object, and the state string is
     * returned unchanged in the auth response.
     */
    private void startWechatLogin() {
        if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
            ToastUtils.showShortResource(R.string.wx_setup);
        } else {
             SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApplication.getInstance().wxApi.sendReq(req);
        }
    }

    /**
     * ForgetPasswordActivity receives the mode in the "type" extra: 0 from the forgot-password
     * link and 2 from the register entry.
     */
    private void startForgetPasswordActivity(int type){
        Intent intent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Highlights the password tab, shows the forgot link and hides the code link. It also masks
     * the second field as a text password.
     */
    private void showPasswordLoginMode(){
        codeLoginLine.setVisibility(View.INVISIBLE);
        codeLoginTv.setTextColor(Color.parseColor("#999999"));
        passwordLoginLine.setVisibility(View.VISIBLE);
        passwordLoginTv.setTextColor(Color.parseColor("#FFB2C266"));
        phoneImg.setImageResource(R.mipmap.account);
        forgetPasswordTv.setVisibility(View.VISIBLE);
        codeTv.setVisibility(View.GONE);
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEt.setHint("密码");
    }
    /**
     * Mirror of showPasswordLoginMode: highlights the code tab and shows the code link. It turns
     * the second field into a numeric field with a code hint.
     */
    private void showCodeLoginMode(){
        passwordLoginLine.setVisibility(View.INVISIBLE);
        passwordLoginTv.setTextColor(Color.parseColor("#999999"));
        codeLoginLine.setVisibility(View.VISIBLE);
        codeLoginTv.setTextColor(Color.parseColor("#FFB2C266"));
        phoneImg.setImageResource(R.mipmap.mine_phone_copy);
        forgetPasswordTv.setVisibility(View.GONE);
        codeTv.setVisibility(View.VISIBLE);
        passwordEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEt.setHint("请输入验证码");
    }


}
