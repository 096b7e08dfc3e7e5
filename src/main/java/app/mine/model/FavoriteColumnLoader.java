/*
 * Fetches one page of the user's favorited columns from getFavorites, sending target type, start
 * offset and page size as form fields. On code 200, each element of data.columns is mapped to a
 * ColumnBean with Gson and the list goes to showData. A non-200 code, a parse failure or a
 * transport error goes to showError instead.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.ColumnBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.ColumnContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class FavoriteColumnLoader implements ColumnContract.ColumnModel {

    /**
     * code and message carry the last reply from the try block into the finally block, where the
     * non-200 check decides whether showError runs.
     */
    int code = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadColumns(String targetType, int start, int limit, final DataView<List<ColumnBean>> callback) {
        // Reset so that an onError arriving before any reply is parsed reports 0 rather than a
        // code left by an earlier call.
        code = 0;
        final Map<String, String> map = new HashMap<>();
        map.put("targetType", targetType);
        map.put("start", String.valueOf(start));
        map.put("limit", String.valueOf(limit));
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getFavorites", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        // A reply without data.columns throws here, so showData is skipped. The
                        // catch block clears code, so the finally block calls showError instead.
                        JSONObject data = object.getJSONObject("data");
                        JSONArray result = data.getJSONArray("columns");
                        List<ColumnBean> list = new ArrayList<>();
                        for (int i = 0; i < result.length(); i++) {
                            // Each org.json element is turned back into text so that Gson can
                            // parse it on its own, because the two libraries do not share a tree
                            // model.
                            ColumnBean columnBean = gson.fromJson(result.get(i).toString(), ColumnBean.class);
                            list.add(columnBean);
                        }
                        // An empty columns array still counts as success and delivers an empty
                        // list.
                        callback.showData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
