/*
 * Loads a page of task rewards and claims a single reward. loadTaskReward posts start and limit
 * and, on a 200 reply, maps the whole reply body onto a TaskReward with Gson. submitRewardClaim
 * posts the reward log id and returns the reply's data object. Both write the shared code and
 * message fields and set code to 0 when the reply cannot be read. A finally block then reports
 * showError for any code other than 200.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.TaskContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取任务奖励列表，领取任务奖励
 */

public class TaskRewardApi implements TaskContract.TaskModel {

    /**
     * Written by the callbacks of both requests and compared with 200 in each finally block.
     */
    private int code = 0;
    private String message = "";

    /**
     * One Gson instance serves every loadTaskReward reply.
     */
    Gson gson = new Gson();

    @Override
    public void loadTaskReward(int start, int limit, final DataView<TaskReward> callback) {

        Map<String, String> params = new HashMap<>();
        // start and limit go out as the "start" and "limit" paging values; 0 and 10 become "0"
        // and "10".
        params.put("start", start + "");
        params.put("limit", limit + "");
        HttpPostUtils.post("https://api.example/mapi_v3/TaskReward/taskRewardList", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // Gson parses the full reply body, envelope included, so TaskReward's
                        // fields are matched against the top-level keys, not against those inside
                        // data.
                        TaskReward data = gson.fromJson(response.body(), TaskReward.class);
                        callback.showData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Take a reply whose code is 200 but which has no message key: code becomes
                    // 200, getString throws, and this line turns the outcome into a showError call
                    // with code 0.
                    code = 0;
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
                // A transport failure sends the body text with the code the last reply left in the
                // field.
                callback.showError(code, message);
            }

        }, this.getClass().getName());

    }
    @Override
    public void completeTask(int page, int size, final DataView<String> callback) {

    }

    @Override
    public void submitRewardClaim(String rewardLogId, final DataView<JSONObject> callback) {

        Map<String, String> params = new HashMap<>();
        // rewardLogId is sent as "taskRewardLogId".
        params.put("taskRewardLogId", rewardLogId);
        HttpPostUtils.post("https://api.example/mapi_v3/TaskReward/receiveTaskReward", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // "data" is read before the code check. A reply without a "data" object throws
                    // here even when code is not 200; the catch block then clears code, so the
                    // finally block reports code 0.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code == 200) {

                        // A successful claim hands the data object itself to the view.
                        callback.showData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = 0;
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
                // Transport failures report the body text and the code field as it stands.
                callback.showError(code, message);
            }

        }, this.getClass().getName());
    }


}
