/*
 * Sends POST requests for home-screen and lesson-screen data, parses each JSON reply of the form
 * code, message and data, and passes the result or an error to the DataView supplied by the
 * caller. In most methods, each method builds its parameters and posts them, and its callback then
 * decides the outcome: a code of 200 calls showData with a Gson bean or a value taken from the
 * reply, and any other code calls showError with that code and the server message. Except for
 * loadHomeCourses, status is kept in instance fields. Every method but checkIsLearn resets those
 * fields before sending, and every response overwrites them. As a result, what a callback reports
 * depends on the order in which requests on one instance start and finish.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import app.request.RequestFactory;
import app.callback.JsonCallback;
import app.contract.HomeContract;
import app.contract.LessonContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only loadHomeCourses keeps its code and message in locals; every other home method shares the
 * statusCode and message fields below, and the lesson methods share the code and message fields.
 */
public class CourseApi implements HomeContract.HomeModel, LessonContract.LessonModel {
    /**
     * One Gson instance is reused by every callback here that maps a data array or object into
     * beans.
     */
    private Gson gson = new Gson();

    @Override
    public void loadHomeCourses(String orderBy, String start, String limit, String categoryType, final DataView<List<CourseBean>> homeCourseDataView) {
        // This method builds its request through RequestFactory and not HttpPostUtils, tags the
        // request with this instance, and sends its four arguments as named parameters.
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
                            // code and message are required keys. If a body lacks either one,
                            // JSONException is thrown and handled below with code 0.
                            int code = jsonObject.getInt("code");
                            String messgae = jsonObject.getString("message");
                            // data is read only after a 200 code, so other responses need no
                            // data object.
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray coursesArray = data.getJSONArray("courses");
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds a List of CourseBean and not a list of maps. A
                                // Gson parse failure is not a JSONException, so it falls to the
                                // generic catch.
                                List<CourseBean> courseList = gson.fromJson(coursesArray.toString(), new TypeToken<List<CourseBean>>() {
                                }.getType());
                                homeCourseDataView.showData(courseList);
                            } else {
                                homeCourseDataView.showError(code, messgae);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed bodies and missing keys end here. Code 0 replaces the
                            // server code, and the parser's exception text replaces the server
                            // message. For example, the body "ok" gives showError(0, the parser's
                            // message).
                            homeCourseDataView.showError(0, e.getMessage());
                        } catch (Exception e) {
                            // Any other exception, such as a Gson type mismatch or an exception
                            // thrown by showData itself, is only printed, and the view gets no
                            // callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // This code is the HTTP status of the response, not the server's JSON
                        // code, and the raw body is used as the message.
                        homeCourseDataView.showError(response.code(), response.body());
                    }
                });
    }

    /**
     * These fields are shared by loadChannels, loadLatestColumns, loadHomeGames and loadGameTag
     * (message by the lesson methods too), and each response overwrites them.
     */
    int statusCode = 0;
    String message = "";

    @Override
    public void loadChannels(String limit, String channelType, final DataView<List<HomeChannels>> dataView) {
        // Resetting here means a body that cannot be parsed reaches the finally check with 0, not
        // a code left by an earlier reply. The reset also affects any request of this instance
        // that is still waiting for its reply.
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
                            // data is mapped directly to a list, so for this endpoint data is
                            // expected to be a JSON array. A Gson failure or an exception from
                            // showData is printed, and because statusCode already holds 200, no
                            // error is reported.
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
                    // A non-200 code and a JSON failure share this single error path. For example,
                    // code 404 with message "x" gives showError(404, "x"), while a non-JSON body
                    // gives showError(0, message), where message still holds its previous value,
                    // which is initially "".
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // An HTTP failure reports the shared statusCode, normally still 0 from the reset,
                // with the raw body as the message: for example, showError(0, body).
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadLatestColumns(final DataView<List<LatestColumnLessons>> dataView) {
        statusCode = 0;
        // The endpoint takes no parameters, so null is passed instead of a map.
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
                        // The list sits two levels down, at data.lessons, not directly in data.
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

    @Override
    public void loadHomeGames(String limit, String ageType, String scenesId, String directionId, String origin, final DataView<List<GameBean>> dataView) {
        // Resetting to 0 lets the JSON catch and the finally block tell "no code read" apart from
        // a stored 200.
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
                    // The list is created before the code check, so a 200 reply with an empty
                    // items array delivers an empty list.
                    List<GameBean> gameBeanList = new ArrayList<GameBean>();
                    if (statusCode == 200) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                        String h5token = jsonObject.getJSONObject("data").getString("h5token");
                        // h5token is read from the same data object and stored in SpUtils before
                        // any item is converted, so the token is kept even if a later item fails
                        // to parse.
                        SpUtils.getDefault().putString2("h5token", h5token);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each item is converted separately from its own JSON text.
                            // getJSONObject(i) throws JSONException if an element is not an
                            // object.
                            gameBeanList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), GameBean.class));
                        }
                        // showData has its own guard, so an exception raised by the view is
                        // printed and does not turn into an error report.
                        try {
                            dataView.showData(gameBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing the code here means a failure after a 200 code, such as a missing
                    // items array or a missing h5token, is still reported by the finally block as
                    // showError(0, message).
                    statusCode = 0;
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

    @Override
    public void loadGameTag(final DataView<GameTag> dataView) {
        statusCode = 0;
        // This request sends no parameters and passes null in place of a map.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/House/getDirectionAndScenes", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (statusCode == 200) {
                        // The whole data object maps to one GameTag, not to a list.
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

    /**
     * code and message are fields shared by every callback of the lesson methods below, so each
     * callback reads whatever value was written last. code holds the code of the last parsed
     * response; 0 means no code has been read for the current request.
     */
    int code = 0;

    @Override
    public void fetchLessonDetail(String targetId, String lessonId, String type, String userId, final DataView<LessonDetailBean> lessonView) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        params.put("targetId",targetId);
        params.put("lessonId",lessonId);
        params.put("type",type);
        // The userId argument is sent under the key visitorId.
        params.put("visitorId",userId);
        String url = "https://www.service.example/mapi_v3/Lesson/getLesson";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // The CourseApi.this qualifier sends these writes to the outer class's fields,
                    // even if the callback type inherits members with the same names.
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // data is given to Gson as JSON text and mapped to a single
                        // LessonDetailBean.
                        LessonDetailBean data =gson.fromJson(json.getString("data"),LessonDetailBean.class);
                        lessonView.showData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // For example, code 403 with message "m" gives showError(403, "m"), and a body
                    // that is not JSON gives showError(0, message), with message keeping its last
                    // value.
                    if(CourseApi.this.code != 200) {
                        lessonView.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                // On an HTTP failure, code is usually still 0 from the reset, so the view gets 0
                // with the raw body.
                lessonView.showError(CourseApi.this.code,CourseApi.this.message);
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
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // On success, the view receives the server's message text, and the reply's
                        // data is not read.
                        lessonView.showData(CourseApi.this.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi.this.code != 200) {
                        lessonView.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                lessonView.showError(CourseApi.this.code,CourseApi.this.message);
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
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // As with unfavorite, the message text is what the view receives on
                        // success.
                        lessonView.showData(CourseApi.this.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi.this.code != 200) {
                        lessonView.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                lessonView.showError(CourseApi.this.code,CourseApi.this.message);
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
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if (CourseApi.this.code == 200) {
                        // Only the exact string "yes" counts as favorited. Any other value, such
                        // as "no" or "Yes", gives false.
                        if (json.getJSONObject("data").getString("isFavorite").equals("yes")) {
                            view.showData(true);
                        } else view.showData(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (CourseApi.this.code != 200) {
                        view.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError (Response < String > response){
                super.onError(response);
                CourseApi.this.message = response.body();
                view.showError(CourseApi.this.code, CourseApi.this.message);
            }
        },getClass().getName());
    }

    @Override
    public void submitJoin(String activityType, String activityId, String type, final DataView<String> view) {
        code = 0;
        Map<String,String> params = new HashMap<>();
        // The type argument is sent as targetType, and activityId is sent as targetId.
        params.put("targetType",type);
        params.put("targetId",activityId);
        params.put("activityType",activityType);
        String url = "https://www.service.example/mapi_v3/Course/addLearn";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // This local activityId shadows the method parameter. It holds the
                        // data.addLearn value, which is what the view receives.
                        String activityId = json.getJSONObject("data").getString("addLearn");
                        view.showData(activityId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi.this.code != 200) {
                        view.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                view.showError(CourseApi.this.code,CourseApi.this.message);
            }
        },getClass().getName());
    }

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
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // payment selects both the bean type and the view. "wxpay" and "alipay"
                        // parse data into their beans, and "coin" gives coinView the whole reply
                        // as text. Any other value with code 200 delivers nothing.
                        if (payment.equals("wxpay")) {
                            WeixinPayBean data = gson.fromJson(json.getString("data"),WeixinPayBean.class);
                            weixinView.showData(data);
                        } else if (payment.equals("alipay")) {
                            AliPaybean data = gson.fromJson(json.getString("data"),AliPaybean.class);
                            aliView.showData(data);
                        } else if (payment.equals("coin")){
                            coinView.showData(json.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Errors for every payment type are reported through the WeChat pay view
                    if(CourseApi.this.code != 200) {
                        weixinView.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                // Transport failures also go to weixinView, whatever payment was requested.
                weixinView.showError(CourseApi.this.code,CourseApi.this.message);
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
                    CourseApi.this.code = json.getInt("code");
                    CourseApi.this.message = json.getString("message");
                    if(CourseApi.this.code == 200){
                        // The view receives the entire reply, code and message included,
                        // serialized again by JSONObject.toString, so the view must pick out data
                        // itself.
                        lessonView.showData(json.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(CourseApi.this.code != 200) {
                        lessonView.showError(CourseApi.this.code, CourseApi.this.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CourseApi.this.message = response.body();
                lessonView.showError(CourseApi.this.code,CourseApi.this.message);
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
