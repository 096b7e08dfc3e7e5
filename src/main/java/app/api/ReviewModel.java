/*
 * Fetches reviews for a target and sends review actions: liking a review or a reply, reporting it
 * and deleting it. Each method resets responseCode and posts its form fields. Its onSuccess then
 * parses a code/message JSON body, passes the result to showData on code 200, and uses a finally
 * block to send every other outcome to showError. responseCode, responseMessage and gson are
 * instance fields shared by all five callbacks, and responseMessage is never reset, so an
 * unparseable body reports the previous request's message.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.ReviewContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewModel implements ReviewContract.ReviewModel {

    /**
     * These fields are package-private, so other classes in app.api can read or change them; 0
     * means no code has been parsed since the last reset.
     */
    int responseCode = 0;
    String responseMessage = "";
    Gson gson  = new Gson();

    /**
     * 获取评论列表
     * @param start
     * @param limit
     * @param view
     */
    @Override
    public void loadReviews(String targetId,String targetType,int start, int limit, final DataView<String>view){
        // Posts to User/getReviews with targetId sent as targetId. start and limit go as decimal
        // strings, e.g. 0 and 10 become "0" and "10".
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        params.put("targetId",targetId);
        params.put("targetType",targetType);
        params.put("start",start+"");
        params.put("limit",limit+"");

        // On a failed request onError passes the raw body to view.showError.
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/getReviews", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject json = new JSONObject(response.body());
                    responseCode = json.getInt("code");
                    responseMessage = json.getString("message");
                    if (responseCode == 200){
                        // data is handed on as text: getString turns an object or array into its
                        // JSON form, and the view parses it.
                        view.showData(json.getString("data"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This also catches exceptions from view.showData, after which code 200 stops
                    // the finally block from reporting anything.
                    e.printStackTrace();
                } finally {
                    // For example, code 401 with message "m" gives showError(401, "m"), while an
                    // unparseable body gives code 0 with the last message held.
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        },getClass().getName());
    }

    /**
     * 更新评论的点赞（发布者）
     * @param reviewId
     */
    @Override
    public void likeReview(String reviewId,final DataView<ReviewsMessage>view){
        // The reset makes a body that fails to parse report code 0 rather than an earlier
        // request's code.
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        params.put("reviewId",reviewId);

        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/updateReviewLikeByPromulgator", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject json = new JSONObject(response.body());
                    responseCode = json.getInt("code");
                    responseMessage = json.getString("message");
                    if (responseCode == 200){
                        // Gson binds the data member's JSON text into a ReviewsMessage, which is
                        // what the view receives.
                        ReviewsMessage message = gson.fromJson(json.getString("data"),ReviewsMessage.class);
                        view.showData(message);
                    }
                }catch (JSONException e) {
                    // Only JSONException is caught. A Gson parse failure or an exception from
                    // showData passes through once the finally block has run, and that block sends
                    // no error when the code was 200.
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        },getClass().getName());
    }

    /**
     * 更新回复的点赞
     * @param reviewId
     * @param view
     */
    @Override
    public void likeReply(String reviewId,final DataView<ReviewsMessage>view){
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        params.put("reviewId",reviewId);

        // Same handling as likeReview, against User/updateReviewLikeByReply.
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/updateReviewLikeByReply", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject json = new JSONObject(response.body());
                    responseCode = json.getInt("code");
                    responseMessage = json.getString("message");
                    if (responseCode == 200){
                        ReviewsMessage message = gson.fromJson(json.getString("data"),ReviewsMessage.class);
                        view.showData(message);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        },getClass().getName());
    }

    /**
     * 举报评论
     * @param reviewId 当前评论的id
     */
    @Override
    public void complainReview(String reviewId,final DataView<String>view){
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        // reviewId alone identifies the review being reported.
        params.put("reviewId",reviewId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/reviewComplaint", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject json = new JSONObject(response.body());
                    responseCode = json.getInt("code");
                    responseMessage = json.getString("message");
                    if (responseCode == 200){
                        // The view gets the server's message text, not a data member.
                        view.showData(responseMessage);
                    }
                }catch (JSONException e) {
                    // As in likeReview, only JSONException is caught here.
                    e.printStackTrace();
                }finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                    }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        },getClass().getName());
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteReview(String reviewId,final DataView<String>view){
        responseCode = 0;
        Map<String,String>params = new HashMap<String,String>();
        params.put("reviewId",reviewId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/deleteReview", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JSONObject json = new JSONObject(response.body());
                    responseCode = json.getInt("code");
                    responseMessage = json.getString("message");
                    if (responseCode == 200){
                        // As in complainReview, success hands the server's message text to the
                        // view.
                        view.showData(responseMessage);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                responseMessage = response.body();
                // Uses the same failure path as the other methods: the raw body with the code from
                // the reset.
                view.showError(responseCode, responseMessage);
            }
        },getClass().getName());
    }

}
