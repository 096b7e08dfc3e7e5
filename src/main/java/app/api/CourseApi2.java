package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.LessonContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * code and message are fields shared by every callback of this instance, so each callback reads
 * whatever value was written last.
 */
public class CourseApi2 implements LessonContract.LessonModel {
    Gson gson = new Gson();
    /**
     * Holds the code of the last parsed response. 0 means no code has been read for the current
     * request.
     */
    int code = 0;
    String message = "";
    @Override
    public void fetchLessonDetail(String targetId, String lessonId, String type, String userId, final DataView<LessonDetailBean> lessonView) {
        // Reset so that a 200 left by an earlier call can't suppress the error report in the
        // finally block when this response fails to parse.
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetId",targetId);
        params.put("lessonId",lessonId);
        params.put("type",type);
        params.put("visitorId",userId);
        String url = "https://www.service.example/mapi_v3/Lesson/getLesson";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that isn't JSON, or has no code, throws here and leaves code at 0,
                    // which the finally block then reports as an error.
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        // The data member is read back as a string and parsed again by Gson into
                        // the bean.
                        LessonDetailBean data =gson.fromJson(json.getString("data"),LessonDetailBean.class);
                        lessonView.showData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for any code other than 200, including 0 after a parse failure, so the
                    // view gets one error in those cases.
                    if(CourseApi2.this.code != 200) {
                        lessonView.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure replaces message with the raw response body. code keeps its
                // value, which is 0 here because it was reset before sending.
                CourseApi2.this.message = response.body();
                lessonView.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void submitUnfavorite(String targetId, String targetType, DataView<String> lessonView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType",targetType);
        params.put("targetId",targetId);
        String url = "https://www.service.example/mapi_v3/User/unFavorite";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        lessonView.showData(CourseApi2.this.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi2.this.code != 200) {
                        lessonView.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi2.this.message = response.body();
                lessonView.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }


    @Override
    public void submitFavorite(String targetId,String targetType,final DataView<String> lessonView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType",targetType);
        params.put("targetId",targetId);
        String url = "https://www.service.example/mapi_v3/User/favorite";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        lessonView.showData(CourseApi2.this.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi2.this.code != 200) {
                        lessonView.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi2.this.message = response.body();
                lessonView.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }


    @Override
    public void checkFavorite(String targetId, String targetType, final DataView<Boolean> view) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("targetId",targetId);
        String url = "https://www.service.example/mapi_v3/User/isFavorite";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if (CourseApi2.this.code == 200) {
                        // A 200 response without a data object or isFavorite throws here, after
                        // code is already 200, so the finally block sends no error.
                        if (json.getJSONObject("data").getString("isFavorite").equals("yes")) {
                            view.showData(true);
                        } else view.showData(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (CourseApi2.this.code != 200) {
                        view.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError (Response < String > response){
                super.onError(response);
                CourseApi2.this.message = response.body();
                view.showError(CourseApi2.this.code, CourseApi2.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void submitJoin(String activityType, String activityId, String type, final DataView<String> view) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType",type);
        params.put("targetId",activityId);
        params.put("activityType",activityType);
        String url = "https://www.service.example/mapi_v3/Course/addLearn";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        // This local activityId shadows the parameter and holds the addLearn value
                        // from the response.
                        String activityId = json.getJSONObject("data").getString("addLearn");
                        view.showData(activityId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi2.this.code != 200) {
                        view.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi2.this.message = response.body();
                view.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }

    /**
     * payment is sent with the order, and it also picks which of the three views receives the
     * data. Only "wxpay", "alipay" and "coin" are matched.
     */
    @Override
    public void fetchPayInfo(String activityType, String targetType, String targetId, String payment,
                             final DataView<WeixinPayBean> weixinView, final DataView<AliPaybean> aliView, final DataView<String> coinView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType",targetType);
        params.put("targetId",targetId);
        params.put("payment",payment);
        params.put("activityType",activityType);
        String url = "https://www.service.example/mapi_v3/Order/createOrder";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        // A 200 response with any other payment value reaches none of the views.
                        if (payment.equals("wxpay")) {
                            WeixinPayBean data = gson.fromJson(json.getString("data"),WeixinPayBean.class);
                            weixinView.showData(data);
                        } else if (payment.equals("alipay")) {
                            AliPaybean data = gson.fromJson(json.getString("data"),AliPaybean.class);
                            aliView.showData(data);
                        } else if (payment.equals("coin")){
                            // A coin payment passes the whole response to the view as a JSON
                            // string, with code and message included.
                            coinView.showData(json.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Errors for every payment type are reported through the WeChat pay view
                    if(CourseApi2.this.code != 200) {
                        weixinView.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi2.this.message = response.body();
                weixinView.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void checkEnoughCoin(String activityType, String targetType, String targetId, final DataView<String> lessonView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetType",targetType);
        params.put("targetId",targetId);
        params.put("activityType",activityType);
        String url = "https://www.service.example/mapi_v3/Order/isEnoughCoin";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi2.this.code = json.getInt("code");
                    CourseApi2.this.message = json.getString("message");
                    if(CourseApi2.this.code == 200){
                        lessonView.showData(json.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi2.this.code != 200) {
                        lessonView.showError(CourseApi2.this.code, CourseApi2.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi2.this.message = response.body();
                lessonView.showError(CourseApi2.this.code,CourseApi2.this.message);
            }
        },getClass().getName());
    }
    @Override
    public void checkIsLearn(String courseId, String lessonId, final DataView<String> lessonView) {
        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);
        params.put("lessonId",lessonId);
        String url = "https://www.service.example/mapi_v3/Lesson/checkIsLearn";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        },getClass().getName());
    }

}
