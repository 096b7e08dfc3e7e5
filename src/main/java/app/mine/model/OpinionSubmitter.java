/*
 * Posts the user's opinion text to addOpinion and reports the server's reply. On code 200,
 * showData receives the message. Otherwise showError receives the code and the message.
 */
package app.mine.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.NoticeContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class OpinionSubmitter implements NoticeContract.NoticeModel {

    int code = 0;
    String message = "";

    @Override
    public void submitOpinion(String content, final DataView<String> callback) {
        // Starting at 0 means a body that fails to parse before code is read ends in showError
        // with code 0 and whatever message an earlier call left.
        code = 0;
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // Transport failures are passed to the callback through the onError override below.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/addOpinion", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        // The callback gets the server's message text, not any data payload.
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
                // Reports the HTTP status and the raw body directly and leaves the code and
                // message fields untouched.
                callback.showError(response.code(), response.body());
            }
        }, getClass().getName());
    }
}
