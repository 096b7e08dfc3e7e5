/*
 * Handles the user's teacher reviews: loading a page of them and three actions on a single review,
 * to recommend it, hide it or delete a reply. All four post through HttpPostUtils and handle the
 * reply in the same way. They read code and message into the shared fields, call showData on 200
 * and let a finally block call showError otherwise. loadReviews turns data.review into
 * TeacherReviews objects with Gson; the three actions send the id under reviewId and return only
 * the server's message text.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.contract.TeacherReviewContract;
import app.callback.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的老师评论
 */

public class TeacherReviewApi implements TeacherReviewContract.TeacherReviewModel {

    /**
     * Reply state shared by all four requests; loadReviews is the only one that resets code before
     * sending.
     */
    int code = 0;
    String message = "";

    @Override
    public void loadReviews(int start, int limit, final DataView<List<TeacherReviews>> callback) {

        // With code at 0, a body that fails to parse is reported with code 0 rather than with an
        // earlier reply's value.
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the same text as the concatenation used elsewhere, so a start of 20
        // becomes "20".
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));

        HttpPostUtils.post("https://api.example/mapi_v3/User/getMyTeacherReviews", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray review = data.getJSONArray("review");
                        // The JSONArray is turned back into text and read by Gson through a
                        // TypeToken, because a plain List class would lose the element type to
                        // erasure.
                        List<TeacherReviews> list = new Gson().fromJson(review.toString(), new TypeToken<List<TeacherReviews>>() {
                        }.getType());
                        callback.showData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing code here means a reply with code 200 whose data or review key is
                    // missing still ends in showError, with code 0.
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

        }, this.getClass().getName());

    }

    /**
     * Posts id as "reviewId" to User/recommendReview.
     */
    @Override
    public void recommendReview(int id, final DataView<String> callback) {
        Map<String, String> params = new HashMap<>();
        // The concatenation turns the int into text, so an id of 57 goes out as "57".
        params.put("reviewId", "" + id);

        HttpPostUtils.post("https://api.example/mapi_v3/User/recommendReview", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
                        // On success the view gets only the server's message; this call returns no
                        // review data.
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
                // A transport failure passes the body text and the code field as it stands.
                callback.showError(code, message);
            }

        }, this.getClass().getName());

    }

    @Override
    public void hideReview(int id, final DataView<String> callback) {

        Map<String, String> params = new HashMap<>();
        // hideReview sends the same reviewId parameter as recommendReview and targets a different
        // endpoint.
        params.put("reviewId", "" + id);

        HttpPostUtils.post("https://api.example/mapi_v3/User/hiddenReview", params, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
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
        }, this.getClass().getName());

    }

    @Override
    public void deleteReply(int id, final DataView<String> callback) {
        Map<String, String> params = new HashMap<>();
        // deleteReply sends its id under the same reviewId key as the other two actions.
        params.put("reviewId", "" + id);

        HttpPostUtils.post("https://api.example/mapi_v3/User/deleteReply", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (200 == code) {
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
                // As in the other actions, the body text becomes the message for showError.
                callback.showError(code, message);
            }
        }, this.getClass().getName());

    }

}
