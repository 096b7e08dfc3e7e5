/*
 * Loads a page of followed teachers from getFollowings, posting start and limit exactly as the
 * caller passed them. On code 200, each element of data.followList is parsed into a TeacherBean
 * with Gson and the list goes to showData. Non-200 codes, parse failures and transport errors are
 * passed to showError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.TeacherBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.TeacherContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class FollowingLoader implements TeacherContract.TeacherModel {

    /**
     * code is not reset before posting. onSuccess overwrites it from each reply, and onError sets
     * it to 0 itself.
     */
    int code = 0;
    String message = "";

    @Override
    public void loadTeachers(String start, String limit, final DataView<List<TeacherBean>> callback) {
        // A new Gson is built for each call and captured by the anonymous callback, which is why
        // it is declared final.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // start and limit arrive as strings and are sent unchanged, so any number formatting is up
        // to the caller.
        map.put("start",start);
        map.put("limit",limit);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getFollowings", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The list is created before parsing but is delivered only when the code is
                    // 200.
                    List<TeacherBean> list = new ArrayList<>();
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200){
                        JSONObject data = object.getJSONObject("data");
                        // A reply missing data.followList throws here and skips showData. The catch
                        // block then clears code, so the finally block calls showError.
                        JSONArray array = data.getJSONArray("followList");
                        for (int i = 0;i < array.length();i++){
                            TeacherBean teacherBean = gson.fromJson(array.get(i).toString(), TeacherBean.class);
                            list.add(teacherBean);
                        }
                        callback.showData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = 0;
                } finally {
                    if (code != 200){
                        callback.showError(code,message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // Forcing code to 0 means a transport failure is never reported with a code left
                // from an earlier reply.
                code = 0;
                callback.showError(code,message);
            }
        },getClass().getName());
    }

}
