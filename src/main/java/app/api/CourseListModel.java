/*
 * Loads paged course lists and column lists from the server and delivers them to a DataView as
 * lists of CourseBean. Both methods post start, limit and an optional category, then parse a
 * code/message JSON body and bind the array inside data with Gson. A local flag tracks whether
 * showData was reached, and an error is reported otherwise.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.CourseContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程列表实现类
 */

public class CourseListModel implements CourseContract.CourseModel {
    private Gson gson = new Gson();
    private int responseCode = 0;
    /**
     * Kept across requests and never reset, so a body that fails before message is read reports
     * the text the last request left, or this initial text.
     */
    private String responseMessage = "请求失败";

    @Override
    public void loadCourses(String keyword,int start,int limit,String categoryType,final DataView<List<CourseBean>>view) {
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        // start and limit are sent as decimal strings; for example, start 20 and limit 10 become
        // "20" and "10".
        params.put("start",start+"");
        params.put("limit",limit+"");
        // An empty categoryType leaves the field out of the request. categoryType must not be
        // null, since equals is called on it.
        if (!categoryType.equals(""))params.put("categoryType",categoryType);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/getCourses", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The flag is set just before showData, so an exception thrown by the view's own
                // showData is caught below and no error report follows it.
                boolean delivered = false;
                try{
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200){
                        // The course list lives at data.courses; loadColumns reads data.column
                        // instead.
                        JSONArray jsonArray = res.getJSONObject("data").getJSONArray("courses");
                        // The TypeToken carries the generic List<CourseBean> type that Gson needs;
                        // a plain class literal would lose the element type.
                        List<CourseBean>courseBeans = gson.fromJson(jsonArray.toString(),new TypeToken<List<CourseBean>>(){}.getType());
                        delivered = true;
                        view.showData(courseBeans);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Code 200 with a data part that throws while parsing also reports an error
                    // here, since showData was not reached.
                    if (!delivered)
                        view.showError(responseCode,responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                // On a network failure the raw body becomes the message, sent with the code from
                // the reset.
                responseMessage = response.body();
                view.showError(responseCode,responseMessage);
            }
        },getClass().getName());
    }

    @Override
    public void loadColumns(String keyword,final int start,int limit,String categoryType, final DataView<List<CourseBean>>view) {
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        // Columns are always requested in recommendedSeq order.
        params.put("orderBy","recommendedSeq");
        params.put("start",start+"");
        params.put("limit",limit+"");
        if (!categoryType.equals(""))params.put("categoryType",categoryType);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/getColumns", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean delivered = false;
                try{
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200){
                        JSONArray jsonArray = res.getJSONObject("data").getJSONArray("column");
                        List<CourseBean>courseBeans = gson.fromJson(jsonArray.toString(),new TypeToken<List<CourseBean>>(){}.getType());
                        delivered = true;
                        view.showData(courseBeans);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if (!delivered)
                        view.showError(responseCode,responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode,responseMessage);
            }
        },getClass().getName());
    }
}
