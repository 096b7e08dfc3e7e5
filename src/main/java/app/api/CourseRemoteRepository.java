/*
 * Sends course, column, follow and click-count requests as key/value maps through
 * HttpPostUtils.post and hands each outcome to the DataView passed in. Each reply body is read as
 * JSON. Its "code" and "message" are written into the instance fields state and msg. A code of 200
 * leads to showData with a parsed or derived value, and other outcomes reach showError from a
 * finally block or from onError. Because state and msg belong to the repository, not to one
 * request, a new call's reset and a reply's writes change what another pending request on the same
 * instance will report.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.VideoColumnInfo;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.VideoContract;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers get results only through the DataView given to each method, and each method returns
 * before its reply arrives.
 */
public class CourseRemoteRepository implements VideoContract.VideoModel {
    /**
     * Holds the code from the most recent reply on this instance. Only 200 counts as success. A 0
     * means either that no reply code has been read since the last reset, or that a request failed
     * in transport.
     */
    private int state = 0;
    /**
     * Holds the last "message" text, or the raw body after a transport error. It is never cleared
     * before a request, so a reply that fails before "message" is read passes on text left by an
     * earlier reply.
     */
    private String msg = "";
    Gson gson;//gson解析数据

    public CourseRemoteRepository() {
        // One Gson instance parses every successful reply handled by this repository.
        gson = new Gson();
    }


    @Override
    public void loadVideoCourse(String courseId, String uuid, String pushLogId, DataView<VideoCourseInfo> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("deviceNum", uuid);
        map.put("recommendPushLogId", pushLogId);
        // Clearing state before sending means a reply that cannot be parsed up to "code" is
        // reported with code 0.
        state = 0;
        // A reply whose code is not 200 is passed to showError by the finally block.
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/Course/getCourse", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is parsed twice: once by org.json to read code and message, and
                    // again by Gson into VideoCourseInfo, but only when the code is 200.
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        VideoCourseInfo videoCourseInfo = gson.fromJson(response.body(), VideoCourseInfo.class);
                        dataView.showData(videoCourseInfo);
                    }
                } catch (JSONException e) {
                    // Both catch blocks only log, and the finally block decides whether anything
                    // is reported.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Example: a reply of code 404 with message "gone" stores 404 and "gone",
                    // skips showData and calls showError(404, "gone"). If showData itself throws
                    // after a 200, the second catch logs the exception and nothing is reported.
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first, and then the raw body of the failed response becomes
                // the message.
                super.onError(response);
                // state is reset before sending, so the code passed on is 0 unless an
                // overlapping request on this instance stored another.
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void loadColumnInfo(String columnId, DataView<VideoColumnInfo> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("columnId", columnId);
        state = 0;
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/Course/getColumn", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Follows the same steps as loadVideoCourse, except that Gson builds a
                    // VideoColumnInfo from the whole body when the code is 200.
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        VideoColumnInfo videoColumnInfo = gson.fromJson(response.body(), VideoColumnInfo.class);
                        dataView.showData(videoColumnInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // If parsing fails before "code" is read, state is still 0 from the reset. If it
                    // fails after a 200 was read, this block reports nothing.
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The failed response's body is stored in the shared msg field before it is
                // reported.
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void submitFollow(String teacherId, DataView<Boolean> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("toId", teacherId);
        state = 0;
        // Only JSONException is caught here. An unchecked exception from showData leaves onSuccess
        // after the finally block has run with state already at 200, so no error is reported.
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/User/follow", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        // Success is signalled as true. submitUnfollow signals false through the
                        // same DataView<Boolean> type.
                        dataView.showData(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // A reply with code 200 but no "message" throws after state has been set to
                    // 200, so neither showData nor showError is called.
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void submitUnfollow(String teacherId, DataView<Boolean> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("toId", teacherId);
        state = 0;
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/User/unfollow", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        // On a 200 reply the value shown is false, the opposite of submitFollow.
                        dataView.showData(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void loadCoursePackage(String courseId, DataView<String> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        state = 0;
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/CoursePackage/isCourseHasPackage", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Unlike the Gson-based loads, this handler catches only JSONException.
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        JSONObject resultobject = jsonObject.getJSONObject("data");
                        // Passes on the "data" object as JSON text. A missing or non-object "data"
                        // throws after state is already 200; the catch clears state so showError fires.
                        dataView.showData(resultobject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failure before "code" was read already leaves state at 0 from the reset,
                    // so the reset here only matters after a 200.
                    if (state == 200) {
                        state = 0;
                    }
                } finally {
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void loadLikedCourses(String courseId, DataView<List<LikeCourses>> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        // state is not reset before this request, unlike the other methods here. A reply that
        // fails before "code" is read therefore reports whatever code the previous reply on this
        // instance left.
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/Course/getYouMayAlsoLikeCourses", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        // The list is taken from data.courses and turned back into text, so Gson
                        // can bind it to List<LikeCourses>.
                        JSONObject resultobject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = resultobject.getJSONArray("courses");
                        // The anonymous TypeToken subclass keeps the generic element type that
                        // plain List.class would lose to erasure.
                        Type type = new TypeToken<List<LikeCourses>>() {
                        }.getType();
                        List<LikeCourses> likeCourses = gson.fromJson(jsonArray.toString(), type);
                        dataView.showData(likeCourses);
                    }
                } catch (Exception e) {
                    // Every exception is caught here, Gson's included. A malformed list after a
                    // 200 code is logged and then reported through showError.
                    e.printStackTrace();
                    if (state == 200) {
                        state = 0;
                    }
                } finally {
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The result of response.body() becomes the message. This handler does not call
                // super.onError.
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void submitLikeCourseClick(String parentCourseId, String courseId, DataView<String> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("parentCourseId", parentCourseId);
        map.put("courseId", courseId);
        state = 0;
        // Has the same shape as submitFollow, but on success showData receives the reply's
        // "message" text itself.
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/Course/countLikeCourseClick", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        dataView.showData(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }

    @Override
    public void submitBehaviorCount(String targetId, String type, String behaviorType, DataView<String> dataView) {
        Map<String, String> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("type", type);
        map.put("behaviorType", behaviorType);
        state = 0;
        // type and behaviorType are sent unchanged under keys of the same names, next to targetId.
        HttpPostUtils.post("https://www.learnhub.example/mapi_v3/User/userBehaviorCount", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    state = jsonObject.getInt("code");
                    msg = jsonObject.getString("message");
                    if (state == 200) {
                        // As in submitLikeCourseClick, the success value is the reply's message
                        // text.
                        dataView.showData(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (state != 200) {
                        dataView.showError(state, msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // As in every onError here, the code passed on is whatever state holds when the
                // failure arrives.
                msg = response.body();
                dataView.showError(state, msg);
            }
        }, getClass().getName());
    }
}
