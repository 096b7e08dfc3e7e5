/*
 * Fetches one page of the user's favorited courses from getFavorites, posting target type, start
 * offset and page size. On code 200, every entry of data.courses is bound to a CourseBean by Gson
 * and the list is passed to showData. A non-200 code, a failed parse or a transport error reaches
 * showError through the finally check or onError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.CourseContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class FavoriteCourseLoader implements CourseContract.CourseModel {

    /**
     * code and message are shared between the try block and the finally block; the finally block
     * turns any code other than 200 into a showError call.
     */
    int code = 0;
    String message = "";
    Gson gson = new Gson();

    @Override
    public void loadCourses(String targetType, int start, int limit, final DataView<List<CourseBean>> callback) {
        // Starting from 0 means a transport error before any reply reports 0, not a stale code
        // from a previous request.
        code = 0;
        Map<String, String> map = new HashMap<>();
        map.put("targetType", targetType);
        map.put("start", String.valueOf(start));
        map.put("limit", String.valueOf(limit));
        // Posts to the same getFavorites endpoint as the column and lesson loaders and differs
        // only in reading the courses array.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getFavorites", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        // A reply lacking data.courses throws here and skips showData. The catch
                        // block then resets code, so the finally block reports an error.
                        JSONObject data = object.getJSONObject("data");
                        JSONArray courses = data.getJSONArray("courses");
                        List<CourseBean> list = new ArrayList<>();
                        for (int i = 0; i < courses.length(); i++) {
                            // Each array entry is turned back into JSON text so that Gson can bind
                            // it to CourseBean fields.
                            CourseBean courseBean = gson.fromJson(courses.get(i).toString(), CourseBean.class);
                            list.add(courseBean);
                        }
                        // When courses is present but empty, showData is still called, with an
                        // empty list.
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
