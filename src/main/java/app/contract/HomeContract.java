package app.contract;

import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for the home screen: courses, channels, latest columns, games and game tags.
 */
public interface HomeContract {
    interface HomeRequester {
        /**
         * requestHome and requestRefresh take no arguments.
         */
        void requestHome();
        void requestCourses(String tagId, String type, String pageNo, String pageSize);
        void requestChannels(String tagId, String type);
        void requestRefresh();
        /**
         * Takes an extra ordering argument beyond requestCourses. Paging is passed as Strings.
         */
        void requestGames(String tagId, String type,String pageNo, String pageSize, String ordering);
    }

    /**
     * Code and message failures arrive through five methods: onHomeError, onHomeFault,
     * onHomeNotice, onHomeWarning and onHomeIssue.
     */
    interface HomeCallback {
        void onCoursesLoaded(List<CourseBean> data);

        void onHomeError(int code, String message);

        void onChannelsLoaded(List<HomeChannels> data);

        void onLatestColumnsLoaded(List<LatestColumnLessons> data);

        void onGamesLoaded(List<GameBean> data);

        void onGameTagLoaded(GameTag data);

        void onHomeFault(int code, String s);

        void onHomeNotice(int code, String s);

        void onHomeWarning(int code, String s);

        void onHomeIssue(int code, String message);
    }

    interface HomeModel extends BaseModel {

        void loadChannels(String tagId, String type,DataView<List<HomeChannels>> dataView);

        void loadHomeCourses(String tagId, String type, String pageNo, String pageSize,DataView<List<CourseBean>> dataView);

        void loadLatestColumns(DataView<List<LatestColumnLessons>> dataView);

        void loadHomeGames(String tagId, String type,String pageNo, String pageSize, String ordering, DataView<List<GameBean>> dataView);

        /**
         * Takes no arguments. Its result type matches onGameTagLoaded.
         */
        void loadGameTag(DataView<GameTag> dataView);
    }
}
