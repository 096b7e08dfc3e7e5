/*
 * Fetches one page of the user's favorited lessons from getFavorites, sending target type, start
 * and limit as form fields. On code 200, each element of data.lessons becomes a CourseTimeBean
 * through Gson and the list goes to showData. Other codes, parse failures and transport errors are
 * reported through showError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.CourseTimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.CourseTimeContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class FavoriteLessonLoader implements CourseTimeContract.CourseTimeModel {

    /**
     * code and message pass the parsed reply from the try block to the finally check, which calls
     * showError for anything but 200.
     */
    int code = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadCourseTimes(String targetType, int start, int limit, final DataView<List<CourseTimeBean>> callback) {
        // Reset so that a transport error before any parse reports code 0 instead of a value from
        // an earlier request.
        code = 0;
        Map<String, String> map = new HashMap<>();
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
                        // A missing data object or lessons array throws here and skips showData.
                        // The catch block clears code, so the finally block sends an error.
                        JSONObject data = object.getJSONObject("data");
                        JSONArray lessons = data.getJSONArray("lessons");
                        List<CourseTimeBean> list = new ArrayList<>();
                        for (int i = 0; i < lessons.length(); i++) {
                            // Each lesson is turned back into JSON text so that Gson can bind it
                            // to CourseTimeBean.
                            CourseTimeBean courseTimeBean = gson.fromJson(lessons.get(i).toString(), CourseTimeBean.class);
                            list.add(courseTimeBean);
                        }
                        // An empty lessons array still reaches showData, as an empty list.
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
