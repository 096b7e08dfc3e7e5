/*
 * Requests a page of teacher news, paged by start and limit, and maps the data array to a
 * TeacherNewsBean list for the view. statusCode is reset before sending and set from the reply.
 * The finally block reports any code other than 200, a body that is not JSON (code 0), and a Gson
 * parse failure (code cleared to 0).
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.bean.TeacherNewsBean;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.TeacherNewsContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherNewsApi implements TeacherNewsContract.TeacherNewsModel{
    private int statusCode =0;
    private String message ="";

    @Override
    public void loadTeacherNews(int start,int limit,final DataView<List<TeacherNewsBean>> dataView) {
        statusCode=0;
        Map<String, String> params = new HashMap<>();
        params.put("start",start+"");
        // The ints are sent as decimal strings; for example, start 0 and limit 20 become "0" and
        // "20".
        params.put("limit",limit+"");
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/teacherNews", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    statusCode=jsonObject.getInt("code");
                    message=jsonObject.getString("message");
                    if (statusCode==200) {
                        // data is given to Gson as JSON text and is expected to be an array of
                        // news entries.
                        String dataInfo = jsonObject.getString("data");
                        // A Gson parse error is not a JSONException, so it has its own catch below,
                        // which clears the code so that the finally block reports it.
                        List<TeacherNewsBean> teacherNewsBeans = new Gson().fromJson(dataInfo, new TypeToken<List<TeacherNewsBean>>() {
                        }.getType());
                        dataView.showData(teacherNewsBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    statusCode=0;
                }
                finally {
                    if (statusCode!=200){
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message=response.body();
                // The shared statusCode, usually still 0 from the reset, is sent with the raw body
                // as the message.
                dataView.showError(statusCode, message);
            }
        },getClass().getName());

    }
}
