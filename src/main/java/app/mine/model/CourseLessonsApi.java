/*
 * Fetches the lesson list of one course and hands it to a DataView as parsed VideoCourseLessons
 * objects. loadLessons posts the course id and reads the reply's code and message into the
 * instance fields. It parses data.lessons only when code is 200; a finally block calls showError
 * for every other outcome, including read failures, which set code to 0. Transport failures go to
 * onError, which passes the body text and the current code field to showError.
 */
package app.mine.model;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.contract.VideoLessonContract;
import app.callback.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程课时信息
 * /mapi_v3/Lesson/getCourseDownLessons
 */

public class CourseLessonsApi implements VideoLessonContract.VideoLessonModel {
    /**
     * Reply code written by the callbacks; 200 is the only value treated as success.
     */
    private int code = 0;
    private String message ="";


    @Override
    public void loadLessons(String courseId, final DataView<List<VideoCourseLessons>> callback) {


        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);

        HttpPostUtils.post("https://api.example/mapi_v3/Lesson/getCourseDownLessons", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    // Any other code, such as 401, skips parsing and leaves the error report to
                    // the finally block.
                    if (code == 200) {
                        JSONObject jsonArray = jsonObject.getJSONObject("data");
                        JSONArray lessons = jsonArray.getJSONArray("lessons");
                        List<VideoCourseLessons> list =
                                JsonUtils.parseList(lessons, VideoCourseLessons.class);
                        callback.showData(list);
                    }
                } catch (JSONException e) {
                    // Setting code to 0 makes the finally block report an error even when the
                    // reply had already carried 200 before reading failed.
                    code = 0;
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other exception thrown inside the try gets the same treatment, so it
                    // also ends in showError with code 0.
                    code = 0;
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
                message = response.body();
                callback.showError(code, message);
            }

        }, this.getClass().getName());

    }
}
