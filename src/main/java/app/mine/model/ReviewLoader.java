/*
 * Loads a page of the user's own reviews from getMyReviews with start and limit. On code 200, each
 * entry of data.reviews is mapped to a LeaveWordBean by a Gson built for that reply, and the list
 * goes to showData. Other codes, parse failures and transport errors go to showError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.LeaveWordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.LeaveWordContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class ReviewLoader implements LeaveWordContract.LeaveWordModel {

    int code = 0;
    String message = "";

    @Override
    public void loadLeaveWords(int start, int limit, final DataView<List<LeaveWordBean>> callback) {
        // Reset so that a transport error before any parse reports 0 instead of a code left by a
        // previous page request.
        code = 0;
        Map<String, String> map = new HashMap<>();
        map.put("start", String.valueOf(start));
        map.put("limit", String.valueOf(limit));
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getMyReviews", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        // A fresh Gson is created for each successful reply, because the class
                        // keeps no shared instance.
                        Gson gson = new Gson();
                        JSONObject data = object.getJSONObject("data");
                        JSONArray reviews = data.getJSONArray("reviews");
                        List<LeaveWordBean> leaveWordBeans = new ArrayList<>();
                        for (int i = 0; i < reviews.length(); i++) {
                            // Each review is turned back into JSON text before Gson binds it to
                            // LeaveWordBean.
                            LeaveWordBean leaveWordBean = gson.fromJson(reviews.get(i).toString(), LeaveWordBean.class);
                            leaveWordBeans.add(leaveWordBean);
                        }
                        // An empty reviews array is still delivered, as an empty list.
                        callback.showData(leaveWordBeans);
                    }
                } catch (JSONException e) {
                    // code is left as last read, and the finally check decides from it alone
                    // whether showError runs.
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
        }, getClass().getName());
    }
}
