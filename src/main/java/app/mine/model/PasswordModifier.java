/*
 * Changes the password by posting the new password, its confirmation and a check token read from
 * the default preferences to modifyPassword. On code 200, the envelope's message goes to showData;
 * otherwise the code and message go to showError.
 */
package app.mine.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.NicknameContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;

public class PasswordModifier implements NicknameContract.NicknameModel {

    int code = 0;
    String message = "";

    @Override
    public void modifyPassword(String password, String affirmPassword, final DataView<String> callback) {
        // The check token is read from stored preferences when the request is built, not when the
        // reply arrives.
        String checkToken = SpUtils.getDefault().getString("check_token");
        Map<String, String> map = new HashMap<>();
        map.put("check_token", checkToken);
        map.put("password", password);
        // Both values are sent as given; nothing here checks that they match.
        map.put("affirmPassword", affirmPassword);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/modifyPassword", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both fields are reset inside onSuccess, so a body that does not parse ends in
                // showError with code 0 and an empty message rather than values left by the
                // previous reply.
                code = 0;
                message = "";
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        callback.showData(message);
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
                // code still holds the last value set in onSuccess, or 0 if no reply has been
                // parsed.
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
