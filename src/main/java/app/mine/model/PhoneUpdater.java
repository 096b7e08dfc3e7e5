/*
 * Both requests share the code and message fields and use the same envelope check. Code 200 sends
 * the server's message to showData, while a non-200 code or a parse failure reaches showError from
 * the finally block. A transport failure shows a short toast instead and does not call the
 * callback.
 */
package app.mine.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.ModifyInfoContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;

/**
 * Changing the phone takes two steps. sendNewPhoneCode asks for an SMS code to be sent to the new
 * number, and updatePhone then submits that code with the check token.
 */
public class PhoneUpdater implements ModifyInfoContract.ModifyInfoModel {
    /**
     * Reset to 0 at the start of each request, so a parse failure before code is read is treated
     * as an error.
     */
    private int code = 0;
    private String message = "";

    @Override
    public void sendNewPhoneCode(String phoneNumber, final DataView<String> callback) {
        code = 0;
        Map<String, String> map = new HashMap<>();
        // This request names the form field phoneNumber, while updatePhone sends the number as
        // phone.
        map.put("phoneNumber",phoneNumber);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/smsSendToNewPhone", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if ( 200 == code){
                        // fails with a JSONException when the response carries no data object
                        object.getJSONObject("data");
                        // Only the message is delivered. The data object must be present, but its
                        // content is not used.
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing code after a 200 was read makes a missing data object end in
                    // showError rather than in no callback at all.
                    code = 0;
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a toast is shown here; the callback is not called.
                ToastUtils.showShort("获取验证码失败");
            }
        }, getClass().getName());

    }

    @Override
    public void updatePhone(String phone, String smsCode, final DataView<String> callback) {
        code = 0;
        // The check token is read from default preferences at call time and sent together with the
        // SMS code and the phone number.
        String checkToken = SpUtils.getDefault().getString("check_token");
        Map<String, String> map = new HashMap<>();
        map.put("smsCode",smsCode);
        map.put("phone",phone);
        map.put("check_token",checkToken);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/updatePhone", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    // code is not cleared here, so a parse failure after code was read leaves that
                    // value for the finally check.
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
                // As with the code request, a transport failure here only shows a toast and does
                // not reach the callback.
                ToastUtils.showShort("更改手机号码失败");
            }
        }, getClass().getName());
    }
}
