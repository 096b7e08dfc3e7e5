/*
 * Loads the lesson list of one course for the download-all screen: fetchLessons passes the course
 * id to CourseLessonsApi.loadLessons, and the typed list it reports goes straight to
 * DownloadAllActivity.showLessons, while failures forward both code and message to showError.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.mine.DownloadAllActivity;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.VideoLessonContract;
import app.mine.model.CourseLessonsApi;

public class DownloadAllPresenter extends BasePresenter implements VideoLessonContract.VideoLessonPresenter {
    @Override
    public BaseModel createModel() {
        return createDownloadModel();
    }

    public CourseLessonsApi createDownloadModel() {
        return new CourseLessonsApi();
    }

    @Override
    public void fetchLessons(String id) {
        ((CourseLessonsApi)getModel()).loadLessons(id, new DataView<List<VideoCourseLessons>>() {
            @Override
            public void showData(List<VideoCourseLessons> object) {
                ((DownloadAllActivity) getView()).showLessons(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((DownloadAllActivity) getView()).showError(errorCode,msg);
            }
        });
    }
}
