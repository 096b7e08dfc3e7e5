/*
 * Loads the courses a teacher owns: MyCoursesApi returns JSON text, and showData reads the courses
 * value and maps it with a new Gson into CourseBean objects. TeachContentCourserFragment gets a
 * list even when parsing fails.
 */
package app.mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.mine.fragment.TeachContentCourserFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.CourseRecommendContract;
import app.mine.model.MyCoursesApi;

public class TeachContentCoursePresenter extends BasePresenter implements CourseRecommendContract.RecommendPresenter {

    @Override
    public BaseModel createModel() {
        return createCourseModel();
    }

    public MyCoursesApi createCourseModel() {
        return new MyCoursesApi();
    }

    @Override
    public void fetchMyCourses(int offset, int pageSize) {
        ((MyCoursesApi)getModel()).loadMyCourses(offset, pageSize, new DataView<String>() {
            @Override
            public void showData(String object) {
                List<CourseBean> list = null;
                try {
                    JSONObject obj = new JSONObject(object);
                    // A new Gson is built for each response; no instance is shared across calls
                    // here.
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CourseBean>>() {
                    }.getType();
                    // A missing courses key throws JSONException before list is assigned, so list
                    // stays null.
                    list = gson.fromJson(obj.getString("courses"), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Falling back to an empty list means the fragment is refreshed on every
                // successful reply; for example, a reply without courses shows an empty page
                // rather than nothing.
                if (list==null) list=new ArrayList<>();
                ((TeachContentCourserFragment) getView()).showMyCourses(list);
            }

            // A failed request goes to the fragment's showError, which ends its loading state.
            @Override
            public void showError(int errorCode, String msg) {
                ((TeachContentCourserFragment) getView()).showError(errorCode, msg);
            }
        });
    }
}
