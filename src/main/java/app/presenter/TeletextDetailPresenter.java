/*
 * Sends requests from the lesson detail screen to a CourseApi model: coin checks, lesson detail,
 * favourite state and changes, payment info, joining and learn checks. Each request passes an
 * anonymous DataView, whose showData or showError calls back into TeletextDetailActivity.
 * Coin-check replies arrive as raw JSON text and are parsed here, while the other results are
 * passed through as delivered. requestLessonDetail reads login state and a stored UUID from
 * SpUtils before calling the model.
 */
package app.presenter;

import app.api.CourseApi;
import app.base.model.BaseModel;
import app.contract.LessonContract;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeletextDetailPresenter extends BasePresenter<CourseApi, TeletextDetailActivity> implements LessonContract.LessonRequester {

    /**
     * Delegates to createTeletextModel, which builds a new CourseApi on each call.
     */
    @Override
    public BaseModel createModel() {
        return createTeletextModel();
    }

    public CourseApi createTeletextModel() {
        return new CourseApi();
    }

    @Override
    public void requestCoinCheck(String activityType, String targetType, String targetId) {
        getModel().checkEnoughCoin(activityType, targetType, targetId, new DataView<String>() {
            @Override
            public void showData(String jsonObject) {
                try {
                    // The model's text is parsed here, and data.isEnoughCoin and data.cash are
                    // handed to onCoinChecked in the order (cash, isEnough).
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    JSONObject resultobject = jsonObject1.getJSONObject("data");
                    boolean isEnough = resultobject.getBoolean("isEnoughCoin");
                    String value = resultobject.getString("cash");
                    getView().onCoinChecked(value, isEnough);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures reach onFailed with code 200 and the message "json error",
                    // not with the code from the reply.
                    getView().onFailed(200, "json error");
                }
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFailed(code, msg);
            }
        });
    }

    @Override
    public void requestLessonDetail(String courseId, String lessonId, String type) {
        // userId stays empty for a logged-in user. Only when "isLogin" is false is the stored
        // "UUID" sent.
        String userId = "";
        if (!SpUtils.getDefault().getBoolean("isLogin")) {
            userId = SpUtils.getDefault().getString("UUID");
        }
        getModel().fetchLessonDetail(courseId, lessonId, type, userId, new DataView<LessonDetailBean>() {
            @Override
            public void showData(LessonDetailBean lessonDetail) {
                // This callback calls the view only when getView() is non-null. requestFavorite,
                // requestUnfavorite, requestPay and requestJoin call getView() without that check.
                if (getView() != null) {
                    getView().onDetailLoaded(lessonDetail);
                }
            }

            @Override
            public void showError(int code, String msg) {
                if (getView() != null) {
                    getView().onWarning(code, msg);
                }
            }
        });
    }

    @Override
    public void requestFavorite(String targetId, String targetType) {
        // The model's string result is passed to onFavorited as is, and failures go to onFault.
        getModel().submitFavorite(targetId, targetType, new DataView<String>() {
            @Override
            public void showData(String data) {
                // The submitFavorite result is shown through onFavorited.
                getView().onFavorited(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }

    @Override
    public void requestUnfavorite(String targetId, String targetType) {
        getModel().submitUnfavorite(targetId, targetType, new DataView<String>() {
            @Override
            public void showData(String data) {
                // Mirrors requestFavorite, but success goes to onUnfavorited.
                getView().onUnfavorited(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }


    @Override
    public void requestFavoriteState(String targetId, String targetType) {
        // The favourite state comes back as a Boolean and is shown only while a view is attached.
        getModel().checkFavorite(targetId, targetType, new DataView<Boolean>() {
            @Override
            public void showData(Boolean aBoolean) {
                if (getView() != null) {
                    // checkFavorite's boolean is shown through onFavoriteState.
                    getView().onFavoriteState(aBoolean);
                }
            }

            @Override
            public void showError(int code, String msg) {
                if (getView() != null) {
                    getView().onFault(code, msg);
                }
            }
        });
    }

    @Override
    public void requestPay(String activityType, String targetType, String targetId, String payment) {
        // Passes one callback per result type. Every failure goes to onFault, and payment is forwarded
        // to the model unchanged.
        getModel().fetchPayInfo(activityType, targetType, targetId, payment, new DataView<WeixinPayBean>() {
                    @Override
                    public void showData(WeixinPayBean data) {
                        getView().onPayInfoLoaded(data);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                },
                new DataView<AliPaybean>() {
                    @Override
                    public void showData(AliPaybean aliPaybean) {
                        // The view method name onPayInfoLoaded receives each of the three payload
                        // types: WeixinPayBean, AliPaybean and String.
                        getView().onPayInfoLoaded(aliPaybean);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                },
                new DataView<String>() {
                    @Override
                    public void showData(String s) {
                        getView().onPayInfoLoaded(s);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                });

    }

    @Override
    public void requestJoin(String activityType, String targetId, String targetType) {
        // Calls submitJoin, and success is shown through onJoined.
        getModel().submitJoin(activityType, targetId, targetType, new DataView<String>() {
            @Override
            public void showData(String data) {
                // The model's string result is passed to onJoined unchanged.
                getView().onJoined(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }

    /**
     * courseId and lessonId are forwarded to checkIsLearn as given.
     */
    @Override
    public void requestLearnCheck(String courseId, String lessonId) {
        getModel().checkIsLearn(courseId, lessonId, new DataView<String>() {

            @Override
            public void showData(String msg) {

            }

            @Override
            public void showError(int code, String msg) {

            }
        });
    }

}
