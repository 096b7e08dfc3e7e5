/*
 * Sends course actions to the server as POST form fields through HttpPostUtils and hands the
 * results to DataView callbacks. The actions are coin checks, joining and leaving a course,
 * favourites, order creation, watch-time updates, share info and address checks. Most methods
 * reset responseCode, build a parameter map and post it tagged with this class name. Their
 * onSuccess then parses a code/message JSON body, calls showData only on code 200, and uses a
 * finally block to send any other outcome to showError. responseCode and responseMessage are
 * instance fields written by those callbacks, so requests made close together on one instance
 * share both values.
 */
package app.api;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.ShareContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏和选课操作的相关请求
 */

public class CourseActionModel implements ShareContract.ShareModel {
    /**
     * Last status parsed from a response body; 200 marks success. After a reset it is 0 until a
     * code is read, and onError passes whatever value it holds at that moment.
     */
    private int responseCode = 0;
    /**
     * Holds the last server message, or a failed request's raw body. No method resets it, so a
     * body that cannot be parsed leaves the previous request's text here for showError.
     */
    private String responseMessage = "";
    /**
     * Single Gson instance used by createOrder to bind the data member into payment beans.
     */
    private Gson gson = new Gson();


    /**
     * 注释：判断金币是否足够
     * @param targetType
     * @param targetId
     * @param view
     */
    @Override
    public void checkEnoughCoin(String activityType,String targetType, String targetId, final DataView<String>view) {
        // Reset here, so a body that fails to parse or a network failure reports code 0 rather
        // than the previous request's value.
        responseCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("activityType", activityType);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Order/isEnoughCoin", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that is not a JSON object throws here, so the finally block reports
                    // it with whatever text responseMessage still holds from earlier.
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        // The whole response, code and message included, goes to the view as JSON
                        // text, so the view reads the coin answer out of it itself.
                        view.showData(res.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only responseCode decides here: for example, a body with code 500 and
                    // message "m" gives showError(500, "m"), while code 200 adds nothing because
                    // showData already ran.
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                // A failed request reports the raw response body as the message, paired with the
                // code left from the reset, normally 0.
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }

    /**
     * 注释：加入学习
     * @param activityType
     * @param targetId
     * @param view
     */
    @Override
    public void submitAddLearn(String activityType,String targetId,String targetType, String joinPushLogId, final DataView<String>view) {
        // These are the same three fields as checkEnoughCoin, plus joinPushLogId; resetting
        // responseCode after building the map changes nothing, since both happen before the post.
        Map<String, String> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("activityType", activityType);
        params.put("joinPushLogId", joinPushLogId);
        // Reset before this request too. On 200 the view gets data.addLearn as a string.
        responseCode = 0;
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/addLearn", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        JSONObject jsonObject =res.getJSONObject("data");
                        // A missing data or addLearn throws JSONException, which is then reported
                        // to the view through showError.
                        String isAddLearn = jsonObject.getString("addLearn");
                        // getString coerces the value to text, so a JSON true or 1 in addLearn
                        // reaches the view as "true" or "1".
                        view.showData(isAddLearn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Demoting 200 to 0 is what lets the finally block fire; for example, code
                    // 200, message "ok" and an empty data object end as showError(0, "ok").
                    if (responseCode == 200) responseCode = 0;
                } catch (Exception e) {
                    // Other exceptions, such as one thrown inside view.showData, leave
                    // responseCode at 200, so the view is told nothing about them.
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                // Same failure path as checkEnoughCoin: the raw body becomes the message, sent
                // with the code from the reset.
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());

    }

    /**
     * 注释：加入学习，附带是否为会员
     *
     * @param isVipUser
     * @param activityType
     * @param targetId
     * @param targetType
     * @param joinPushLogId
     */
    @Override
    public void submitVipAddLearn(String isVipUser, String activityType, String targetId,String targetType, String joinPushLogId, final DataView<String> view) {
        // Same Course/addLearn request as submitAddLearn, plus isVipUser, and also resetting
        // responseCode.
        responseCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("activityType", activityType);
        params.put("joinPushLogId", joinPushLogId);
        // isVipUser is the only field this request adds; it is sent exactly as passed.
        params.put("isVipUser",isVipUser);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/addLearn", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        JSONObject jsonObject = res.getJSONObject("data");
                        // The value handed on is data.addLearn, the same field submitAddLearn reads.
                        String isAddLearn = jsonObject.getString("addLearn");
                        view.showData(isAddLearn);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in submitAddLearn, a 200 whose data part fails to parse is demoted to 0
                    // so the finally block reports it.
                    if (responseCode == 200) responseCode = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }

    /**
     * 取消学习
     *
     * @param courseId
     */
    @Override
    public void submitUnLearn(String courseId,String targetType, final DataView<String> view) {
        responseCode = 0;
        // courseId is sent under the key targetId, next to targetType.
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetId", courseId);
        params.put("targetType",targetType);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/unLearn", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        // The view gets the server's message text rather than any data member.
                        view.showData(responseMessage);
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; any other runtime exception, including
                    // one from view.showData, leaves this callback once the finally block has run.
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }

    /**
     * 收藏
     *
     * @param courseId
     */
    @Override
    public void submitFavorite(String courseId,String targetType, final DataView<String> view) {
        responseCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        // Same two fields and the same response handling as submitUnLearn, sent to the favourite
        // endpoint.
        params.put("targetId", courseId);
        params.put("targetType",targetType);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/favorite", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        view.showData(responseMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }


    /**
     * 取消收藏
     *
     * @param courseId
     */
    @Override
    public void submitUnfavorite(String courseId,String targetType, final DataView<String> view) {
        responseCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        // The same two fields as submitFavorite, put in the other order, which does not matter for
        // a HashMap.
        params.put("targetType",targetType);
        params.put("targetId", courseId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/User/unFavorite", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        view.showData(responseMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!(responseCode == 200))
                        view.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                view.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }


    /**
     * 创建订单
     * @param targetType
     * @param targetId
     * @param payment
     * @param doId
     */
    @Override
    public void createOrder(String activityType,String targetType,String targetId,String payment, String joinPushLogId, String receiveGift, String giftCode, String doId,
                         final DataView<WeixinPayBean> weixinView, final DataView<AliPaybean> alipayView,final DataView<String>coinView) {

        // One order request serves three payment kinds, and the payment argument picks which view
        // receives the result.
        responseCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("payment", payment);
        params.put("activityType", activityType);
        params.put("joinPushLogId", joinPushLogId);
        // doId and receiveGift are sent as passed, alongside the activity and join fields.
        params.put("doId",doId);
        params.put("receiveGift", receiveGift);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Order/createOrder", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        // payment must not be null: equals is called on it, and the resulting
                        // NullPointerException is not caught by the JSONException handler.
                        if (payment.equals("wxpay")) {
                            // getString yields the data member's JSON text, which Gson binds into
                            // a WeixinPayBean for weixinView; alipay does the same with
                            // AliPaybean.
                            WeixinPayBean weixinPayBean = gson.fromJson(res.getString("data"), WeixinPayBean.class);
                            weixinView.showData(weixinPayBean);
                        } else if (payment.equals("alipay")) {
                            AliPaybean aliPaybean = gson.fromJson(res.getString("data"), AliPaybean.class);
                            alipayView.showData(aliPaybean);
                        }else if (payment.equals("coin")){
                            coinView.showData(res.toString());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Every failure goes to weixinView whichever payment was chosen, so in this
                    // method alipayView and coinView never receive showError.
                    if (!(responseCode == 200))
                        weixinView.showError(responseCode, responseMessage);
                }
            }

            @Override
            public void onError(Response<String> response) { //网络请求失败后的回调
                super.onError(response);
                responseMessage = response.body();
                // A network failure is likewise reported only to weixinView.
                weixinView.showError(responseCode, responseMessage);
            }
        }, getClass().getName());
    }

    /**
     * 注释：更新学习时间和学习状态
     * @param courseId
     * @param lessonId
     * @param lastWatchTime
     * @param type
     * @param visitorId
     * @param status
     */

    @Override
    public void submitWatchTime(String courseId,String lessonId, int lastWatchTime, String type, String visitorId,String status,final DataView<Boolean> view) {
        responseCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", courseId);
        params.put("lessonId", lessonId);
        // Sent as a decimal string, e.g. 125 becomes "125". visitorId goes out under the key
        // visitorId.
        params.put("lastWatchTime", lastWatchTime+"");
        params.put("type", type);
        params.put("visitorId", visitorId);
        params.put("status", status);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Lesson/updateWatchTime", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject res = new JSONObject(response.body());
                    responseCode = res.getInt("code");
                    responseMessage = res.getString("message");
                    if (responseCode == 200) {
                        // showData(true) on code 200 is the only call this request makes on the
                        // view. Other codes and unparseable bodies only print a stack trace, and
                        // no onError override exists here.
                        view.showData(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, getClass().getName());
    }

    @Override
    public void loadShareInfo(String targetId, final DataView<String> view) {
        responseCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/shareCourse", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body goes to the view unchecked, whatever its code, so parsing and error
                // handling fall to the view.
                view.showData(response.body());
            }
        }, getClass().getName());
    }

    @Override
    public void loadLessonClickInfo(String courseId,String lessonId, final DataView<String> view) {

        Map<String, String> params = new HashMap<>();
        // courseId goes out under the key targetId, with lessonId beside it.
        params.put("targetId", courseId);
        params.put("lessonId", lessonId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Lesson/getUserLessonClickInfo", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        }, getClass().getName());
    }

    @Override
    public void submitRecommendDone(String recommendTableId, String recommendPushLogId, String type, final DataView<String> view) {
        Map<String, String> params = new HashMap<>();
        params.put("recommendTableId",recommendTableId);
        params.put("recommendPushLogId",recommendPushLogId);
        params.put("type",type);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Course/recommendDone", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        }, getClass().getName());
    }

    @Override
    public void fetchNeedAddress(String courseId, final DataView<String> view) {
        Map<String,String>params = new HashMap<>();
        params.put("courseId",courseId);
        HttpPostUtils.post("https://api.learning.example/mapi_v3/Order/isNeedAddress", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is logged under the isNeedAddress tag and then passed raw to the view,
                // which reads the answer itself; no code check happens here.
                Log.d("isNeedAddress", "onSuccess: "+response.body());
                view.showData(response.body());
            }
        }, getClass().getName());
    }
}
