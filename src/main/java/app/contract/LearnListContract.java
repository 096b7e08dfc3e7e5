/*
 * Sets out the learn list screen as view, presenter and model interfaces, where presenter requests
 * pair with model loads that answer through typed DataView callbacks.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LearnListBean;

/**
 * 学习列表页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface LearnListContract {
    interface View2 {
        void showLearnList(LearnListBean learnListBean);
        void showMessage(String s);
        void showError(String errorCode);
    }

    interface Presenter {
        void requestLearnStatus();
        /**
         * offset and pageSize are ints, while isLearned is a String here.
         */
        void requestLearnList(String joinedType, String isLearned, String free, int offset, int pageSize);
    }

    public interface Model extends BaseModel {
        /**
         * Unlike requestLearnStatus, which takes nothing, this load needs a uriKey and a paramsKey
         * and answers with a plain String.
         */
        void loadLearnStatus(String uriKey, String paramsKey, DataView<String> callback);
        void loadLearnList(String joinedType, String isLearned, String free, int start, int limit, DataView<LearnListBean> callback);
    }
}
