/*
 * Fetches the user profile and the news counts. loadUserInfo caches the raw data text under the
 * key "user_msg" through SpUtils, then binds it to UserDataBean and calls showData. Its failures,
 * including Gson errors, clear code and take the exception message, then reach showError in the
 * finally block. loadNewsCounts keeps code in a local variable, reports errors inline without a
 * finally block and does not override onError.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;

import app.contract.UserInfoContract;
import app.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository implements UserInfoContract.Model {

    /**
     * Only loadUserInfo's callbacks write these fields. loadNewsCounts uses neither of them.
     */
    int code = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadUserInfo(DataView<UserDataBean> view) {
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/getUserInfo", null, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body());
                    code = json.getInt("code");
                    message = json.getString("message");
                    if (code == 200) {
                        // The cache write happens before Gson parses data, so the text is stored
                        // even if binding to UserDataBean then fails.
                        SpUtils.getDefault().putString2("user_msg", json.getString("data"));
                        UserDataBean dataBean = gson.fromJson(json.getString("data"), UserDataBean.class);
                        view.showData(dataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 0;
                    // The exception text replaces the envelope message. For example, the
                    // description of a Gson syntax error is what showError receives.
                    message = e.getMessage();
                } finally {
                    if (code!=200){
                        view.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                 message = response.body();
                 view.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadNewsCounts(DataView<org.json.JSONObject> callback) {
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/getNews", null, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                int code = 0;
                try {
                    jsonObject = new JSONObject(response.body());
                    // This local code shadows the field. The catch below reports this value,
                    // not the field's code and message.
                    code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        callback.showData(data);
                    } else {
                        // A non-200 reply is reported with optString, which returns an empty
                        // string instead of throwing when message is absent.
                        callback.showError(code, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.showError(code, e.getMessage());
                }
            }
        }, getClass().getName());
    }
}
