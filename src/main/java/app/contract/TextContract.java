/*
 * Declares a text request, a callback that takes one String, and a model that submits two Strings
 * and answers with a String.
 */
package app.contract;

import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

public interface TextContract {
    interface TextRequester {
        void requestText();
    }

    interface TextCallback {
        void onTextResult(String data);
    }

    interface TextModel extends BaseModel {
        void submitText(String data, String s, DataView<String> dataView);
    }
}
