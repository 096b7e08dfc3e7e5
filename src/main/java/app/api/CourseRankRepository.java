/*
 * Fetches the course ranking list with an empty parameter map and passes it to a DataView. The
 * response callback parses the JSON envelope and stores its code and message in instance fields.
 * On code 200 it has Gson decode data.courseRankings into a RankingBean list for showData. For any
 * other code, or a parse failure that clears code, the finally block calls showError. Transport
 * failures go through onError, which uses the stored code and the response body.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.RankingBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.contract.RankingContract;
import app.callback.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseRankRepository implements RankingContract.Model {
    /**
     * The code parsed from the latest envelope. loadRanking sets it to 0 before posting, so a body
     * that never yields a code counts as a failure.
     */
    private int code = 0;
    private String message = "";

    @Override
    public void loadRanking(DataView<List<RankingBean>> callback) {
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Course/courseRankings", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                    // getInt throws JSONException when code is missing or not numeric, which
                    // leaves code at 0 for the finally check.
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200) {
                        Gson gson = new Gson();
                        JSONObject data = object.getJSONObject("data");
                        // The rankings array is read as text and then parsed by Gson. The
                        // TypeToken keeps RankingBean as the element type, so the list is not
                        // built from generic maps.
                        String courseRankings = data.getString("courseRankings");
                        List<RankingBean> list = gson.fromJson(courseRankings, new TypeToken<List<RankingBean>>() {
                        }.getType());
                        callback.showData(list);
                    }
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                    // A malformed body is reported by the finally block even after a 200 code.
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
                // The code reported here is the 0 set when the call started, and the raw response
                // body becomes the message.
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
