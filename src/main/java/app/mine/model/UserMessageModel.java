/*
 * Fetches a page of the user's private-letter conversations and maps the whole JSON reply onto
 * PrivateLetterBean. The success handler resets statusCode, reads code and message, and delivers
 * the bean only for code 200. The finally block sends every other outcome to showError. Transport
 * failures report the response body together with the last stored code.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.PrivateLetterBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.PrivateLetterContract;
import app.callback.JsonCallback;
import org.json.JSONObject;

public class UserMessageModel implements PrivateLetterContract.PrivateLetterModel {

    /**
     * Shared between replies. message is not reset, so after a body that is not valid JSON, the
     * error carries the message text of an earlier reply.
     */
    int statusCode = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadPrivateLetter(int start, int limit, final DataView<PrivateLetterBean> callback) {
        // statusCode is not cleared here; onSuccess clears it before parsing each reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", start + "");
        params.put("limit", limit + "");
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getUserMessages", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                statusCode = 0;
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");
                    if (statusCode == 200) {
                        PrivateLetterBean privateLetterBean = gson.fromJson(response.body().toString(), PrivateLetterBean.class);
                        callback.showData(privateLetterBean);
                    }
                } catch (Exception e) {
                    // Catching Exception rather than JSONException also covers failures inside
                    // Gson while the bean is mapped.
                    e.printStackTrace();
                } finally {
                    // Every outcome other than code 200 is reported as an error
                    if (statusCode != 200) {
                        callback.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(statusCode, message);
            }
        }, getClass().getName());
    }

}
