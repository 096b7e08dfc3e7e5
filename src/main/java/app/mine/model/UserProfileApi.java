/*
 * Updates the signed-in user's profile on the server. uploadFile sends a new avatar as a file
 * parameter with the stored token in a header, and updateProfile posts nickname and gender. Both
 * reset the shared code field first. On a 200 reply each stores the data text under user_msg in
 * preferences, reports a fixed success text through showData and posts ExpandedState(true) on
 * EventBus. Any other outcome ends in showError from the finally block.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.api.contract.UploadContract;
import app.event.ExpandedState;
import app.callback.JsonCallback;
import app.request.RequestFactory;
import app.callback.CallbackWrapper;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 */

public class UserProfileApi implements UploadContract.UploadModel {

    /**
     * Shared reply state; each method sets code to 0 before sending, so a reply that cannot be
     * read is reported with 0.
     */
    int code = 0;
    String message = "";

    Gson gson = new Gson();

    @Override

    public void uploadFile(File file, final DataView<String> callback) {

        this.code = 0;
        // The token is read from the default preferences on each upload and sent as a header named
        // token.
        String token = SpUtils.getDefault().getString("token");
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);

        // The request is tagged with the class name, as the HttpPostUtils calls here are, which
        // OkGo can use to cancel such requests as a group; the JsonCallback is wrapped in
        // CallbackWrapper before execution.
        RequestFactory.post("https://api.example/mapi_v3/User/uploadAvatar")
                .tag(this.getClass().getName())
                .headers(headers)
                .params("file", file)
                .execute(new CallbackWrapper(new JsonCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {

                                String data = jsonObject.getString("data");
                                //更新 SP 中用户的缓存数据
                                SpUtils.getDefault().putString2("user_msg",data);
                                UserDataBean userData = gson.fromJson(data, UserDataBean.class);
                                // The view receives a fixed success text, not the server's message
                                // or data.
                                callback.showData("更改成功");
                                // The event is posted only after user_msg holds the new data, so
                                // the stored value is already updated when it goes out.
                                EventBus.getDefault().post(new ExpandedState(true));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (code != 200) {
                                callback.showError(code, message);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        callback.showError(code, message);
                    }

                }));
    }

    // 更改昵称
    @Override
    public void updateProfile(String nickname, String gender, final DataView<String> callback) {
        this.code = 0;

        Map<String, String> params = new HashMap<>();
        // Both values are sent as given; the method does no checking of them.
        params.put("nickname", nickname);
        params.put("gender", gender);

        HttpPostUtils.post("https://api.example/mapi_v3/User/updateUserProfile", params, new JsonCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {

                        String data = jsonObject.getString("data");

                        //更新 SP 中用户的缓存数据
                        SpUtils.getDefault().putString2("user_msg",data);

                        UserDataBean userData = gson.fromJson(data, UserDataBean.class);

                        callback.showData("更改成功");
                        // A successful update runs the same sequence as in uploadFile: store,
                        // report, then post the event.
                        EventBus.getDefault().post(new ExpandedState(true));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // A transport failure reports the body text with the code field as it stands.
                callback.showError(code, message);
            }
        }, this.getClass().getName());

    }
}
