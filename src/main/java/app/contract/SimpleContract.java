package app.contract;

import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Loads one String for a given packageId. Errors arrive as a code and a message.
 */
public interface SimpleContract {
    interface SimpleRequester {
        void requestCoursePackage(String packageId);
    }

    interface SimpleCallback {
        void onCoursePackageLoaded(String data);
        void onCoursePackageError(int code, String message);
    }

    interface SimpleModel extends BaseModel {
        void loadCoursePackage(String packageId, DataView<String> dataView);
    }
}
