/*
 * Loads the messages of one conversation page by page, and sends a new private letter to a user.
 * Each call resets statusCode to 0 and posts its parameters. In the reply, the server's code and
 * message are stored in instance fields that both calls share. Code 200 leads to showData, and
 * every other result to showError from a finally block. loadDetails turns data.messages into a
 * typed list, while sendLetter hands back the server's message text.
 */
package app.mine.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.contract.PrivateLetterDetailContract;
import app.callback.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLetterModel implements PrivateLetterDetailContract.PrivateLetterDetailModel {

    int statusCode = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadDetails(int conversationId, int start, int limit, final DataView<List<PrivateLetterDetail>> callback) {
        statusCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        // Appending an int to an empty string gives its decimal text, so 42 is sent as "42".
        params.put("conversationId", conversationId + "");
        params.put("start", start + "");
        params.put("limit", limit + "");
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getMessageList", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("PrivateLetterModel", "response.body():" + response.body());
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");
                    // The array is read before the code is checked. A reply without data.messages
                    // throws into the catch even when its code is not 200, and the finally block
                    // then reports the stored code and message.
                    JSONArray jsonArray = entity.getJSONObject("data").getJSONArray("messages");

                    if (statusCode == 200) {
                        // The anonymous TypeToken subclass carries the element type
                        // List<PrivateLetterDetail>, which a plain class literal would lose to
                        // erasure.
                        List<PrivateLetterDetail> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<PrivateLetterDetail>>() {
                        }.getType());
                        callback.showData(list);

                    }
                } catch (Exception e) {
                    // Catching Exception also stops Gson's unchecked parsing errors. Since
                    // statusCode is already set by then, the finally block alone decides whether
                    // an error is reported.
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

    @Override
    public void sendLetter(int toId, String content, final DataView<String> callback) {
        statusCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("toId", toId + "");
        params.put("content", content);

        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/sendMessage",params, new JsonCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");

                    if(statusCode == 200){

                        // On success the caller receives the server's message string, not a parsed
                        // object.
                        callback.showData(message);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }finally {
                    if(statusCode != 200){
                        callback.showError(statusCode,message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // message is not taken from this response, so the text passed is whatever the last
                // parsed reply stored.
                callback.showError(statusCode,message);
            }
        },getClass().getName());
    }


}
