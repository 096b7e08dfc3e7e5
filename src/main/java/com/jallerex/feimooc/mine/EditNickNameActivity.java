/*
 * A screen for editing the user's nickname. Tapping save reads the typed text and, if it isn't
 * empty, shows a progress dialog and posts the nickname plus the stored gender to the
 * profile-update endpoint. When the response code is 200, the returned user data is saved under
 * "user_msg", an ExpandedState(true) event is posted, the server's nickname is put on the
 * launching intent and the screen finishes. Any other outcome shows the server message, or an
 * empty one if the body could not be parsed.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.JsonCallback;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;

import app.event.ExpandedState;

import app.base.model.BaseModel;
import app.base.model.IView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑昵称
 */
public class EditNickNameActivity extends BaseActivity<BasePresenter<BaseModel, IView>> {


    /**
     * These three view fields are filled by ButterKnife.bind in initViews, through
     * EditNickNameActivity_ViewBinding, and stay null until then.
     */
    @BindView(R.id.back)
    ImageView mBackImgView;
    @BindView(R.id.save)
    TextView mSaveTextView;
    @BindView(R.id.nick_name)
    EditText mNickNameEditText;

    /**
     * The intent that launched this screen is reused as the result intent, and the "nickname"
     * extra is added to it only after a successful update.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_nick_name;
    }

    @Override
    protected BasePresenter<BaseModel, IView> createPresenter() {
        // No presenter is used here; updateNickName calls HttpPostUtils directly.
        return null;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The launching intent is captured once here, so both setResult calls and the success
        // callback use the same object.
        intent = getIntent();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        mSaveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = mNickNameEditText.getText().toString();
                // An empty nickname sends no request and sets RESULT_CANCELED, but the screen
                // stays open.
                if (TextUtils.isEmpty(nickName)){
                    setResult(RESULT_CANCELED,intent);
                }else {
                    showProgressDialog();
                    updateNickName(nickName);
                    // RESULT_OK is set right after the request starts, before any response
                    // arrives.
                    setResult(RESULT_OK,intent);
                }
            }
        });

        mBackImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateNickName(String nickName){
        UserDataBean userDataBean = UserDataStorage.getUserData();
        // Gender falls back to "" when no stored user data exists, so the request always carries a
        // "gender" key next to "nickname".
        String gender = "";
        if (userDataBean != null){
            gender = userDataBean.getGender();
        }
        Map<String,String> map = new HashMap<>();
        map.put("nickname",nickName);
        map.put("gender",gender);
        // The response arrives through JsonCallback: onSuccess parses the body and onError only
        // closes the dialog.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/updateUserProfile", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressDialog();
                // code starts at 0 so the finally block treats a parse failure as an error. For
                // example, a body that isn't JSON throws JSONException before code is read, and
                // the toast then shows the empty message.
                int code = 0;
                String message = "";
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200){
                        // The raw "data" JSON string is stored as-is under "user_msg" before it is
                        // parsed into a bean.
                        SpUtils.getDefault(). putString2("user_msg", jsonObject.getString("data"));
                        Gson gson = new Gson();
                        UserDataBean UserDataBean = gson.fromJson(jsonObject.getString("data"), UserDataBean.class);
                        EventBus.getDefault().post(new ExpandedState(true));
                        ToastUtils.showShort("更新成功");
                        // The nickname in the extra comes from the server's response, not from the
                        // text the user typed.
                        intent.putExtra("nickname", UserDataBean.getNickname());
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // This runs after both success and exception paths, so a non-200 code or a
                    // parse failure each show one toast with whatever message was read.
                    if (code != 200){
                        ToastUtils.showShort(message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the dialog is closed here; the screen stays open and the result set earlier
                // remains.
                dismissProgressDialog();
            }
        });
    }
}
