/*
 * Loads a page of teachers by posting start and limit through RequestFactory and hands the parsed
 * list to a DataView. The reply's code and message are kept in fields shared with the error
 * callback, which reports them as they stood when the failure arrived.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherBean;

import app.callback.JsonCallback;
import app.contract.TeacherListContract;
import app.request.RequestFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRemoteSource implements TeacherListContract.Model {

    private Gson gson = new Gson();
    private int code = 0;
    /**
     * Default text reported when no reply has set a message yet, for example on a transport
     * failure before any parse.
     */
    private String message = "请求失败";

    @Override
    public void loadTeachers(int start, int limit, final DataView<List<TeacherBean>> dataView) {
        // Reset per request so a body that is not JSON reports code 0 through finally.
        code = 0;

        RequestFactory.post("https://www.course-site.example/mapi_v3/User/getAllTeachers")
                .tag(getClass().getName())
                .params("start", start)
                .params("limit", limit)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            // Read before the code check: a non-200 reply without a "data" object
                            // throws, and finally still reports it since code is already stored.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (jsonObject.getInt("code") == 200) {
                                // Read only for its effect: a reply without "total" throws before
                                // showData. With code 200, the catch then reports the error.
                                data.getString("total");
                                List<TeacherBean> beans
                                        = gson.fromJson(data.getString("teachers"),
                                        new TypeToken<List<TeacherBean>>() {
                                        }.getType());
                                dataView.showData(beans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSONException after code 200 was stored (missing "message",
                            // "data", "total" or "teachers") is reported here, since finally skips
                            // code 200.
                            if (code == 200) {
                                dataView.showError(code, message);
                            }
                        } finally {
                            if (code != 200) {
                                dataView.showError(code, message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The body is not stored here, so the message is the last parsed one or
                        // the default.
                        dataView.showError(code, message);
                    }
                });
    }
}
