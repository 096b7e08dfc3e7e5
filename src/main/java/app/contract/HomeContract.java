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
         * requestLatestColumns and requestGameTag take no arguments.
         */
        void requestLatestColumns();
        void requestCourses(String orderBy, String start, String limit, String categoryType);
        void requestChannels(String limit, String channelType);
        void requestGameTag();
        /**
         * Shares only limit with requestCourses. Paging is passed as Strings.
         */
        void requestGames(String limit, String ageType,String scenesId, String directionId, String origin);
    }

    /**
     * Code and message failures arrive through five methods: onCoursesError, onLatestColumnsError,
     * onGameTagError, onChannelsError and onGamesError.
     */
    interface HomeCallback {
        void onCoursesLoaded(List<CourseBean> data);

        void onCoursesError(int code, String message);

        void onChannelsLoaded(List<HomeChannels> data);

        void onLatestColumnsLoaded(List<LatestColumnLessons> data);

        void onGamesLoaded(List<GameBean> data);

        void onGameTagLoaded(GameTag data);

        void onLatestColumnsError(int code, String s);

        void onGameTagError(int code, String s);

        void onChannelsError(int code, String s);

        void onGamesError(int code, String message);
    }

    interface HomeModel extends BaseModel {

        void loadChannels(String limit, String channelType,DataView<List<HomeChannels>> dataView);

        void loadHomeCourses(String orderBy, String start, String limit, String categoryType,DataView<List<CourseBean>> dataView);

        void loadLatestColumns(DataView<List<LatestColumnLessons>> dataView);

        void loadHomeGames(String limit, String ageType,String scenesId, String directionId, String origin, DataView<List<GameBean>> dataView);

        /**
         * Takes no arguments. Its result type matches onGameTagLoaded.
         */
        void loadGameTag(DataView<GameTag> dataView);
    }
}
