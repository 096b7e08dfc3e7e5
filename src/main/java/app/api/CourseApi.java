package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import app.request.RequestFactory;
import app.callback.JsonCallback;
import app.contract.HomeContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only loadHomeCourses keeps its code and message in locals; every other method shares the
 * statusCode and message fields below.
 */
public class CourseApi implements HomeContract.HomeModel {
    private Gson gson = new Gson();

    @Override
    public void loadHomeCourses(String orderBy, String start, String limit, String categoryType, final DataView<List<CourseBean>> homeCourseDataView) {
        // The request is tagged with this model instance.
        RequestFactory.post("https://www.courses.example/mapi_v3/Course/getCourses")
                .tag(this)
                .params("orderBy", orderBy)
                .params("start", start)
                .params("limit", limit)
                .params("categoryType", categoryType)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // These are local values, so this request never changes the shared
                            // fields.
                            String messgae = jsonObject.getString("message");
                            // data is read only after a 200 code, so other responses need no
                            // data object.
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray coursesArray = data.getJSONArray("courses");
                                List<CourseBean> courseList = gson.fromJson(coursesArray.toString(), new TypeToken<List<CourseBean>>() {
                                }.getType());
                                homeCourseDataView.showData(courseList);
                            } else {
                                // Non-200 codes go straight to the view with the server message.
                                homeCourseDataView.showError(code, messgae);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            homeCourseDataView.showError(0, e.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        homeCourseDataView.showError(response.code(), response.body());
                    }
                });
    }

    /**
     * These fields are shared by loadChannels, loadLatestColumns, loadHomeGames and loadGameTag,
     * and each response overwrites them.
     */
    int statusCode = 0;
    String message = "";

    @Override
    public void loadChannels(String limit, String channelType, final DataView<List<HomeChannels>> dataView) {
        // Reset so that a stale 200 cannot hide the error report when this response fails to
        // parse.
        statusCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("channelType", channelType);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Course/channelLists", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (statusCode == 200) {
                        try {
                            // Here data is a top-level JSON array, read as text and passed to Gson
                            // as a list type.
                            List<HomeChannels> homeChannelses = gson.fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<HomeChannels>>() {
                                    }.getType());
                            dataView.showData(homeChannelses);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // This runs on every path, so any code other than 200 reaches showError
                    // together with the last message.
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw error body replaces the message, and the last stored code is passed with
                // it.
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadLatestColumns(final DataView<List<LatestColumnLessons>> dataView) {
        // The request sends no parameters; the lessons array sits under data.
        statusCode = 0;
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Lesson/getLatestColumnLessons", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // statusCode is reset at the start of this method, so it does not start from
                    // whatever the previous request left.
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (statusCode == 200) {
                        JSONArray dataArr = jsonObject.getJSONObject("data").getJSONArray("lessons");
                        try {
                            List<LatestColumnLessons> channelGroups = gson.fromJson(dataArr.toString(),
                                    new TypeToken<List<LatestColumnLessons>>() {
                                    }.getType());
                            dataView.showData(channelGroups);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }

    /**
     * This method sends the same request and follows the same flow as GameApi.loadGames.
     */
    @Override
    public void loadHomeGames(String limit, String ageType, String scenesId, String directionId, String origin, final DataView<List<GameBean>> dataView) {
        statusCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("ageType", ageType);
        params.put("scenesId", scenesId);//场景id
        params.put("directionId", directionId);//方向id
        params.put("origin", origin);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/House/getGameList", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    List<GameBean> gameBeanList = new ArrayList<GameBean>();
                    if (statusCode == 200) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                        // The h5token is saved before the items are parsed, and a 200 response
                        // without it throws here.
                        String h5token = jsonObject.getJSONObject("data").getString("h5token");
                        SpUtils.getDefault().putString2("h5token", h5token);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Items are converted one by one, so an empty items array yields an
                            // empty list.
                            gameBeanList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), GameBean.class));
                        }
                        try {
                            dataView.showData(gameBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    statusCode = 0;
                } finally {
                    if (statusCode != 200) {
                        // Non-200 codes, including 0 after a body that is not JSON, are reported
                        // here.
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadGameTag(final DataView<GameTag> dataView) {
        // The request sends no parameters; the whole data object maps onto GameTag.
        statusCode = 0;
        HttpPostUtils.post("https://www.courses.example/mapi_v3/House/getDirectionAndScenes", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (statusCode == 200) {
                        GameTag gameTag = gson.fromJson(jsonObject.getJSONObject("data").toString(), GameTag.class);
                        dataView.showData(gameTag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The shared statusCode is reset at the start of this method, so the check
                    // sees only what this response stored.
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }
}
