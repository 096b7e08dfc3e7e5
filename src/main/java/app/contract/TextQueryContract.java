/*
 * Lays out a text query screen: restart takes no arguments, and queryText takes page index and
 * size as Strings, answering through a String callback.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

/**
 * Text 查询 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TextQueryContract {
    interface View2 {
        void presentText(String msg);
        void presentTextError(String s);
    }

    interface Presenter {
        void restart();
    }

    public interface Model extends BaseModel {
        void queryText(String pageIndex, String pageSize, DataView<String> callback);
    }
}
