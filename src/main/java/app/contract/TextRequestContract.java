/*
 * Outlines a text request screen: refresh takes no arguments, while requestText pages by String
 * index and size and reports through a String callback.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

/**
 * Text 请求 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TextRequestContract {
    interface View2 {
        void showText(String msg);
        void showTextError(String s);
    }

    interface Presenter {
        void refresh();
    }

    public interface Model extends BaseModel {
        void requestText(String pageIndex, String pageSize, DataView<String> callback);
    }
}
