/*
 * Declares the roles for submitting feedback of a given type with free-text content. The outcome
 * is reported as a success or failure message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface FeedbackContract {
    interface FeedbackModel extends BaseModel {
        void submitFeedback(String type, String content, DataView<String> listener);  // 使用 String 类型作为回调参数
    }

    interface FeedbackView {
        void showSuccess(String msg);
        void showFailure(String msg);
    }

    interface FeedbackPresenter {
        /**
         * The presenter side declares only loading types. Submission goes through the model's
         * submitFeedback.
         */
        void loadTypes();
    }
}
