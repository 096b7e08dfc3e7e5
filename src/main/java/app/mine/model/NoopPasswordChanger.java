/*
 * Implements the feedback model with an empty submitFeedback method, so nothing is sent and the
 * callback is never invoked.
 */
package app.mine.model;

import app.api.contract.FeedbackContract;
import com.jallerex.feimooc.base.DataView;

public class NoopPasswordChanger implements FeedbackContract.FeedbackModel{
    @Override
    public void submitFeedback(String type, String content, DataView<String> callback) {

    }
}
