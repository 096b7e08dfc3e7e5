/*
 * Fetches the user's learning list. loadLearnList posts filter and paging parameters and, on code
 * 200, passes the parsed LearnListBean to the view; any other outcome goes to showError.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LearnListBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.LearnListContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnApiImpl implements LearnListContract.Model {
    private Gson gson = new Gson();
    /**
     * loadLearnList does not reset this before posting, so onError reports the code left by the
     * previous response on this object, or 0 the first time.
     */
    private int code = 0;
    private String message = "";


    @Override
    public void loadLearnStatus(String courseId, String videoId, DataView<String> view) {

    }

    /**
     * The three filter values are passed through as given. The reply's "data" is mapped onto
     * LearnListBean.
     */
    @Override
    public void loadLearnList(String joinedType, String isLearned, String free, int start, int limit, final DataView<LearnListBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("joinedType", joinedType);
        params.put("isLearned", isLearned);
        params.put("free", free);
        // start and limit are sent as decimal strings, e.g. 0 and 20 become "0" and "20".
        params.put("start", start + "");
        params.put("limit", limit + "");

        HttpPostUtils.post("https://api.example/mapi_v3/Course/myLearCourse", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        LearnListBean bean = gson.fromJson(jsonObject.getString("data"), LearnListBean.class);
                        view.showData(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Setting code to 0 makes the finally block report an error even when an
                    // earlier response left code at 200. Message may still hold that earlier text.
                    code = 0;
                } finally {
                    if (code != 200) {
                        view.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                view.showError(code, message);
            }
        }, getClass().getName());
    }
}
