/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code,
 * then submits the phone number and code for checking. A TextWatcher enables the get-code link
 * only for a number that PhoneUtils accepts and only while the countdown is idle. Tapping the link
 * sends the SMS request and starts a 90-second CodeCountDownTimer. checkPhoneCode keeps the
 * returned user id and posts what 200 or 300 through the handler. handleMessage then opens
 * ResetFragment with that id, or shows the error text in a toast.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.SignUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeekbackFragment extends BaseFragment {

    private TitleBar titleBar;
    private EditText contentEdit, optionsEdit;
    private Button commitButton;
    private LoadingDialog loadingDialog;
    private String account;//电话
    private String userId;

    /**
     * Network callbacks pass their outcome as a Message through this handler, and handleMessage
     * reads those messages by their what code.
     */
    private WeakHandler<FeekbackFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.feekback_fragment_layout, null);
        initViews(layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        initData();
    }

    private void initData() {
        // Uses titleBar and commitButton, so this must run after initViews. onViewCreated runs
        // after onCreateView returns, which gives that order.
        titleBar.titleText.setText(getResources().getString(R.string.question_and_advice));
        titleBar.leftButton.setImageResource(R.drawable.ic_back);
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());

        // The stored userInfo is read as JSON with an "id" field. If it does not parse or has no
        // "id", the JSONException is printed and userId stays null, and null is then sent as uid.
        String user = SpUtils.getString(getActivity().getApplicationContext(),"userInfo");
        account = SpUtils.getString(getActivity().getApplicationContext(),"user_account");
        try {
            JSONObject json = new JSONObject(user);
            userId = json.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        titleBar = new TitleBar((view));
        contentEdit = view.findViewById(R.id.content);
        optionsEdit = view.findViewById(R.id.options);
        commitButton = view.findViewById(R.id.commit);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Does nothing once the activity is gone or finishing, so a late reply after leaving the
        // screen touches no views.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismissLoading();
            }

            // Only what 200, set when the reply's code is 200, closes the screen. A network error
            // sends an empty message (what 0), and a reply that fails to parse also leaves what 0.
            // In both cases only the dialog closes and the form stays open for another try.
            switch (msg.what) {
                case 200:
                    getActivity().finish();
                    break;
                default:
                    break;

            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                getActivity().finish();
                break;
            case R.id.commit:
                // The checks run in order: empty content, content over 500 characters, then the
                // optional field over 100 characters. The first failure shows a toast and returns
                // without sending. The optional field may be empty.
                if (contentEdit.getText().toString().equals("")) {
                    ToastUtils.show(getActivity().getApplicationContext(), null, "请填写内容");
                    return;
                }
                if (contentEdit.getText().toString().length() > 500) {
                    ToastUtils.show(getActivity().getApplicationContext(), null, "内容输入字符超过限制");
                    return;
                }

                if (optionsEdit.getText().toString().length() > 100) {
                    ToastUtils.show(getActivity().getApplicationContext(), null, "选填内容输入字符超过限制");
                    return;
                }

                submitFeedback(userId, contentEdit.getText().toString(), optionsEdit.getText().toString(), account);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Shows the loading dialog before the request. handleMessage dismisses it on every reply,
     * success or not.
     */
    private void submitFeedback(String uid, String content, String options, String tel) {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        // The signature covers only the uid and the fixed app name joined with fixed text, not the
        // content, options or tel.
        String sign = SignUtils.sign("uid" + uid + "_app" + "coursehub" + "_SIGN_SALT");
        HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://da.studyco.example/feedback/accept")
                .addParams("uid", uid)
                .addParams("tel", tel)
                .addParams("content", content)
                .addParams("app", "coursehub")
                .addParams("options", options)
                .addParams("sign", sign)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // obtainMessage() with no arguments gives what 0, so handleMessage only dismisses
                // the dialog.
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without "code" throws JSONException, which is printed and leaves
                    // what 0.
                    if (json.getInt("code") == 200) {
                        msg.what = 200;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket each visible period of this
        // screen for analytics.
        MobclickAgent.onPageStart("FeekbackFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeekbackFragment");
    }
}
