/*
 * Declares two sets of home-screen roles. HomeRequester, HomeCallback and HomeModel load courses,
 * channels, latest column lessons, games and game tags, and each model method answers through a
 * typed DataView. Presenter, View2 and Model load the combined home content, banners, ads,
 * guess-you-like items, channels, first-level categories and red-packet records, and also submit
 * ad-popup and red-packet counts. Both sets load home channels with the same limit and channelType
 * arguments.
 */
package app.contract;

import com.jallerex.feimooc.bean.AdBean;
import com.jallerex.feimooc.bean.ArticleRecommends;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.bean.OneCategories;
import com.jallerex.feimooc.bean.RedPacketRecord;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Groups the roles for the home screen: courses, channels, latest columns, games and game tags;
 * View2, Presenter and Model are the home page's.
 */
public interface HomeContract {
    /**
     * Every request has a HomeModel counterpart that takes the same arguments in the same order
     * plus a DataView. requestCourses matches loadHomeCourses, requestGames matches loadHomeGames,
     * and the rest match by name.
     */
    interface HomeRequester {
        /**
         * requestLatestColumns and requestGameTag take no arguments.
         */
        void requestLatestColumns();
        /**
         * start and limit arrive as Strings, unlike the int paging in the other contracts.
         */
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

        void loadGameTag(DataView<GameTag> dataView);
    }

    /**
     * View2 receives what Presenter asks Model for. Failures come through showError or
     * showLoadError, both with an int code and a message, and showMessage carries plain text.
     */
    interface View2 {
        /**
         * All five home sections and the recommendType string arrive in this one call, so an
         * implementation receives them together, not section by section.
         */
        void showHomeContent(List<CourseBean> courseData,
                             List<ColumnBean> columnData,
                             List<ClassRoomBean> classRoomData,
                             List<TeacherBean> teacherData,
                             List<ArticleRecommends> articleRecommendsData,
                             String recommendType);
        void showAd(AdBean adBean);
        void showBanners(List<BannerBean> bannerBean);
        void showError(int errorCode, String msg);
        /**加载错误*/
        void showLoadError(int errorCode, String msg);
        /**加载猜你喜欢结果*/
        void showGuessYouLike(List<GuessYouLike> guessYouLikes);
        /**加载首页标签结果*/
        void showHomeChannels(List<HomeChannels> homeChannels);
        /**加载一级分类结果*/
        void showOneCategories(List<OneCategories> oneCategories);
        void showMessage(String s);
        /**加载红包记录结果*/
        void showRedPacketRecord(RedPacketRecord redPacketRecord);
    }

    /**
     * Each request has a Model counterpart with the same arguments plus a DataView. For example,
     * requestHomeContent matches loadHomeContent, requestAdPopupCount matches submitAdPopupCount
     * and requestRedPacketCount matches submitRedPacketCount. The ad id is an int for requestAd
     * but a String for requestAdPopupCount.
     */
    interface Presenter {
        void requestHomeContent();
        void requestGuessYouLike();
        void requestAd(int adPopupId);
        void requestAdPopupCount(String operationType, String adPopupId);
        void requestHomeChannels(String limit, String channelType);
        void requestOneCategories();
        void requestBanners();
        void requestRedPacketCount(String operationType, String userRedPacketRecordId);
        void requestRedPacketRecord(String type);
    }

    interface Model extends BaseModel{
        /**
         * submitSecretKeyLogin is the only call here without a DataView, so its result cannot
         * come back through a callback.
         */
        void submitSecretKeyLogin();
        void loadBanners(DataView<List<BannerBean>> bannerBeanDataView);
        void loadRedPacketRecord(String type, DataView<RedPacketRecord> redPacketRecordDataView);
        /**
         * submitRedPacketCount and submitAdPopupCount both answer with a String.
         */
        void submitRedPacketCount(String operationType, String userRedPacketRecordId, DataView<String> object);
        /**
         * Home content comes back as one raw JSONObject, so the receiver must extract from it the
         * five lists and recommendType that showHomeContent takes.
         */
        void loadHomeContent(DataView<JSONObject> jsonObjectDataView);
        void submitAdPopupCount(String operationType, String adPopupId, DataView<String> object);
        void loadGuessYouLike(DataView<List<GuessYouLike>> callback);
        void loadHomeChannels(String limit, String channelType, DataView<List<HomeChannels>> callback);
        void loadOneCategories(DataView<List<OneCategories>> callback);
        void loadAd(int adPopupId, DataView<AdBean> adBeanCallback);
    }
}
