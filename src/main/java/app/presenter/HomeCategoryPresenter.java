/*
 * Loads the data behind HomeCategoryActivity from one CourseApi model: courses, channels, latest
 * columns, games and the game tag. Each request method hands its arguments unchanged to the
 * matching load call together with an anonymous DataView. That DataView forwards a result to the
 * matching onXLoaded method of the activity, or the code and message to the matching onXError
 * method, so every load succeeds or fails on its own.
 */
package app.presenter;

import app.api.CourseApi;
import app.contract.HomeContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.home.ui.HomeCategoryActivity;

import java.util.List;

public class HomeCategoryPresenter extends BasePresenter
        implements HomeContract.HomeRequester {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type every request method here casts getModel() to; a different type
     * would break all five casts.
     */
    public CourseApi newModel() {
        return new CourseApi();
    }

    /**
     * orderBy, start, limit and categoryType are all strings and are passed through unchanged,
     * with no parsing or range check here.
     */
    @Override
    public void requestCourses(String orderBy, String start, String limit, String categoryType) {
        ((CourseApi) getModel()).loadHomeCourses(orderBy, start, limit, categoryType, new DataView<List<CourseBean>>() {
            // Every callback casts getView() to HomeCategoryActivity, so this presenter only works
            // while that activity is attached.
            @Override
            public void showData(final List<CourseBean> courses) {
                ((HomeCategoryActivity) getView()).onCoursesLoaded(courses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onCoursesError(code, error);
            }
        });
    }

    @Override
    public void requestChannels(String limit, String channelType) {
        ((CourseApi) getModel()).loadChannels(limit, channelType, new DataView<List<HomeChannels>>() {
            @Override
            public void showData(List<HomeChannels> channelses) {
                ((HomeCategoryActivity) getView()).onChannelsLoaded(channelses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onChannelsError(code, error);
            }
        });
    }

    /**
     * Takes no arguments, so the request carries no paging or filter of its own.
     */
    @Override
    public void requestLatestColumns() {
        ((CourseApi) getModel()).loadLatestColumns(new DataView<List<LatestColumnLessons>>() {
            @Override
            public void showData(List<LatestColumnLessons> latestColumnLessonses) {
                ((HomeCategoryActivity) getView()).onLatestColumnsLoaded(latestColumnLessonses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onLatestColumnsError(code, error);
            }
        });
    }

    /**
     * All five filter values are strings, passed to loadHomeGames unchanged and in the same order.
     */
    @Override
    public void requestGames(String limit, String ageType, String scenesId, String directionId, String origin) {
        ((CourseApi) getModel()).loadHomeGames(limit, ageType, scenesId, directionId, origin, new DataView<List<GameBean>>() {
            @Override
            public void showData(List<GameBean> gameBeanList) {
                ((HomeCategoryActivity) getView()).onGamesLoaded(gameBeanList);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onGamesError(code, error);
            }
        });
    }

    /**
     * Unlike the other loads, the result here is a single GameTag rather than a list.
     */
    @Override
    public void requestGameTag() {
        ((CourseApi) getModel()).loadGameTag(new DataView<GameTag>() {
            @Override
            public void showData(final GameTag gameTag) {
                ((HomeCategoryActivity) getView()).onGameTagLoaded(gameTag);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onGameTagError(code, error);
            }
        });
    }
}
