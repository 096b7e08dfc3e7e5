/*
 * Sets out a text submit screen: resetForm takes no arguments, and submitText sends String page
 * index and size, answering through a String callback.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

/**
 * Text 提交 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TextSubmitContract {
    interface View2 {
        void showResult(String s);
        void showResultError(String s);
    }

    interface Presenter {
        void resetForm();
    }

    public interface Model extends BaseModel {
        void submitText(String pageIndex, String pageSize, DataView<String> callback);
    }
}
