/*
 * Implements the category model's network calls: loading a teacher, following and unfollowing one,
 * and paging columns, courses and classrooms. Each method builds a string map of form parameters,
 * sets the shared code field to 0 and posts to a fixed endpoint through HttpPostUtils, passing
 * this class's name as the final argument. The callback parses the body as JSON and copies its
 * code and message into the shared fields. On code 200 it hands a Gson-built bean or a flag to the
 * DataView; otherwise the finally block reports code and message through showError. A failure
 * reported through onError sends the raw response body as the message.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.CourseDataBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.CategoryContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogApiImpl implements CategoryContract.CategoryModel {

    
    /************************定义返回标识************************/
    private Gson gson = new Gson();
    /**
     * Code of the last response handled. Each method sets it to 0 before posting, so a body that
     * cannot be parsed, or an onError, is reported with code 0 rather than a leftover 200.
     */
    private int code = 0;
    /**
     * Text passed to showError. It is replaced by the reply's "message" or, in onError, by the raw
     * body, so this initial value appears only if neither has been set yet.
     */
    private String message = "请求失败";

    /**
     * Posts the teacher id and, on success, shows one TeacherBean that also carries whether the
     * user follows that teacher.
     */
    @Override
    public void loadTeacher(String teacherId, final DataView<TeacherBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherId",teacherId);
        code = 0;
        HttpPostUtils.post("https://api.example/mapi_v3/User/getTeacher", params, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws JSONException here. Code then keeps
                    // the 0 set before posting, and the finally block reports the error.
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // Only server code 200 counts as success. Any other value, e.g. 401, skips
                    // showData and reaches showError in the finally block with the server's
                    // message.
                    if (jsonObject.getInt("code") == 200) {
                        // The teacher fields come from data.teacher. The follow state is read from
                        // the separate boolean data.attention and copied onto the bean before it
                        // is shown.
                        TeacherBean bean = gson.fromJson(jsonObject.getJSONObject("data").getString("teacher"), TeacherBean.class);
                        bean.setAttention(jsonObject.getJSONObject("data")
                                .getBoolean("attention"));
                        view.showData(bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both the normal path and a caught JSONException, so a response
                    // whose code is not 200 leads to one showError call from this callback.
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base JsonCallback handles the failure first. The view then gets the body
                // text as its message and the code as it stands, which the reset before posting
                // leaves at 0 unless a response has since set it.
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName());
    }

    /**
     * Follows a teacher and reports success to the view as the value true.
     */
    @Override
    public void submitFollow(String teacherId, final DataView<Boolean> view) {
        Map<String, String> params = new HashMap<>();
        // The follow endpoint takes the teacher id under "toId", unlike loadTeacher, which sends
        // "teacherId".
        params.put("toId", teacherId);
        code = 0;
        HttpPostUtils.post("https://api.example/mapi_v3/User/follow", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // After the follow call the view receives true. submitUnfollow passes
                        // false after its unfollow call.
                        view.showData(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName());
    }

    /**
     * Same request and reply handling as submitFollow, but posted to the unfollow endpoint.
     */
    @Override
    public void submitUnfollow(String teacherId, final DataView<Boolean> view) {
        Map<String, String> params = new HashMap<>();
        // The teacher id is sent under the "toId" key to the unfollow endpoint.
        params.put("toId", teacherId);
        code = 0;
        HttpPostUtils.post("https://api.example/mapi_v3/User/unfollow", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = message = jsonObject.getString("message");
                    if (code == 200) {
                        view.showData(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName());


    }

    /**
     * Requests one page of columns. start and limit become decimal strings by concatenation, e.g.
     * 20 and 10 are sent as "20" and "10", next to the sort order and the two filter ids.
     */
    @Override
    public void loadColumns(String orderBy, int start, int limit, String categoryId, String teacherId, final DataView<ColumnDataBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("categoryId", categoryId);
        params.put("teacherId", teacherId);
        code = 0;
        HttpPostUtils.post("https://api.example/mapi_v3/Course/getColumns", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // The "data" member is read as a string and mapped by Gson onto
                        // ColumnDataBean.
                        ColumnDataBean bean = gson.fromJson(jsonObject.getString("data"), ColumnDataBean.class);
                        view.showData(bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName()
        );
    }

    /**
     * Sends the same five paging and filter parameters as loadColumns, but to the course list
     * endpoint, and maps "data" onto CourseDataBean.
     */
    @Override
    public void loadCategoryCourses(String orderBy, int start, int limit, String categoryId, String teacherId, final DataView<CourseDataBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("categoryId", categoryId);
        params.put("teacherId", teacherId);
        code = 0;
        HttpPostUtils.post("https://api.example/mapi_v3/Course/getCourses", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        CourseDataBean bean = gson.fromJson(jsonObject.getString("data"), CourseDataBean.class);
                        view.showData(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName()
        );
    }

    /**
     * Same request shape as loadColumns, but for classrooms, with "data" mapped onto
     * ClassRoomDataBean.
     */
    @Override
    public void loadClassRooms(String orderBy, int start, int limit, String categoryId, String
            teacherId, final DataView<ClassRoomDataBean> view) {
        // Code is reset here before the map is built rather than after. The effect is the same,
        // since nothing reads code until a callback runs.
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("categoryId", categoryId);
        params.put("teacherId", teacherId);
        HttpPostUtils.post("https://api.example/mapi_v3/ClassRoom/getClassRooms", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        ClassRoomDataBean bean = gson.fromJson(jsonObject.getString("data"), ClassRoomDataBean.class);
                        view.showData(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if (code != 200){
                        view.showError(code,message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code,message);
            }
        }, getClass().getName()
        );


    }
}
