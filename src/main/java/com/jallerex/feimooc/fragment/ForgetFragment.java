/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code,
 * then submits the phone number and code for checking. A TextWatcher enables the get-code link
 * only for a number PhoneUtils accepts and only while the CodeCountDownTimer is idle. Tapping the
 * link sends the SMS request and starts the 90-second countdown. checkPhoneCode keeps the returned
 * user id and posts what 200 or 300 through the handler. handleMessage then opens ResetFragment
 * with that id, or shows the error text in a toast.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.activity.ForgetActivity;
import com.jallerex.feimooc.listener.LineFocusListener;
import com.jallerex.feimooc.utils.CodeCountDownTimer;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.PhoneUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetFragment extends BaseFragment {

    private TitleBar titleBar;
    private View phoneView, codeView;
    private TextView getCodeText, phoneTip;
    private Button ensureButton;
    private EditText phoneEdit, codeEdit;
    private String phone, code;
    private CodeCountDownTimer countDown;

    private WeakHandler<ForgetFragment> handler = new WeakHandler<>(this);
    private LoadingDialog loadingDialog;
    /**
     * Starts empty and is set only from a checkPhoneCode reply that has "id". It is passed to
     * ResetFragment.
     */
    private String userId = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.forget_fragment,null);
        titleBar = new TitleBar((layout));
        phoneView = layout.findViewById(R.id.phone_view);
        codeView = layout.findViewById(R.id.code_view);

        phoneEdit = phoneView.findViewById(R.id.edit_content);
        codeEdit = codeView.findViewById(R.id.edit_content);

        getCodeText = codeView.findViewById(R.id.get_code);
        ensureButton = layout.findViewById(R.id.btn_ensure);
        phoneTip = phoneView.findViewById(R.id.item_tip);

        // initListeners runs after every view above has been found, because it sets text and
        // listeners on them.
        initListeners();
        return layout;
    }

    private void initListeners() {
        titleBar.titleText.setText(getActivity().getResources().getString(R.string.forget_pwd));
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        // 90000 ms in total with 1000 ms ticks, shown on getCodeText.
        countDown = new CodeCountDownTimer(90000, 1000, getCodeText, getActivity().getApplicationContext());

        getCodeText.setOnClickListener(this);
        // The link starts disabled, and only the TextWatcher below turns it on.
        getCodeText.setClickable(false);
        ensureButton.setOnClickListener(this);
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setOnFocusChangeListener(new LineFocusListener(
                getActivity().getApplicationContext(), phoneView.findViewById(R.id.line)));
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setOnFocusChangeListener(new LineFocusListener(
                getActivity().getApplicationContext(), codeView.findViewById(R.id.line)));


        phoneTip.setText(getResources().getString(R.string.item_phone_tip));
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or invalid number greys out and disables the link. A valid number
                // enables it only while the countdown is idle. During a countdown the link is left
                // as the timer set it.
                if (editable.toString().equals("")) {
                    getCodeText.setTextColor(getResources()
                            .getColor(R.color.login_hint_color));
                    getCodeText.setClickable(false);
                    return;
                } else if (!PhoneUtils.isPhoneNumber(editable.toString())) {
                    getCodeText.setTextColor(getResources()
                            .getColor(R.color.login_hint_color));
                    getCodeText.setClickable(false);
                    return;
                } else if (countDown.isRunning() == false) {
                    getCodeText.setTextColor(getResources()
                            .getColor(R.color.tip_color));
                    getCodeText.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                getActivity().finish();
                break;
            case R.id.get_code:
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply. onError and an "error" reply stop it again.
                phone = phoneEdit.getText().toString();
                sendSmsCode(phone);
                countDown.start();
                break;
            case R.id.btn_ensure:
                phone = phoneEdit.getText().toString();
                code = codeEdit.getText().toString();
                // Only emptiness is checked here. The code itself is judged by the server reply.
                if (phone.equals("") || code.equals("")) {
                    ToastUtils.show(getActivity().getApplicationContext(),
                            null, getResources().getString(R.string.commit_no_data));
                    return;
                }
                checkPhoneCode(phone, code);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String phoneNumber) {
        // The reply is shown as a toast straight from the callback, not through the handler. If
        // code is not 200, or neither "code" nor "error" is present, msg stays empty.
        HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.coursehub.example/mapi_v2/User/smsSendToFindPwd")
                .addParams("phoneNumber", phoneNumber)
                .tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is logged, shown to the user and stops the countdown.
                LogUtils.log("aaa", "" + e);
                // cancel stops the ticks, and onFinish is then called directly so its handling of
                // the link runs at once.
                countDown.cancel();
                countDown.onFinish();
                handler.sendMessage(handler.obtainMessage(300, String.valueOf(e)));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", "response" + response);
                String msg = "";
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply with "code" is never checked for "error". Only code 200 fills msg.
                    if (json.has("code")) {
                        if (json.getInt("code") == 200) {
                            msg = json.getString("msg");
                        }
                    } else if (json.has("error")) {
                        JSONObject error = json.getJSONObject("error");
                        error.getString("name");
                        msg = error.getString("message");

                        countDown.cancel();
                        countDown.onFinish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.log("aaa", "msg:" + msg);
                Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交验证码
     */
    private void checkPhoneCode(String phone, String smsCode) {
        HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.coursehub.example/mapi_v2/User/checkPhone")
                .addParams("phone", phone)
                .addParams("smsCode", smsCode)
                .tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is shown through the what 300 case in handleMessage.
                handler.sendMessage(handler.obtainMessage(300, String.valueOf(e)));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message msg = new Message();
                try {
                    JSONObject json = new JSONObject(response);
                    // Both keys are checked in turn, so a reply with "id" and "error" ends as what
                    // 300. A reply with neither leaves what 0, which handleMessage ignores.
                    if (json.has("id")) {
                        userId = json.getString("id");
                        msg.what = 200;
                    }
                    if(json.has("error")) {
                        // The "error" value is read as a string, then parsed again as a JSON
                        // object.
                        JSONObject resObject = new JSONObject(json.getString("error"));
                        msg.what = 300;
                        msg.obj = resObject.getString("message");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 300;
                    msg.obj = String.valueOf(e);
                }
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown together with the view it draws on.
        countDown.cancel();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ignores replies once the activity is gone or finishing.
        if(getActivity() ==null || getActivity().isFinishing()){
            return false;
        }
        switch (msg.what) {
            case 200:
                ResetFragment fragment = new ResetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                fragment.setArguments(bundle);
                ((ForgetActivity)getActivity()).showFragment(fragment);
                break;

            case 300:
                // For what 300, obj holds text: the server's error message or the exception's
                // string form.
                ToastUtils.show(getActivity().getApplicationContext(), null, String.valueOf(msg.obj));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
