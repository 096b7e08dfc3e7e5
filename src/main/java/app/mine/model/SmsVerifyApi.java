/*
 * Runs the two server steps for verifying a user's current phone: sendOldPhoneCode asks for an SMS
 * code, and checkOldPhone submits that code. Both reset the shared code field, post their
 * parameters and treat reply code 200 as success; otherwise they fall through to showError in a
 * finally block. On success checkOldPhone stores the returned check_token in preferences before
 * reporting. The type argument is passed unchanged as updateType in both requests.
 */
package app.mine.model;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.SettingContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerifyApi implements SettingContract.SettingModel {
    /**
     * Code and message of the latest reply, shared by both requests; each finally block compares
     * code with 200.
     */
    int code = 0;
    String message = "";
    @Override
    public void sendOldPhoneCode(String userId, String type, final DataView<String> callback) {
        // With code at 0, a reply that is not JSON leaves it there and the finally block reports
        // an error.
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        // userId goes out under the "userId" key, type under "updateType".
        params.put("userId", userId);
        params.put("updateType", type);

        HttpPostUtils.post("https://api.example/mapi_v3/User/smsSendToOldPhone", params ,new JsonCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Success hands the server's message to the view; nothing from the data
                        // object is passed on.
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure reports the raw body text as the message.
                message = response.body();
                callback.showError(code, message);
            }
        },this.getClass().getName());
    }

    @Override
    public void checkOldPhone(String smsCode, String type, final DataView<String> callback) {

        // Same reset as in sendOldPhoneCode.
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        // The SMS code entered by the user goes out as smsCode, with type under updateType as in
        // the send request.
        params.put("smsCode", smsCode);
        params.put("updateType", type);

        HttpPostUtils.post("https://api.example/mapi_v3/User/checkOldPhone", params, new JsonCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String check_token = data.getString("check_token");
                        // The token is saved under the key check_token before showData, so it is
                        // already stored when the view reacts to success.
                        SpUtils.getDefault().putString2("check_token", check_token);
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
                // On a transport failure the callback gets showError, as in sendOldPhoneCode. The body
                // is null then, so the failure text is passed on for the screen's toast.
                message = "验证旧手机失败";
                callback.showError(code, message);
            }
        },this.getClass().getName());
    }

}
