/*
 * Drives a phone-and-password sign-in screen, with clicks routed through onClick for the title
 * bar, login button, forgot-password link and password eye icon. A login tap first validates the
 * fields, which copies them into account and password. It then posts them to the login endpoint
 * while a loading dialog shows. The response callback fills token and userInfoJson and hands a
 * Message carrying a result code to handleLoginMessage. That method hides the dialog and then
 * either saves the session to preferences, posts a LoginStateEvent and closes, or shows a
 * connection, unregistered-number or wrong-password notice.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.event.LoginStateEvent;
import com.jallerex.feimooc.listener.LineFocusListener;
import com.jallerex.feimooc.ui.RoundImageView;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.PhoneUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private TitleBar titleBar; private RoundImageView logoView;
    private View phoneView, pwdView; private EditText phoneEdit, pwdEdit;
    private ImageView pwdLeftImage, pwdRightImage;
    private TextView phoneTip, pwdTip, forgetPwdText; private Button loginButton;
    /**
     * account and password are filled only by checkInput. passwordVisible tracks the eye toggle
     * and starts false, which matches the masked input type set in initData.
     */
    private String account, password; private boolean passwordVisible = false;
    /**
     * loadingDialog is created on the first login and reused after that. token and userInfoJson
     * start empty and are overwritten by a successful reply before they are written to
     * preferences.
     */
    private LoadingDialog loadingDialog; private String token = "", userInfoJson = "";
    private UserInfoBean userInfo;

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.title_btn_left: finish(); break;
            // Registration is opened for a result, so onActivityResult can also close this screen
            // when registration returns 10001.
            case R.id.title_text_right:
                i.setClass(getApplicationContext(), RegisterActivity.class);
                startActivityForResult(i, 10000);
                MobclickAgent.onEvent(this, "register"); break;
            case R.id.btn_login:
                // The && short-circuits, so checkPhone only runs after checkInput has copied the
                // field text into account. An empty field stops at the first check and never
                // reaches the network.
                if (checkInput() && checkPhone()) { login(account, password); MobclickAgent.onEvent(this, "log_btn"); } break;
            case R.id.forget_pwd:
                i.setClass(getApplicationContext(), ForgetActivity.class);
                startActivity(i); MobclickAgent.onEvent(this, "forget_password"); break;
            case R.id.right_img:
                // Each tap flips the flag, then swaps both the eye icon and the raw input type of
                // the password field between the shown and masked variants.
                passwordVisible = !passwordVisible;
                if (passwordVisible) { pwdRightImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeon)); pwdEdit.setInputType(144); }
                else { pwdRightImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeoff)); pwdEdit.setInputType(129); }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                pwdEdit.setSelection(pwdEdit.getText().length()); break;
        }
    }

    @Override public void initContentView() { setContentView(R.layout.login_activity); }
    /**
     * Both rows reuse one item layout, so their child views share ids. They must be looked up
     * inside phoneView or pwdView rather than on the activity.
     */
    @Override public void initViews() {
        titleBar = new TitleBar(this);
        logoView = findViewById(R.id.logo);
        phoneView = findViewById(R.id.phone_view); pwdView = findViewById(R.id.pwd_view);
        phoneEdit = phoneView.findViewById(R.id.edit_content); pwdEdit = pwdView.findViewById(R.id.edit_content);
        pwdLeftImage = pwdView.findViewById(R.id.left_img); pwdRightImage = pwdView.findViewById(R.id.right_img);
        phoneTip = phoneView.findViewById(R.id.item_tip); pwdTip = pwdView.findViewById(R.id.item_tip);
        loginButton = findViewById(R.id.btn_login); forgetPwdText = findViewById(R.id.forget_pwd);
    }
    /**
     * Needs initViews to have run first, because every line here uses the views and titleBar it
     * creates. All five click listeners land in onClick, and each field gets a focus listener tied
     * to its own underline view.
     */
    @Override public void initData() {
        titleBar.leftButton.setVisibility(View.VISIBLE); titleBar.rightText.setVisibility(View.VISIBLE);
        titleBar.rightText.setText(getResources().getString(R.string.registered));
        titleBar.titleText.setText(getResources().getString(R.string.login));
        pwdLeftImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_password));
        pwdRightImage.setVisibility(View.VISIBLE);
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwdEdit.setHint(getResources().getString(R.string.password));
        // This is the masked state that the eye toggle's false branch restores.
        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        titleBar.leftButton.setOnClickListener(this); titleBar.rightText.setOnClickListener(this); pwdRightImage.setOnClickListener(this); loginButton.setOnClickListener(this); forgetPwdText.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new LineFocusListener(this.getApplicationContext(), phoneView.findViewById(R.id.line)));
        pwdEdit.setOnFocusChangeListener(new LineFocusListener(this.getApplicationContext(), pwdView.findViewById(R.id.line)));
        phoneTip.setText(getResources().getString(R.string.item_phone_tip)); pwdTip.setText(getResources().getString(R.string.item_pwd_tip));
    }

    /**
     * Shows the loading dialog, then sends the number and password as parameters, with the request
     * tagged with this activity. Both callbacks end in handleLoginMessage, which dismisses the
     * dialog again.
     */
    private void login(String num, String pwd) {
        if (loadingDialog != null) loadingDialog.showLoading();else { loadingDialog = new LoadingDialog(this); loadingDialog.showLoading();}
        HttpRequestBuilder.create(getApplicationContext()).url("https://api.learning-site.example/mapi_v2/User/login").addParams("_username", num).addParams("_password", pwd).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.log("aaa","e:"+e);
                // Transport failures use code 100, the same code used for replies that cannot be
                // parsed.
                Message m = new Message(); m.what = 100; handleLoginMessage(m); }
            @Override
            public void onResponse(String s, int i) {
                LogUtils.log("aaa","response received");
                Message m = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply counts as success if either key is present, but both are then read
                    // with getString. A reply carrying only one of them therefore throws and lands
                    // in the catch as code 100.
                    if (jsonObject.has("token") || jsonObject.has("user")) {
                        token = jsonObject.getString("token");
                        userInfoJson = jsonObject.getString("user");
                        Gson gson = new Gson();
                        userInfo = gson.fromJson(userInfoJson, UserInfoBean.class);
                        m.what = 200;
                    } else if (jsonObject.has("error")) {
                        // The error value is read as text and parsed again, so it works both as a
                        // nested object and as a JSON string that holds one.
                        jsonObject = new JSONObject(jsonObject.getString("error"));
                        String msg = jsonObject.getString("message");
                        String errorName = jsonObject.getString("name");
                        Bundle b = new Bundle();
                        b.putString("message", msg);
                        b.putString("error_name", errorName);
                        m.setData(b);
                        m.what = 201;
                    }
                } catch (JSONException e) { e.printStackTrace(); m.what = 100; }
                // A reply with none of token, user or error leaves m.what at 0. That matches no
                // case in handleLoginMessage, so the dialog closes with no message.
                handleLoginMessage(m);
            }
        });
    }

    /**
     * Copies both fields into account and password for later steps, and returns false with a toast
     * when either is empty. Whitespace-only input is not treated as empty.
     */
    private boolean checkInput() {
        account = phoneEdit.getText().toString(); password = pwdEdit.getText().toString();
        if (account.equals("") || password.equals("")) { Toast.makeText(getApplicationContext(), "请完善信息", Toast.LENGTH_SHORT).show(); return false; }
        return true;
    }

    /**
     * Checks the account captured by checkInput, so it must run after it. An invalid number shows
     * the same tip text that sits under the phone field.
     */
    public boolean checkPhone() {
        if (!PhoneUtils.isPhoneNumber(account)) { ToastUtils.showToast(getApplicationContext(), null, getResources().getString(R.string.item_phone_tip)); return false; }
        return true;
    }

    /**
     * Codes are 100 for a connection or parse failure, 200 for success, and 201 for a
     * server-reported error whose name is in the data bundle.
     */
    public void handleLoginMessage(final Message m) {
        if (loadingDialog != null) loadingDialog.dismissLoading();
        switch (m.what) {
            case 100: Toast.makeText(getApplicationContext(), getResources().getString(R.string.fail_connect), Toast.LENGTH_SHORT).show(); break;
            case 200:
                // The account saved here is the one validated before the request. The token and
                // user JSON are stored as the raw strings from the reply.
                SpUtils.putString(getApplicationContext(), "user_account", account);
                SpUtils.putBoolean(getApplicationContext(), "login", true);
                SpUtils.putString(getApplicationContext(), "userInfo", userInfoJson);
                SpUtils.putString(getApplicationContext(), "token", token);
                // The event is posted only after preferences are written, so listeners that read
                // them see the new session.
                EventBus.getDefault().post(new LoginStateEvent(true) );
                finish();
                break;
            case 201:
                String error = m.getData().getString("error_name");
                // A 201 with no name, or with a name other than the two below, shows nothing.
                if (error != null) {
                    if (error.equals("username_error")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("该号码未注册，马上去注册")
                                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
                                startActivity(i);
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // Dialog buttons only exist once the dialog is shown, so they are styled
                        // after show(). Both buttons get the same color and a text size of 16.
                        Button nbtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button pbtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        nbtn.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                        nbtn.setTextSize(16);
                        pbtn.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                        pbtn.setTextSize(16);
                    } else if (error.equals("password_error")) {
                        ToastUtils.showToast(getApplicationContext(), null, "密码错误");
                    }
                }
                break;
        }
    }
    /**
     * Returns false and handles no messages here; login results reach handleLoginMessage by direct
     * calls.
     */
    @Override public boolean handleMessage(Message m) { return false; }

    @Override public void loadData() { }
    @Override public void refreshData() { }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when registration, launched with request code 10000, returns 10001. Any
        // other result leaves the screen open.
        if (requestCode == 10000 && resultCode == 10001) finish();
    }
    /**
     * The analytics resume and pause calls follow the lifecycle, so time on this screen is
     * recorded.
     */
    @Override protected void onResume() { super.onResume(); MobclickAgent.onResume(this); }
    @Override protected void onPause() { super.onPause(); MobclickAgent.onPause(this); }
}
