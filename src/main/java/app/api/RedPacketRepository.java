/*
 * Posts a red packet number to two endpoints, one that shows the link and one that opens it. Each
 * parsed JSON response goes to a DataView. Both success paths parse the envelope after clearing
 * the fields, and on code 200 they call showData with the whole JSONObject. Otherwise the finally
 * block calls showError. Their error paths take the HTTP status and the exception message from the
 * response rather than reading its body.
 */
package app.api;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.contract.RedPacketContract;
import app.callback.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for red packet links. code and message are shared fields; both calls reset them for each
 * response, so no check sees a value an earlier call stored.
 */
public class RedPacketRepository implements RedPacketContract.Model {

    private int code = 0;
    private String message = "";

    @Override
    public void loadRedPacketLink(String num, String userRedPacketRecordId, DataView<Object> callback) {
        Map<String, String> params = new HashMap<>();
        // num is sent under the key "num".
        params.put("num", num);
        params.put("userRedPacketRecordId", userRedPacketRecordId);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/RedPacket/showRedPacketLink", params, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                // For example, a plain-text body fails in the JSONObject constructor, so showError
                // receives 0 and an empty message.
                code = 0;
                message = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    // A body such as {"code":403,"message":"x"} sets code to 403 and skips
                    // showData. The finally block then reports it as 403 with "x".
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // The callback receives the full envelope, not just data, so it must read
                        // data and any other fields itself.
                        callback.showData(jsonObject);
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
                // The body is not read here. The error carries this response's code and the
                // failure's message, or empty if there is none.
                code = response.code();
                Throwable error = response.getException();
                message = error != null && error.getMessage() != null ? error.getMessage() : "";
                callback.showError(code, message);
            }
        }, getClass().getName());

    }

    @Override
    public void openRedPacket(String num, DataView<Object> callback) {
        Map<String, String> params = new HashMap<>();
        // Only num is sent. The record id that loadRedPacketLink posts is not part of this
        // request.
        params.put("num", num);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/RedPacket/openRedPacketLink", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                code = 0;
                message = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        callback.showData(jsonObject);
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
                // Unlike the success path, code here is the HTTP status of the failed response,
                // not a code from the envelope.
                code = response.code();
                Throwable error = response.getException();
                message = error != null && error.getMessage() != null ? error.getMessage() : "";
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
