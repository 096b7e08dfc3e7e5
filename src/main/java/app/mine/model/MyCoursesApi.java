/*
 * Loads one page of the user's purchased courses and returns the reply's data field as text for
 * the caller to parse. loadMyCourses resets the shared code field and posts start and limit.
 * onSuccess reads code and message, calls showData on 200 and leaves everything else to the
 * showError call in the finally block.
 */
package app.mine.model;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.CourseRecommendContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已购列表
 */

public class MyCoursesApi implements CourseRecommendContract.RecommendModel {

    private int code = 0;
    private String message ="";

    /**
     * Loads purchased courses a page at a time; start and limit go out as "start" and "limit".
     */
    @Override
    public void loadMyCourses(int start, int limit, final DataView<String> callback) {
        // With code back at 0, a body that is not JSON leaves it at 0 and is reported as an error
        // rather than as an earlier success.
        this.code = 0;

        Map<String,String> params = new HashMap<>();
        params.put("start",start +"");
        params.put("limit",limit+"");

        HttpPostUtils.post("https://api.example/mapi_v3/Course/getMyCourses", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject  jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if(code ==200) {
                        // The view receives the data value as text.
                        callback.showData(jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reached for a server code other than 200 and for any body that failed before
                    // its code was read.
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // A transport failure passes the body text and the code field as it stands.
                callback.showError(code, message);
            }

        }, this.getClass().getName());

    }
}
