/*
 * Describes a text screen: the presenter's reload takes no arguments, while the model fetches text
 * by String page index and size into a String callback.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

/**
 * Text 获取 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TextFetchContract {
    interface View2 {
        void displayText(String msg);
        void displayTextError(String s);
    }

    interface Presenter {
        void reload();
    }

    public interface Model extends BaseModel {
        void fetchText(String pageIndex, String pageSize, DataView<String> callback);
    }
}
