package app.presenter;

import app.api.CourseApi2;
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

public class TeletextDetailPresenter extends BasePresenter<CourseApi2, TeletextDetailActivity> implements LessonContract.LessonRequester {

    @Override
    public BaseModel createModel() {
        return createTeletextModel();
    }

    public CourseApi2 createTeletextModel() {
        return new CourseApi2();
    }

    @Override
    public void requestOrder(String courseId, String lessonId, String addidstring) {
        getModel().fetchOrder(courseId, lessonId, addidstring, new DataView<String>() {
            @Override
            public void showData(String jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    JSONObject resultobject = jsonObject1.getJSONObject("data");
                    // Expects data.isEnoughCoin as a boolean and data.cash as a string; if either
                    // is missing, control lands in the catch below.
                    boolean isEnough = resultobject.getBoolean("isEnoughCoin");
                    String value = resultobject.getString("cash");
                    getView().onStatusChanged(value, isEnough);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error is reported with code 200, so onFailed's code alone does not
                    // separate a server success from a parse failure.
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
    public void requestReplies(String courseId, String lessonId, String uuid) {
        // userId stays empty for a logged-in user. The stored UUID is sent only when isLogin is
        // false.
        String userId = "";
        if (!SpUtils.getDefault().getBoolean("isLogin")) {
            userId = SpUtils.getDefault().getString("UUID");
        }
        getModel().fetchLessonDetail(courseId, lessonId, uuid, userId, new DataView<LessonDetailBean>() {
            @Override
            public void showData(LessonDetailBean commentBean) {
                // Nothing is shown if getView() returns null when the reply arrives.
                if (getView() != null) {
                    getView().onDetailLoaded(commentBean);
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
    public void requestDetail(String courseId, String lessonId) {
        getModel().fetchPayToken(courseId, lessonId, new DataView<String>() {
            @Override
            public void showData(String data) {
                // The pay-token result is shown through onMessage.
                getView().onMessage(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }

    @Override
    public void requestComments(String lessonId, String content) {
        getModel().submitComment(lessonId, content, new DataView<String>() {
            @Override
            public void showData(String data) {
                getView().onTextResult(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }


    @Override
    public void requestFavorite(String lessonId, String msg) {
        getModel().checkFavorite(lessonId, msg, new DataView<Boolean>() {
            @Override
            public void showData(Boolean aBoolean) {
                if (getView() != null) {
                    // checkFavorite's boolean is shown through onToggled.
                    getView().onToggled(aBoolean);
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
    public void requestPay(String courseId, String lessonId, String simpleName, String s) {
        // Passes one callback per result type. Every failure goes to onFault, and s is forwarded
        // to the model unchanged.
        getModel().fetchPayInfo(courseId, lessonId, simpleName, s, new DataView<WeixinPayBean>() {
                    @Override
                    public void showData(WeixinPayBean data) {
                        getView().onResult2(data);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                },
                new DataView<AliPaybean>() {
                    @Override
                    public void showData(AliPaybean aliPaybean) {
                        getView().onResult2(aliPaybean);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                },
                new DataView<String>() {
                    @Override
                    public void showData(String s) {
                        getView().onResult2(s);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        getView().onFault(code, msg);
                    }
                });

    }

    @Override
    public void requestUnfavorite(String courseId, String lessonId, String json) {
        // Calls submitReply, and success is shown through onTextFault.
        getModel().submitReply(courseId, lessonId, json, new DataView<String>() {
            @Override
            public void showData(String data) {
                getView().onTextFault(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onFault(code, msg);
            }
        });
    }

    @Override
    public void requestCancel(String requestId, String json) {
        // Both results are ignored, so the view is never told the outcome.
        getModel().cancelOrder(requestId, json, new DataView<String>() {

            @Override
            public void showData(String msg) {

            }

            @Override
            public void showError(int code, String msg) {

            }
        });
    }

}
