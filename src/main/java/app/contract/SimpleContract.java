package app.contract;

import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Loads one String for a given type. Errors arrive as a code and a message.
 */
public interface SimpleContract {
    interface SimpleRequester {
        void requestSimpleData(String type);
    }

    interface SimpleCallback {
        void onSimpleData(String data);
        void onSimpleError(int code, String message);
    }

    interface SimpleModel extends BaseModel {
        void loadSimpleData(String type, DataView<String> dataView);
    }
}
