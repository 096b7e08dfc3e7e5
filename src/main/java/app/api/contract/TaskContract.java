package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.base.DataView;

import org.json.JSONObject;

/**
 * Task roles. Each presenter method matches a model method minus the listener.
 */
public interface TaskContract {
    interface TaskModel extends BaseModel {
        /**
         * This is the only call that delivers a raw JSONObject, so the receiver reads its fields
         * itself.
         */
        void submitTask(String taskId, DataView<JSONObject> listener);
        void loadTaskReward(int page, int size, DataView<TaskReward> listener);
        void completeTask(int id, int status, DataView<String> listener);
    }

    interface TaskView {
        void showResult(String status, String msg);
        void showReward(TaskReward taskReward);
        void showError(int code, String msg);
        /**
         * Failure has its own method here, separate from showError, and both carry a code and a
         * message.
         */
        void showFailure(int code, String msg);
    }

    interface TaskPresenter {
        void submitTask(String taskId);
        void fetchReward(int page, int size);
        void completeTask(int id, int status);
    }
}
