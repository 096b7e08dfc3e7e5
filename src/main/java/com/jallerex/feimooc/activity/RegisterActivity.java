/*
 * Registers an account with a phone number, an SMS code and a password. The code button becomes
 * clickable only once the phone field holds a valid number and the countdown is not running, and
 * pressing it sends the SMS request and starts the 90-second countdown at once. The register
 * button first runs validateInput, which copies the three fields into phone, smsCode and password.
 * register then sends them and turns the reply into handler messages: 200 for success, 201 for a
 * server error, 100 for a network failure and 101 for an unparseable reply. On 200, handleMessage
 * saves the account, the user data and the token that the callback stored, posts a login event,
 * sets a result and closes the screen.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.listener.LineFocusListener;
import com.jallerex.feimooc.ui.RoundImageView;
import com.jallerex.feimooc.utils.CodeCountDownTimer;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.PhoneUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.event.LoginStateEvent;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    private RoundImageView logoView;
    private TitleBar titleBar;
    private View phoneView;
    private View codeView;
    private View pwdView;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText pwdInput;
    private TextView getCodeButton;
    private ImageView passwordIcon;
    private Button registerButton;
    private TextView phoneTipView;
    private TextView pwdTipView;
    private TextView tipView;
    private ImageView eyeToggle;
    private boolean passwordVisible;
    private CodeCountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; it ticks every 1000 ms.
     */
    private int countDownMillis = 90000;
    private WeakHandler<RegisterActivity> handler = new WeakHandler<>(this);
    /**
     * phone, smsCode and password are filled from the inputs on button presses; token and userInfo
     * are filled by the register callback before it posts 200.
     */
    private String phone = "";
    private String smsCode = "";
    private String password = "";
    private String token = "";
    private String userInfo = "";
    private LoadingDialog loadingDialog;
    private RequestCall registerRequest;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.register_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        logoView = findViewById(R.id.logo);
        phoneView = findViewById(R.id.phone_view);
        codeView = findViewById(R.id.code_view);
        pwdView = findViewById(R.id.pwd_view);
        phoneInput = phoneView.findViewById(R.id.edit_content);
        codeInput = codeView.findViewById(R.id.edit_content);
        pwdInput = pwdView.findViewById(R.id.edit_content);
        getCodeButton = codeView.findViewById(R.id.get_code);
        passwordIcon = pwdView.findViewById(R.id.left_img);
        eyeToggle = pwdView.findViewById(R.id.right_img);
        phoneTipView = phoneView.findViewById(R.id.item_tip);
        pwdTipView = pwdView.findViewById(R.id.item_tip);
        registerButton = findViewById(R.id.btn_register);
        tipView = findViewById(R.id.tip);
    }

    @Override
    public void initData() {
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(getResources().getString(R.string.registered));
        titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText(getResources().getString(R.string.login));
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightText.setOnClickListener(this);
        //设置手机输入框类型
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwdInput.setHint(getResources().getString(R.string.password));
        // Both flags are combined so the field takes text input with its characters masked.
        pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_password));
        eyeToggle.setVisibility(View.VISIBLE);
        eyeToggle.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        countDownTimer = new CodeCountDownTimer(countDownMillis, 1000L, getCodeButton, getApplicationContext());
        getCodeButton.setOnClickListener(this);
        // Disabled until the text watcher sees a valid phone number.
        getCodeButton.setClickable(false);
        //输入框获取焦点后，下面的一条线变色
        phoneInput.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), phoneView.findViewById(R.id.line)));
        codeInput.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), codeView.findViewById(R.id.line)));
        pwdInput.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), pwdView.findViewById(R.id.line)));
        //输入提示
        phoneTipView.setText(getResources().getString(R.string.item_phone_tip));
        pwdTipView.setText(getResources().getString(R.string.item_pwd_tip));
        //监听输入框内容，根据手机号码输入情况，来改变获取验证码有没有点击功能
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or invalid number greys out and disables the code button. A valid
                // number enables it only when no countdown is running, so typing cannot re-enable
                // the button mid-countdown.
                if (editable.toString().equals("")) {
                    getCodeButton.setTextColor(getResources().getColor(R.color.login_hint_color));
                    getCodeButton.setClickable(false);
                } else if (!PhoneUtils.isPhoneNumber(editable.toString())) {
                    getCodeButton.setTextColor(getResources().getColor(R.color.login_hint_color));
                    getCodeButton.setClickable(false);
                } else {
                    if (!countDownTimer.isCounting()) {
                        getCodeButton.setTextColor(getResources().getColor(R.color.tip_color));
                        getCodeButton.setClickable(true);
                    }
                }
            }
        });
        // LinkMovementMethod is needed for the clickable span to receive taps, and the transparent
        // highlight hides the tap highlight.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The full text is both tip strings joined; only the second part becomes a colored
        // clickable span that opens the user agreement page in a web activity.
        tipView.setText(CommonUtils.buildClickableText(getResources().getString(R.string.registered_tip1) + getResources().getString(R.string.registered_tip2),
                getResources().getString(R.string.registered_tip2), getResources().getColor(R.color.main_color), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(getApplicationContext(), OutLinkWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://docs.example/eula.html");
                        bundle.putString("title", "用户协议");
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Only the login case uses this shared Intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_text_right:
                intent.setClass(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.get_code:
                // The number is read at click time, and the countdown starts without waiting for
                // the reply; the failure paths in requestSmsCode cancel it and call onFinish.
                phone = phoneInput.getText().toString();
                requestSmsCode(phone);
                countDownTimer.start();
                break;
            case R.id.right_img:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eyeToggle.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeon));
                    pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eyeToggle.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeoff));
                    pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                pwdInput.setSelection(pwdInput.getText().length());
                break;
            case R.id.btn_register:
                // validateInput also stores the field values that register receives here.
                if (validateInput()) {
                    register(password, phone, smsCode);
                    MobclickAgent.onEvent(this, "register_btn");
                }
                break;
        }
    }

    /**
     * 请求验证码接口
     *
     * @param phone 手机号码
     */
    private void requestSmsCode(String phone) {
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://courses.example/mapi_v2/User/smsSend")
                .addParams("phoneNumber", phone)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.debug("aaa", "" + e);
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.fail_connect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", "response" + response);
                        String msg = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Two reply shapes are handled: a "code" with "msg", where 200 means
                            // success, or an "error" object carrying "message". Any other code
                            // uses "msg" or falls back to the connection-failure text. If neither
                            // key is present, msg stays empty.
                            if (jsonObject.has("code")) {
                                int nameCode = jsonObject.getInt("code");
                                if (nameCode == 200) {
                                    msg = jsonObject.getString("msg");
                                } else {
                                    msg = jsonObject.optString("msg", getResources().getString(R.string.fail_connect));
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                            } else if (jsonObject.has("error")) {
                                JSONObject error = jsonObject.getJSONObject("error");
                                // The name is read but not kept; if it is missing, getString
                                // throws and the catch below handles the reply as a failure.
                                error.getString("name");
                                msg = error.getString("message");
                                countDownTimer.cancel();
                                countDownTimer.onFinish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg = getResources().getString(R.string.fail_connect);
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        LogUtils.debug("aaa", "msg:" + msg);
                        // This exact server text, meaning the number is already bound to another
                        // user, opens a dialog offering to go to login instead of a toast.
                        if (msg.equals("该手机号码已被其他用户绑定")) {
                            CommonUtils.showDialog(RegisterActivity.this, "", "该号码已经注册，马上去登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }, null);
                        } else {
                            ToastUtils.show(getApplicationContext(), null, msg);
                        }
                    }
                });
    }

    /**
     * 注册
     */
    private void register(String password, String phone, String smsCode) {
        // The loading dialog is created once and reused on later attempts.
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.showLoading();
        }
        registerRequest = HttpRequestBuilder.with(getApplicationContext())
                .url("https://courses.example/mapi_v2/User/regist")
                .addParams("phone", phone)
                .addParams("smsCode", smsCode)
                .addParams("password", password)
                .tag(this)
                .build();
        registerRequest.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.debug("aaa", "e:" + e);
                Message message = new Message();
                // The raw exception text is shown here, and the 100 message then adds the
                // connection-failure toast.
                ToastUtils.show(getApplicationContext(), null, e + "");
                message.what = 100;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.debug("aaa", "response received");
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Either key counts as success, but both are read with getString, so a reply
                    // missing one of them throws and becomes 101.
                    if (jsonObject.has("token") || jsonObject.has("user")) {
                        token = jsonObject.getString("token");
                        userInfo = jsonObject.getString("user");
                        message.what = 200;
                    } else if (jsonObject.has("error")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        String name = error.getString("name");
                        String msg = error.getString("message");
                        // 201 carries the server's error name and message in the message's Bundle.
                        message.what = 201;
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("message", msg);
                        message.setData(bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the reply has neither token, user nor error, what stays 0, and
                    // handleMessage only dismisses the dialog.
                    message.what = 101;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 检查手机号、验证码和密码是否都已填写
     *
     * @return true 符合要求
     */
    public boolean validateInput() {
        phone = phoneInput.getText().toString();
        smsCode = codeInput.getText().toString();
        password = pwdInput.getText().toString();
        // Only emptiness is checked here; length and format rules live in checkFormat.
        if (phone.equals("") || smsCode.equals("") || password.equals("")) {
            ToastUtils.show(getApplicationContext(), null, "请完善信息");
            return false;
        }
        return true;
    }

    /**
     * 判断格式是否正确
     *
     * @return true 格式正确
     */
    public boolean checkFormat() {
        // Checks run in order, and only the first failing rule is shown.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.item_phone_tip));
            return false;
        }
        // The SMS code must be exactly 4 characters, and the password 6 to 20 characters
        // inclusive; for example, 5 characters fails and 20 passes.
        if (smsCode.length() != 4) {
            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.sms_code_error));
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.item_pwd_tip));
            return false;
        }
        return true;
    }

    /**
     * Dismisses the dialog, closes on 200 and shows the connection-failure toast on 100 or 101;
     * unlike handleMessage, it stores nothing.
     */
    public void onRegisterResult(Message msg) {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
        switch (msg.what) {
            case 200:
                finish();
                break;
            case 100:
            case 101:
                ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.fail_connect));
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Results that arrive while the activity is finishing are dropped.
        if (isFinishing()) return false;
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
        String errorMessage = "";
        Bundle bundle = new Bundle();
        switch (msg.what) {
            case 200:
                // The phone becomes the saved account, and the login flag, the user JSON and the
                // token are stored from the register reply.
                SpUtils.putString(getApplicationContext(), "user_account", phone);
                SpUtils.putBoolean(getApplicationContext(), "login", true);
                SpUtils.putString(getApplicationContext(), "userInfo", userInfo);
                SpUtils.putString(getApplicationContext(), "token", token);
                // Posts the new logged-in state on the default EventBus to whatever subscribers
                // are registered.
                EventBus.getDefault().post(new LoginStateEvent(true));
                ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.register_sucessful));
                // Result code 10001 tells the calling screen that registration succeeded.
                setResult(10001);
                finish();
                break;
            case 201:
                bundle = msg.getData();
                if (bundle != null) {
                    bundle.getString("name");
                    errorMessage = bundle.getString("message");
                }
                // A missing or empty server message shows no toast.
                if (errorMessage != null && !errorMessage.equals("")) {
                    ToastUtils.show(getApplicationContext(), null, errorMessage);
                }
                break;
            case 100:
            case 101:
                ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.fail_connect));
                break;
        }
        return false;
    }

    /**
     * This screen has no refreshable list, so the refresh and load-more callbacks do nothing.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer acts on the code button once the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
