/*
 * Shows one password field with a show/hide toggle and submits a new password for the userId taken
 * from the fragment arguments. The confirm button calls updatePassword. Its callback maps the
 * server reply to a Message with what 200, 300 or 301 and the text in obj, then posts it through
 * handler. handleMessage dismisses the loading dialog, shows the text and, on 200, finishes the
 * activity. resetPasswordByPhone reads replies the same way for the findPassword endpoint, using a
 * phone number and an SMS code.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.listener.LineFocusListener;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetFragment extends BaseFragment{
    /**
     * Holds the title bar views found in the inflated layout; setupViews sets the title text and
     * back button.
     */
    private TitleBar views;
    private View pwdView;
    private EditText input;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView tipView;
    private Button ensureButton;
    private String phone = "";
    private String smsCode = "";
    private String userId = "";
    /**
     * Starts false, which matches the masked input type set in setupViews.
     */
    private boolean passwordVisible;
    /**
     * Created in setupViews; the null checks cover calls made before that has run.
     */
    private LoadingDialog loadingDialog;
    private WeakHandler<ResetFragment> handler = new WeakHandler<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId stays "" when there are no arguments; if the bundle lacks the "userId" key,
        // getString yields null.
        Bundle bundle = getArguments();
        if(bundle != null){
            userId = bundle.getString("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reset_fragment,null);
        pwdView = v.findViewById(R.id.pwd_view);
        input = pwdView.findViewById(R.id.edit_content);
        leftIcon = pwdView.findViewById(R.id.left_img);
        rightIcon = pwdView.findViewById(R.id.right_img);
        tipView = pwdView.findViewById(R.id.item_tip);
        ensureButton = v.findViewById(R.id.btn_ensure);

        views = new TitleBar(v);
        // Runs before the view is returned, so the click targets are wired before the user can tap
        // them.
        setupViews();
        return v;
    }

    private void setupViews(){
        views.titleText.setText(getActivity().getResources().getString(R.string.reset_password));
        views.leftButton.setVisibility(View.VISIBLE);
        views.leftButton.setOnClickListener(this);

        leftIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_password));
        input.setHint(getResources().getString(R.string.item_new_pwd_tip));
        // The field starts masked, as a text password.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(this);

        ensureButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog(getActivity());
        input.setOnFocusChangeListener(new LineFocusListener(getActivity().getApplicationContext(),pwdView.findViewById(R.id.line)));

        tipView.setText(getResources().getString(R.string.item_pwd_tip));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back button pops the fragment back stack, which leaves the activity open.
            case R.id.title_btn_left:getFragmentManager().popBackStack();break;
            case R.id.right_img:{
                // toggles between hidden and plain password
                passwordVisible = !passwordVisible;
                if(passwordVisible){
                    rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeon));
                    input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else {
                    rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_eyeoff));
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                input.setSelection(input.getText().length());
            }break;
            case R.id.btn_ensure:{
                // Only an empty field is refused; any other text, including spaces alone, is sent.
                if(input.getText().toString().equals("")){
                    ToastUtils.show(getActivity().getApplicationContext(),null,getResources().getString(R.string.commit_no_data));
                }else {
                    // Sends the userId read from the arguments in onCreate.
                    updatePassword(userId,input.getText().toString());
                }
            }break;
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ResetFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResetFragment");
    }

    /**
     * Sends phone, code and pwd to findPassword and reads the reply with the same what 200, 300
     * and 301 scheme as updatePassword.
     */
    public void resetPasswordByPhone(String phone,String code,String pwd){
        if(loadingDialog != null){
            loadingDialog.show();
        }
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/User/findPassword")
                .addParams("phone",phone)
                .addParams("smsCode",code)
                .addParams("password",pwd)
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // obtainMessage() carries what 0, so handleMessage only dismisses the
                        // dialog and shows nothing.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa",response);
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("code")){
                                // Only codes 200 and 300 set what; any other code keeps what at 0
                                // but still stores msg, so handleMessage just dismisses the
                                // dialog.
                                int code = jsonObject.getInt("code");
                                if(code == 200){
                                    message.what = 200;
                                }else if(code == 300){
                                    message.what = 300;
                                }
                                message.obj = jsonObject.getString("msg");
                            }
                            // Checked after "code", so a reply with both keys ends as 301. The
                            // "error" value is parsed again as an object, and its message field
                            // becomes the text.
                            if(jsonObject.has("error")){
                                JSONObject object = new JSONObject(jsonObject.getString("error"));
                                message.what = 301;
                                message.obj = object.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Sends userId and pwd to updatePassword. Success, the 300 code and an "error" object are
     * mapped as in resetPasswordByPhone.
     */
    public void updatePassword(String userId,String pwd){
        if(loadingDialog != null){
            loadingDialog.show();
        }
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/User/updatePassword")
                .addParams("userId",userId)
                .addParams("password",pwd)
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure also reaches handleMessage as what 0, only to close
                        // the dialog.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa",response);
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.has("code")){
                                int code = jsonObject.getInt("code");
                                if(code == 200){
                                    message.what = 200;
                                }else if(code == 300){
                                    message.what = 300;
                                }
                                message.obj = jsonObject.getString("msg");
                            }
                            // As above, an "error" object overrides the code and yields 301 with
                            // the server's message.
                            if(jsonObject.has("error")){
                                JSONObject object = new JSONObject(jsonObject.getString("error"));
                                message.what = 301;
                                message.obj = object.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the activity is gone or finishing are dropped before any view
        // is touched.
        if(getActivity() == null || getActivity().isFinishing()) return false;
        // The dialog is dismissed before the switch, so every outcome closes it, including what 0
        // from failures.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        switch (msg.what){
            case 200: {
                ToastUtils.show(getActivity().getApplicationContext(),null,String.valueOf(msg.obj));
                // Success closes the whole hosting activity, while the back button only pops this
                // fragment.
                getActivity().finish();
            }break;
            case 300: {
                // A 300 reply only shows its text and leaves the form open for another try.
                ToastUtils.show(getActivity().getApplicationContext(),null, String.valueOf(msg.obj));
            }break;
            case 301: {
                // For 301, obj holds the message string taken from the "error" object.
                String errorMsg = (String) msg.obj;
                ToastUtils.show(getActivity().getApplicationContext(),null,errorMsg);
            }break;
        }
        return false;
    }
}
