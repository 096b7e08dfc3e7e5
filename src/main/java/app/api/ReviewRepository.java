/*
 * Sends and loads reviews, messages, lesson notes and teacher replies, and turns each JSON
 * response into a DataView call. Each method resets the shared code to 0, builds form parameters
 * and posts them with a JsonCallback. Its onSuccess parses code and message from the envelope and
 * on 200 delivers either the server message or decoded data. Its finally block calls showError for
 * any other code. The write operations hand the envelope's message text to showData. The loads
 * decode data into a string, a bean list or a single TeacherReviews bean.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.contract.TeacherReviewContract;
import app.callback.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewRepository implements TeacherReviewContract.Model {

    /**
     * This shared Gson is used by replyReview, while loadLeaveWords creates its own instance.
     */
    Gson gson = new Gson();
    private int code = 0;
    /**
     * message starts as a preset failure text. sendMessage's onError does not overwrite message,
     * so it reports this text until some response has set the field.
     */
    private String message = "请求失败";

    @Override
    public void sendMessage(String toId, String content, DataView<String> callback) {
        // Resetting code means a body that fails before code is parsed ends as error 0 in the
        // finally block, and the same holds in every method here.
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("toId", toId);
        params.put("content", content);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/sendMessage", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // On success the caller receives the server's message text, not any data
                        // payload.
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Unlike the other methods, this one does not copy the response body into message.
                // The error therefore carries the last message stored on this instance.
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void postLeaveWord(String targetId, String targetType, String content, DataView<String> callback) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        // targetId is sent under the key "targetId".
        params.put("targetId", targetId);
        params.put("targetType", targetType);
        params.put("content", content);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/commitReview", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw response body becomes the error message, while code keeps the value this
                // instance last stored.
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void saveLessonNote(String targetId, String targetType, String lessonId, String content, DataView<String> callback) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("targetType", targetType);
        params.put("lessonId", lessonId);
        params.put("content", content);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Lesson/saveLessonNote", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadLessonNote(String targetId, String targetType, String lessonId, DataView<String> callback) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("targetType", targetType);
        params.put("lessonId", lessonId);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Lesson/getLessonNote", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // The note text is read from data.content and passed on as a plain string.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String content = data.getString("content");
                        callback.showData(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadLeaveWords(String targetId, String targetType, int start, int limit, DataView<List<LeaveWordBean>> callback) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("targetType", targetType);
        // start and limit are sent as decimal strings. For example, start 20 and limit 10 become
        // "20" and "10".
        params.put("start", "" + start);
        params.put("limit", "" + limit);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/getOnlyMyReviews", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A non-200 code or a malformed body is reported through showError in the
                // finally block, and onError reports transport failures.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray reviews = data.getJSONArray("reviews");
                        List<LeaveWordBean> list = new ArrayList<>();
                        // Each array element is turned back into JSON text and bound to its own
                        // LeaveWordBean, which keeps the server order. An empty reviews array
                        // yields an empty list that still reaches showData.
                        for (int i = 0; i < reviews.length(); i++) {
                            LeaveWordBean wordBean = gson.fromJson(reviews.get(i).toString(), LeaveWordBean.class);
                            list.add(wordBean);
                        }
                        callback.showData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing code means a malformed data or reviews field, found after code was
                    // already 200, still reaches showError in the finally block.
                    code = 0;
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void deleteReview(String reviewId, DataView<String> callback) {
        //删除评论
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("reviewId", reviewId);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/deleteReview", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // A successful delete returns only the server's message text.
                        callback.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    /**
     * code is reset here, so the finally check does not depend on the value the previous request
     * on this instance left.
     */
    @Override
    public void replyReview(String reviewId, String content, DataView<TeacherReviews> callback) {
        //老师评论
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("reviewId", reviewId);
        // content is sent under the key "content".
        params.put("content", content);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/User/replyReview", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
                        // data must be an array here, unlike the object-shaped data read by
                        // loadLessonNote and loadLeaveWords.
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // Only the first element of data is used. An empty array throws
                        // JSONException, which is then reported through showError.
                        TeacherReviews reviews = gson.fromJson(dataArray.get(0).toString(), TeacherReviews.class);
                        callback.showData(reviews);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = 0;
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
