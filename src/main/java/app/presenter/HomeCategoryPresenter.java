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

/**
 * One CourseApi model serves five requests for HomeCategoryActivity. Each request has its own
 * success and error callback, so the activity can tell the results apart.
 */
public class HomeCategoryPresenter extends BasePresenter
        implements HomeContract.HomeRequester {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Every request casts getModel() to CourseApi, so this must keep returning one.
     */
    public CourseApi newModel() {
        return new CourseApi();
    }

    @Override
    public void requestCourses(String type, String tag, String sourceType, String sourceId) {
        ((CourseApi) getModel()).loadHomeCourses(type, tag, sourceType, sourceId, new DataView<List<CourseBean>>() {
            @Override
            public void showData(final List<CourseBean> courses) {
                ((HomeCategoryActivity) getView()).onCoursesLoaded(courses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onHomeError(code, error);
            }
        });
    }

    @Override
    public void requestChannels(String homeCategoryId, String tag) {
        ((CourseApi) getModel()).loadChannels(homeCategoryId, tag, new DataView<List<HomeChannels>>() {
            @Override
            public void showData(List<HomeChannels> channelses) {
                ((HomeCategoryActivity) getView()).onChannelsLoaded(channelses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onHomeWarning(code, error);
            }
        });
    }

    @Override
    public void requestHome() {
        ((CourseApi) getModel()).loadLatestColumns(new DataView<List<LatestColumnLessons>>() {
            @Override
            public void showData(List<LatestColumnLessons> latestColumnLessonses) {
                ((HomeCategoryActivity) getView()).onLatestColumnsLoaded(latestColumnLessonses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onHomeFault(code, error);
            }
        });
    }

    @Override
    public void requestGames(String type, String tag, String sourceType, String sourceId, String language) {
        ((CourseApi) getModel()).loadHomeGames(type, tag, sourceType, sourceId, language, new DataView<List<GameBean>>() {
            @Override
            public void showData(List<GameBean> gameBeanList) {
                ((HomeCategoryActivity) getView()).onGamesLoaded(gameBeanList);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onHomeIssue(code, error);
            }
        });
    }

    @Override
    public void requestRefresh() {
        ((CourseApi) getModel()).loadGameTag(new DataView<GameTag>() {
            @Override
            public void showData(final GameTag gameTag) {
                ((HomeCategoryActivity) getView()).onGameTagLoaded(gameTag);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeCategoryActivity) getView()).onHomeNotice(code, error);
            }
        });
    }
}
