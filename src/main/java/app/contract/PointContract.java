/*
 * Declares one red-point status request. The requester triggers it, the model loads a PointBean
 * through a DataView, and the callback gets the bean or an int code and message.
 */
package app.contract;

import com.jallerex.feimooc.bean.PointBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

public interface PointContract {
    interface PointRequester {
        void requestRedPointStatus();
    }

    interface PointCallback {
        void onRedPointStatusLoaded(PointBean data);
        void onRedPointStatusError(int code, String message);
    }

    interface PointModel extends BaseModel {
        void loadRedPointStatus(DataView<PointBean> dataView);
    }
}
