/*
 * Sends form-encoded POST requests for a course's lessons, a column's lessons, learning-record
 * submissions and relation-click counts, handing the results to a DataView. Each method builds a
 * parameter map, posts it through HttpPostUtils with this class's name as the request tag, and
 * reacts in an anonymous JsonCallback. The instance-wide code and message fields are shared by
 * every callback, so overlapping requests on one instance can overwrite each other's status before
 * the view reads it.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.JsonUtils;

import app.callback.JsonCallback;
import app.contract.ColumnLessonContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonApi implements ColumnLessonContract.ColumnLessonModel {

    Gson gson = new Gson();
    /**
     * Status code of the latest parsed reply; most requests reset it to 0 so a reply that fails to
     * parse is reported with code 0.
     */
    int code = 0;
    String message = "";
    @Override
    public void loadCourseLessons(String courseId, final DataView<String> view) {
        // Reset so an error reported here carries 0 rather than a code left by an earlier request.
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);
        String url = "https://www.service.example/mapi_v3/Lesson/getCourseLessons";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body goes to the view without any check of the server's code field.
                view.showData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the message is replaced; the code passed on is whatever the shared field
                // holds, normally the 0 set when the call started.
                LessonApi.this.message = response.body();
                view.showError(LessonApi.this.code,LessonApi.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void loadColumnLessons(String columnId, String orderBy, final DataView<List<VideoColumnLessons>> view) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("columnId",columnId);
        params.put("orderBy",orderBy);
        String url = "https://www.service.example/mapi_v3/Lesson/getColumnLessons";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Read into the shared field so the finally block below can decide whether to
                    // report an error.
                    LessonApi.this.code = json.getInt("code");
                    LessonApi.this.message = json.getString("message");
                    JSONArray array = json.getJSONObject("data").getJSONArray("lessons");
                    if(code == 200){
                        // Each element of the lessons array becomes one VideoColumnLessons in the
                        // list.
                        List<VideoColumnLessons> models = JsonUtils.parseList(array, VideoColumnLessons.class);
                        view.showData(models);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome: a reply with code 404 reaches the view as
                    // showError(404, its message), and a body that is not JSON leaves code at 0,
                    // so the view gets 0 with the last stored message.
                    if(LessonApi.this.code != 200) {
                        view.showError(LessonApi.this.code, LessonApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LessonApi.this.message = response.body();
                view.showError(LessonApi.this.code,LessonApi.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void submitLearnRecord(String courseId, final String lessonId, final DataView<Boolean> view) {
        // Shared code is cleared before the request, as in the other loaders.
        code = 0;
        Map<String,String> params = new HashMap<>();
        // The course id is sent under the name targetId.
        params.put("targetId",courseId);
        params.put("lessonId",lessonId);
        String url = "https://www.service.example/mapi_v3/Lesson/lessonLearnMember";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    LessonApi.this.code = json.getInt("code");
                    LessonApi.this.message = json.getString("message");
                    // Only a 200 reply reaches the view. Other codes, parse failures and transport
                    // errors make no view call here.
                    if(LessonApi.this.code == 200){
                        view.showData(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },getClass().getName());
    }

    @Override
    public void submitRelationClick(String promotionType, String relationId, String courseId, String relationCourseId, final DataView<String> view) {
        // Unlike the other methods, the shared code is not reset, since nothing here reads it.
        Map<String,String> params = new HashMap<>();
        params.put("promotionType",promotionType);
        params.put("courseLessonRelationId",relationId);
        params.put("courseId",courseId);
        params.put("relationCourseId",relationCourseId);
        String url = "https://www.service.example/mapi_v3/Course/countClickCourseLessonRelation";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        },getClass().getName());
    }
}
