/*
 * Model that posts to the culture-course endpoint without parameters and answers through the given
 * DataView. When the response code is 200, data is parsed with Gson into the course list. Any
 * other code passes along the server's code and message, a JSON parsing problem reports code 0
 * with the exception text, and a network failure reports the HTTP response code.
 */
package com.jallerex.feimooc.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CultureCourseBean;
import com.jallerex.feimooc.home.contract.CultureCourseContract;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.callback.JsonCallback;

/**
 * 文创课程的请求：Course/getCultureCourses，data 是课程组数组。
 */
public class CultureCourseModel implements CultureCourseContract.Model {
    private Gson gson = new Gson();

    @Override
    public void loadCultureCourses(final DataView<List<CultureCourseBean>> dataView) {
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Course/getCultureCourses", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Data is read back as a JSON string and reparsed by Gson. The anonymous
                        // TypeToken subclass keeps the generic List element type available at
                        // runtime, so each element becomes a CultureCourseBean.
                        List<CultureCourseBean> courses = gson.fromJson(jsonObject.getString("data"),
                                new TypeToken<List<CultureCourseBean>>() {
                                }.getType());
                        dataView.showData(courses);
                    } else {
                        dataView.showError(code, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    dataView.showError(0, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base JsonCallback error handling runs first. The DataView then gets the
                // response code with a fixed connection-failure message instead of the server's
                // text.
                super.onError(response);
                dataView.showError(response.code(), "网络连接失败");
            }
        }, getClass().getName());
    }
}
