/*
 * Sends a password change as a form POST through HttpPostUtils. The JSON reply becomes showData
 * with the server message on code 200, or showError for any other code or an unparsable body.
 */
package app.user.impl;

import app.user.api.PasswordContract;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.JsonCallback;

public class PasswordModelImpl implements PasswordContract.PasswordModel {

    /**
     * Shared with the callback. code is reset on each call but message is not, so a failure before
     * parsing reports code 0 with any earlier text.
     */
    int code = 0;
    String message = "";

    @Override
    public void updatePassword(String psw, String affirm, final DataView<String> dataView) {
        code = 0;
        Map<String, String> map = new HashMap<>();
        map.put("password", psw);
        map.put("affirmPassword", affirm);
        // The two values are sent without being compared here, so a mismatch can only come back
        // from the server as a non-200 code through showError.
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/User/updatePassword", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        dataView.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, getClass().getName());

    }
}
