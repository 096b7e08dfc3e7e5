/*
 * Declares three task-reward operations: claiming a reward by log id, loading a paged TaskReward,
 * and marking a task id with a status. Each operation uses a differently typed listener.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.base.DataView;

import org.json.JSONObject;

public interface TaskContract {
    interface TaskModel extends BaseModel {
        /**
         * The claim result arrives as a raw JSONObject. The view's showClaimed takes two Strings,
         * an amount and validDays, which have to be read out of it.
         */
        void submitRewardClaim(String rewardLogId, DataView<JSONObject> listener);
        void loadTaskReward(int start, int limit, DataView<TaskReward> listener);
        void completeTask(int id, int status, DataView<String> listener);
    }

    interface TaskView {
        void showClaimed(String amount, String validDays);
        void showReward(TaskReward taskReward);
        void showError(int code, String msg);
        /**
         * A second code-and-message failure path, separate from showError.
         */
        void showFailure(int code, String msg);
    }

    interface TaskPresenter {
        void requestRewardClaim(String rewardLogId);
        void fetchReward(int start, int limit);
        void completeTask(int id, int status);
    }
}
