package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.HotSearchKey;
import com.jallerex.feimooc.bean.SearchHotCourses;
import com.jallerex.feimooc.bean.SearchUserCourses;
import com.jallerex.feimooc.bean.SearchUserLesson;

import java.util.List;

/**
 * 搜索页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface SearchContract {
    interface View2 {
        void showSearchResults(List<SearchHotCourses> hotCourses, List<SearchUserCourses> userCourses, List<SearchUserLesson> userLessons);
        void showHotKeys(List<HotSearchKey> hotSearchKeys);
        void showError(int code, String msg);
        void showLoadError(int code, String msg);
    }

    interface Presenter {
        /**
         * The request methods take only a key, or nothing, and no callback.
         */
        void requestSearchClickLog(String courseId);
        /**搜索关键词*/
        void requestSearch(String keyword);
        void requestHotKeys();
    }

    public interface Model extends BaseModel {
        void loadHotKeys(DataView<List<HotSearchKey>> callback);
        /**
         * The search returns a raw string, while showSearchResults takes three typed lists. This
         * string must be parsed before it can feed that view method.
         */
        void searchCourses(String keyword, DataView<String> stringDataView);
        void submitSearchClickLog(String courseId, DataView<String> stringDataView);
    }
}
