/*
 * Loads hot search keywords, runs a keyword search and logs a click on a search result. Each is
 * done by posting to an endpoint and parsing the JSON envelope. Success paths store code and
 * message in shared fields and call showData on code 200. Their catch-all clears code, so any
 * exception, including a Gson failure, ends in showError from the finally block. Error paths
 * report the HTTP status from the response, with its body as the message.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.HotSearchKey;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.contract.SearchContract;
import app.callback.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchRepository implements SearchContract.Model {

    /**
     * code and message hold the last envelope values written by any of the three callbacks. No
     * method resets them before posting.
     */
    int code = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadHotKeys(DataView<List<HotSearchKey>> callback) {
        // No parameters are passed; null is given instead of an empty map.
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/getHotSearch", null, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body());
                    code = json.getInt("code");
                    message = json.getString("message");
                    if (code == 200) {
                        // The TypeToken keeps the HotSearchKey element type. If Gson fails here,
                        // the catch clears code, so showError runs.
                        List<HotSearchKey> hotKeys = gson.fromJson(json.getString("data"), new TypeToken<List<HotSearchKey>>() {
                        }.getType());
                        callback.showData(hotKeys);
                    }
                } catch (Exception e) {
                    code = 0;
                    e.printStackTrace();
                } finally {
                    if (code!=200){
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // The error code is the HTTP status from response.code(), not the stored code
                // field. For example, a 500 reply is reported as 500.
                callback.showError(response.code(), message);
            }
        }, getClass().getName());
    }

    @Override
    public void searchCourses(String keyword, DataView<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/getUserSearch", map, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body());
                    code = json.getInt("code");
                    message = json.getString("message");
                    if (code == 200) {
                        // The search results are handed over as the raw data text, which the
                        // caller must parse itself.
                        String searchData = json.getString("data");
                        callback.showData(searchData);
                    }
                } catch (Exception e) {
                    // Resetting code here makes a parse failure reach showError even when an
                    // earlier response left 200 in the shared field.
                    code = 0;
                    e.printStackTrace();
                } finally {
                    if (code!=200){
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(response.code(), message);
            }
        }, getClass().getName());
    }

    @Override
    public void submitSearchClickLog(String courseId, DataView<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/UserSearchClickLog", map, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body());
                    code = json.getInt("code");
                    message = json.getString("message");
                    if (code == 200) {
                        // A successful click log hands back only the server message.
                        callback.showData(message);
                    }
                } catch (Exception e) {
                    // As in the other two callbacks, clearing code sends any exception to the
                    // finally block's showError call.
                    code = 0;
                    e.printStackTrace();
                } finally {
                    if (code!=200){
                        callback.showError(code, message);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(response.code(), message);
            }
        }, getClass().getName());
    }
}
