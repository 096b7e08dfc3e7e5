/*
 * Requests lesson lists and records lesson events through a LessonApi model for
 * VideoContentFragment. Course lessons arrive as raw JSON and are parsed here. The reply's code
 * and message are kept in lastCode and lastMessage, and the finally block decides whether to
 * report an error. Column lessons arrive already typed and are passed straight to the view. Learn
 * records and relation clicks are sent to the model, and their callbacks do nothing.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.home.fragment.VideoContentFragment;

import app.api.LessonApi;
import app.base.model.BaseModel;
import app.contract.ColumnLessonContract;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoContentPresenter extends BasePresenter<LessonApi, VideoContentFragment> implements ColumnLessonContract.ColumnLessonRequester {
    /**
     * Converts the lessons array into List<VideoCourseLessons>.
     */
    private Gson gson = new Gson();
    /**
     * lastCode and lastMessage are reset to 0 and "" at the start of each reply.
     */
    int lastCode = 0;
    /**
     * Like lastCode, it is an instance field, so overlapping course-lesson replies overwrite each
     * other's values.
     */
    String lastMessage = "";


    @Override
    public BaseModel createModel() {
        return createVideoModel();
    }

    public LessonApi createVideoModel() {
        return new LessonApi();
    }

    @Override
    public void requestCourseLessons(String courseId) {
        getModel().loadCourseLessons(courseId, new DataView<String>() {
            @Override
            public void showData(String data) {
                // delivered becomes true just before onCourseLessonsLoaded, so an exception thrown
                // by the view callback is logged and not reported a second time.
                boolean delivered = false;
                lastCode = 0;
                lastMessage = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    lastCode = jsonObject.getInt("code");
                    lastMessage = jsonObject.getString("message");
                    // The lessons array is read before the code is checked. A reply with code 500
                    // and no "data" throws here, and the finally block reports (500, message).
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("lessons");
                    if (lastCode == 200) {
                        List<VideoCourseLessons> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<VideoCourseLessons>>() {
                        }.getType());
                        // lessonsNum and chapterNum are read as strings. If either is missing,
                        // delivered stays false and (200, message) is reported.
                        String lessonsNum = jsonObject.getJSONObject("data").getString("lessonsNum");
                        String chapterNum = jsonObject.getJSONObject("data").getString("chapterNum");
                        delivered = true;
                        getView().onCourseLessonsLoaded(list, lessonsNum, chapterNum);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // If the reply is not JSON or lacks "code", lastCode stays at 0 and (0, "") is reported.
                    // A 200 reply whose lessons could not be delivered is reported as well.
                    if (lastCode != 200 || !delivered) {
                        getView().onRequestError(lastCode, lastMessage);
                    }
                }
            }

            @Override
            public void showError(int code, String msg) {
                getView().onRequestError(code, msg);
            }
        });
    }

    @Override
    public void requestLessons(String columnId, String orderBy) {
        // Column lessons arrive already typed from the model and go straight to onColumnLoaded,
        // and failures go to onFailure.
        getModel().loadColumnLessons(columnId, orderBy, new DataView<List<VideoColumnLessons>>() {
            @Override
            public void showData(List<VideoColumnLessons> data) {
                getView().onColumnLoaded(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFailure(code, msg);
            }
        });
    }

    @Override
    public void requestLearnRecord(String courseId, String lessonId) {
        // courseId and lessonId are passed to submitLearnRecord, and the view is not called with
        // its outcome.
        getModel().submitLearnRecord(courseId, lessonId, new DataView<Boolean>() {
            @Override
            public void showData(Boolean aBoolean) {

            }

            @Override
            public void showError(int code, String msg) {

            }
        });
    }

    @Override
    public void requestRelationClick(String promotionType, String relationId, String courseId, String relationCourseId) {
        // All four identifiers are forwarded to submitRelationClick in the order received.
        getModel().submitRelationClick(promotionType, relationId, courseId, relationCourseId, new DataView<String>() {
            @Override
            public void showData(String s) {

            }

            @Override
            public void showError(int code, String msg) {

            }
        });
    }


}
