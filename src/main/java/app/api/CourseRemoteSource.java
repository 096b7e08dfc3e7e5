/*
 * Loads lists of CourseBean by posting ordering, paging and course-type parameters to a single
 * endpoint and passing the result to a DataView. Both methods send identical requests and differ
 * only in which array under "data" they read: "course" for loadCourses, "column" for loadColumns.
 * A delivered flag, rather than the status code, decides whether finally reports an error, so any
 * reply that fails to reach showData yields showError.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.CourseListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for course lists. code and message hold the last parsed reply's status and text, which
 * finally reports when no data reached the view.
 */
public class CourseRemoteSource implements CourseListContract.Model {

    Gson gson = new Gson();
    int code= 0;
    String message = "";

    @Override
    public void loadCourses(String orderBy, int start, int limit, String courseType,final DataView<List<CourseBean>> dataView) {

        // Reset so that a body that cannot be parsed reports code 0 instead of a previous reply's
        // code.
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("courseType", courseType);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/getMoreBoutique", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Set only just before showData, so a non-200 code, an unparsable body, or a code
                // 200 reply with a broken payload all end in showError; if showData itself throws,
                // delivered is already true and no error follows.
                boolean delivered = false;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // A missing "data" or "course" with code 200 is logged and reported
                        // through showError.
                        JSONArray jsonArray = jsonObject1.getJSONArray("course");
                        // The TypeToken carries the generic List<CourseBean> type, which a plain
                        // class literal cannot express to Gson.
                        List<CourseBean> beans = gson.fromJson(jsonArray.toString(),new TypeToken<List<CourseBean>>(){}.getType());
                        delivered = true;
                        dataView.showData(beans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if (!delivered) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // Unlike the parse path, a transport failure reports response.code() from the
                // response itself, not the stored reply code.
                dataView.showError(response.code(), message);
            }
        }, getClass().getName());

    }

    @Override
    public void loadColumns(String orderBy, int start, int limit, String courseType, final DataView<List<CourseBean>> dataView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("courseType", courseType);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/getMoreBoutique",params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean delivered = false;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Same reply shape as loadCourses, but the list is taken from "column"; a
                        // reply holding only "course" fails here and is reported through showError
                        // with code 200.
                        JSONArray jsonArray = jsonObject1.getJSONArray("column");
                        List<CourseBean> beans = gson.fromJson(jsonArray.toString(),new TypeToken<List<CourseBean>>(){}.getType());
                        delivered = true;
                        dataView.showData(beans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!delivered) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(response.code(), message);
            }
        }, getClass().getName());

    }
}
