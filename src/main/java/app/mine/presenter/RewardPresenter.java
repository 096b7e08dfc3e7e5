/*
 * Turns TaskRewardApi results into calls on a RewardActivity. Claim results arrive as a raw
 * JSONObject and are unpacked here into two strings, while reward pages arrive already typed as
 * TaskReward. Task completion is sent and its outcome is ignored.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.mine.RewardActivity;
import app.api.contract.TaskContract;
import app.mine.model.TaskRewardApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Claims rewards and loads or completes course task rewards, all through TaskRewardApi.
 */
public class RewardPresenter extends BasePresenter implements TaskContract.TaskPresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    public TaskRewardApi buildModel() {
        return new TaskRewardApi();
    }

    @Override
    public void requestRewardClaim(String rewardLogId) {
        ((TaskRewardApi) getModel()).submitRewardClaim(rewardLogId, new DataView<JSONObject>() {

            @Override
            public void showData(JSONObject jsonObject) {
                // Both keys are read before the view is touched, so the activity gets both values
                // or neither.
                try {
                    String receiveMoney = jsonObject.getString("receiveMoney");
                    String expiredDay = jsonObject.getString("expiredDay");
                    ((RewardActivity) RewardPresenter.this.getView()).showClaimed(receiveMoney, expiredDay);
                } catch (JSONException e) {
                    // JSONObject.getString throws when a key is absent, and then only a stack
                    // trace is printed: the activity gets neither showClaimed nor showFailure for
                    // that claim.
                    e.printStackTrace();
                }
            }

            // Claim failures go to showFailure, while load failures below go to showError, which
            // keeps the two kinds apart in the view.
            @Override
            public void showError(int errorCode, String msg) {
                ((RewardActivity) RewardPresenter.this.getView()).showFailure(errorCode, msg);
            }
        });
    }

    @Override
    public void fetchReward(int start, int limit) {
        ((TaskRewardApi) getModel()).loadTaskReward(start, limit, new DataView<TaskReward>() {

            @Override
            public void showData(TaskReward taskReward) {
                ((RewardActivity) RewardPresenter.this.getView()).showReward(taskReward);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((RewardActivity) RewardPresenter.this.getView()).showError(errorCode, msg);
            }
        });
    }

    @Override
    public void completeTask(int userId, int courseId) {
        ((TaskRewardApi) getModel()).completeTask(userId, courseId, new DataView<String>() {
            // Both callbacks are empty, so the view learns nothing of whether completing the task
            // worked or failed.
            @Override
            public void showData(String s) {}

            @Override
            public void showError(int errorCode, String msg) {}
        });
    }
}
