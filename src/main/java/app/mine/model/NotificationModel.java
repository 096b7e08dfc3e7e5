/*
 * Loads a page of the user's notifications and delivers them as a list of MessageBean. The reply's
 * code and message are kept in two instance fields that the success path, its finally block and
 * the error path all read. Code 200 leads to showData with the items from data.notifications, and
 * anything else leads to showError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.MessageBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.contract.MessageContract;
import app.callback.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationModel implements MessageContract.MessageModel {

    /**
     * Shared by every request on this instance. It is reset to 0 at the start of each successful
     * reply, but message is not reset, so a reply that is not valid JSON reports 0 with whatever
     * message text was stored last.
     */
    int statusCode = 0;
    String message = "";

    @Override
    public void loadMessages(int start, int limit, final DataView<List<MessageBean>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getMyNotification", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                statusCode = 0;
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");

                    if (200 == statusCode) {
                        Gson gson = new Gson();
                        // Throws JSONException if data or notifications is missing, and the catch
                        // below only prints the trace.
                        JSONArray jsonArray = entity.getJSONObject("data").getJSONArray("notifications");
                        List<MessageBean> list = new ArrayList<>();
                        for(int i = 0;i< jsonArray.length();i++){
                            // Each element is turned back into JSON text and parsed on its own. An
                            // empty array still yields an empty list, which is delivered.
                            MessageBean m = gson.fromJson(jsonArray.get(i).toString(),MessageBean.class);
                            list.add(m);
                        }
                        callback.showData(list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Every outcome other than code 200 is reported as an error
                    if (200 != statusCode) {
                        callback.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // statusCode here holds the value left by the last parsed reply, or 0 if none was
                // parsed.
                callback.showError(statusCode, message);
            }
        }, getClass().getName());
    }

}
