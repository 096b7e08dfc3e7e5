/*
 * Handles SearchActivity's search requests through a SearchRepository and sends each reply back to
 * the activity. Hot keys arrive already typed. A search reply arrives as one raw JSON string, and
 * requestSearch splits it with org.json and Gson into three typed lists, which it passes to the
 * view in one call. The click log is sent, and its outcome is ignored.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.HotSearchKey;
import com.jallerex.feimooc.bean.SearchHotCourses;
import com.jallerex.feimooc.bean.SearchUserCourses;
import com.jallerex.feimooc.bean.SearchUserLesson;
import com.jallerex.feimooc.home.ui.SearchActivity;

import app.api.SearchRepository;
import app.base.model.BaseModel;
import app.contract.SearchContract;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchRepository, SearchActivity> implements SearchContract.Presenter {

    Gson gson;
    int pageIndex = 0;
    String keyword = "";

    /**
     * One Gson instance is built per presenter and reused for every list parsed in requestSearch.
     */
    public SearchPresenter(){
        gson = new Gson();
    }

    @Override
    public BaseModel createModel() {
        // createModel returns whatever createSearchModel builds, which is a new SearchRepository
        // on each call.
        return createSearchModel();
    }

    public SearchRepository createSearchModel(){
        return new SearchRepository();
    }

    @Override
    public void requestHotKeys() {
        // The typed list reaches showHotKeys unchanged. Failures here go to showError, while
        // failures in requestSearch go to showLoadError.
        getModel().loadHotKeys(new DataView<List<HotSearchKey>>() {
            @Override
            public void showData(List<HotSearchKey> data) {
                getView().showHotKeys(data);
            }

            @Override
            public void showError(int code, String message) {
                getView().showError(code, message);
            }
        });
    }

    @Override
    public void requestSearch(String keyword) {
        getModel().searchCourses(keyword, new DataView<String>() {
            @Override
            public void showData(String data) {
                // The response may have a top-level "hotCourses" array and a "userSearch" object
                // holding "courses" and "lessons" arrays. A missing key is read as an empty array.
                // A malformed body throws JSONException, which is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // has() is also true when the value is JSON null, and getJSONArray then throws
                    // JSONException, so a null value is not treated as an empty array.
                    JSONArray hotCourses = jsonObject.has("hotCourses") ? jsonObject.getJSONArray("hotCourses") : new JSONArray();
                    JSONObject userSearch = jsonObject.has("userSearch") ? jsonObject.getJSONObject("userSearch") : new JSONObject();
                    // Example: the body {"hotCourses":[]} has no userSearch, so userSearch becomes
                    // an empty object and both courses and lessons become empty arrays.
                    JSONArray userCouses = userSearch.has("courses") ? userSearch.getJSONArray("courses") : new JSONArray();
                    JSONArray userLesson = userSearch.has("lessons") ? userSearch.getJSONArray("lessons") : new JSONArray();

                    // Each array is turned back into text and parsed by Gson through a TypeToken,
                    // because generic List types are erased at run time. An empty array yields an
                    // empty list.
                    List<SearchHotCourses> searchHotCourses = gson.fromJson(hotCourses.toString(), new TypeToken<List<SearchHotCourses>>(){}.getType());
                    List<SearchUserCourses> searchUserCourses = gson.fromJson(userCouses.toString(), new TypeToken<List<SearchUserCourses>>(){}.getType());
                    List<SearchUserLesson> searchUserLesson = gson.fromJson(userLesson.toString(), new TypeToken<List<SearchUserLesson>>(){}.getType());

                    getView().showSearchResults(searchHotCourses, searchUserCourses, searchUserLesson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showError(int code, String message) {
                getView().showLoadError(code, message);
            }
        });

    }

    @Override
    public void requestSearchClickLog(String courseId) {
        // Both callbacks are empty, so success or failure of the click log never reaches the view.
        getModel().submitSearchClickLog(courseId, new DataView<String>() {
            @Override
            public void showData(String data) {

            }

            @Override
            public void showError(int code, String message) {

            }
        });
    }
}
