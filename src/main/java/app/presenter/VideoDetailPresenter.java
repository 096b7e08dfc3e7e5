/*
 * Carries out the actions on the video detail screen through a CourseActionModel: coin checks,
 * learn and un-learn, payment orders, watch-time reports, share info, click and recommend
 * tracking, address checks and favorites. Each request method forwards its arguments to a single
 * model call with an anonymous DataView, and the callbacks cast getView() to VideoDetailActivity.
 * Some callbacks parse the raw JSON String with org.json or Gson before calling the view, others
 * hand the response over untouched, and several ignore results entirely. Only
 * requestWatchTimeUpdate and requestInfo check that a view is attached before calling it.
 */
package app.presenter;

import app.api.CourseActionModel;
import com.google.gson.Gson;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.SpUtils;
import app.contract.ShareContract;
import app.base.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for coin checks, sharing and pay.
 */
public class VideoDetailPresenter extends BasePresenter implements ShareContract.ShareRequester {
    @Override
    public BaseModel createModel() {
        // Every request method casts getModel() to CourseActionModel, so newModel must keep
        // returning that type.
        return newModel();
    }

    public CourseActionModel newModel() {
        return new CourseActionModel();
    }

    /**
     * The model answers with a JSON String rather than a typed bean; showData unpacks it.
     */
    @Override
    public void requestCoinCheck(String activityType, String targetType, String targetId) {
        ((CourseActionModel) getModel()).checkEnoughCoin(activityType, targetType, targetId, new DataView<String>() {
            @Override
            public void showData(String response) {
                // For a reply of {"data":{"isEnoughCoin":true,"cash":"9.9"}} the activity receives
                // onCoinChecked("9.9", true). A missing data object or a missing key throws
                // JSONException instead.
                try {
                    JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                    boolean enoughCoin = jsonData.getBoolean("isEnoughCoin");
                    String cash = jsonData.getString("cash");
                    ((VideoDetailActivity) getView()).onCoinChecked(cash, enoughCoin);
                } catch (JSONException e) {
                    // Parse failures reuse onCoinCheckFailed with code 200 and the message "json
                    // error", the same callback the model's own errors reach.
                    e.printStackTrace();
                    ((VideoDetailActivity) getView()).onCoinCheckFailed(200, "json error");
                }
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onCoinCheckFailed(code, msg);
            }
        });
    }

    /**
     * VIP and plain add-learns report through onLearnAdded and onAddLearnFailed. Un-learns
     * use onUnLearned and onUnLearnFailed instead.
     */
    @Override
    public void requestVipAddLearn(String isVipUser, String activityType, String targetId, String targetType, String joinPushLogId) {
        ((CourseActionModel) getModel()).submitVipAddLearn(isVipUser, activityType, targetId, targetType, joinPushLogId, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onLearnAdded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onAddLearnFailed(code, msg);
            }
        });
    }

    /**
     * Differs from requestVipAddLearn only in omitting isVipUser and in the model method it calls.
     */
    @Override
    public void requestAddLearn(String activityType, String targetId, String targetType, String joinPushLogId) {
        ((CourseActionModel) getModel()).submitAddLearn(activityType, targetId, targetType, joinPushLogId, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onLearnAdded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onAddLearnFailed(code, msg);
            }
        });
    }

    /**
     * The un-learn needs only the course id and target type, with no activity or push-log id.
     */
    @Override
    public void requestUnLearn(String courseId, String targetType) {
        ((CourseActionModel) getModel()).submitUnLearn(courseId, targetType, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onUnLearned(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onUnLearnFailed(code, msg);
            }
        });
    }

    /**
     * There is one handler per result type: a WeixinPayBean, an AliPaybean and a plain string. All
     * three send their errors to onOrderFailed.
     */
    @Override
    public void requestPay(String activityType, String targetType, String targetId, String payment, String joinPushLogId, String receiveGift, String giftCode, String doId) {
        ((CourseActionModel) getModel()).createOrder(activityType, targetType, targetId, payment, joinPushLogId, receiveGift, giftCode, doId, new DataView<WeixinPayBean>() {
                    // The three DataViews are passed in the order WeixinPayBean, AliPaybean,
                    // String, which must match createOrder's parameter order. onOrderCreated is
                    // called with three argument types, so the activity needs an overload for each
                    // one.
                    @Override
                    public void showData(WeixinPayBean response) {
                        ((VideoDetailActivity) getView()).onOrderCreated(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onOrderFailed(code, msg);
                    }
                },
                new DataView<AliPaybean>() {
                    @Override
                    public void showData(AliPaybean response) {
                        ((VideoDetailActivity) getView()).onOrderCreated(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onOrderFailed(code, msg);
                    }
                },
                new DataView<String>() {
                    @Override
                    public void showData(String response) {
                        ((VideoDetailActivity) getView()).onOrderCreated(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onOrderFailed(code, msg);
                    }
                });
    }

    /**
     * isLogin is read from SpUtils on every call, so a login or logout between calls changes the
     * id that gets sent.
     */
    @Override
    public void requestWatchTimeUpdate(String courseId, String lessonId, int lastWatchTime, String type, String visitorId, String status) {
        // Logged-in users send an empty value instead of the given id
        String oid = SpUtils.getInstance().getBoolean("isLogin") ? "" : visitorId;
        ((CourseActionModel) getModel()).submitWatchTime(courseId, lessonId, lastWatchTime, type, oid, status, new DataView<Boolean>() {
            @Override
            public void showData(Boolean response) {
                // The reply can arrive after the activity has detached; this check skips
                // onWatchTimeUpdated rather than calling it on null.
                if (getView() != null) {
                    ((VideoDetailActivity) getView()).onWatchTimeUpdated(response);
                }
            }

            // Failed watch-time updates are dropped without notifying the activity.
            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    @Override
    public void requestInfo(String courseId) {
        ((CourseActionModel) getModel()).loadShareInfo(courseId, new DataView<String>() {
            @Override
            public void showData(String response) {
                // When no view is attached, the whole response is ignored, including parsing.
                if (getView() != null) {
                    ShareCodeBean shareCodeBean = null;
                    // Gson decodes data only when the top-level code is 200; a reply such as
                    // {"code":401} leaves shareCodeBean null.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 200) {
                            shareCodeBean = new Gson().fromJson(jsonObject.getString("data"), ShareCodeBean.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block runs on success, on a non-200 code and on a parse
                        // failure alike. It substitutes an empty ShareCodeBean, so onShareCode is
                        // never handed null.
                        if (shareCodeBean == null) {
                            shareCodeBean = new ShareCodeBean();
                        }
                        ((VideoDetailActivity) getView()).onShareCode(shareCodeBean);
                    }
                }
            }

            // A failed share-info request does not call the view at all.
            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * Both the success and the failure of the click info load are ignored.
     */
    @Override
    public void requestLessonClickInfo(String courseId, String lessonId) {
        ((CourseActionModel) getModel()).loadLessonClickInfo(courseId, lessonId, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * The recommend-done response never reaches the view, whether it succeeds or fails.
     */
    @Override
    public void requestRecommendDone(String recommendTableId, String recommendPushLogId, String type) {
        ((CourseActionModel) getModel()).submitRecommendDone(recommendTableId, recommendPushLogId, type, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * Fetches a JSON String for courseId that showData reduces to a delivery flag and an order id.
     */
    @Override
    public void requestNeedAddress(String courseId) {
        ((CourseActionModel) getModel()).fetchNeedAddress(courseId, new DataView<String>() {
            @Override
            public void showData(String response) {
                // Reads data.showAddressForm and data.orderId. If either is missing, the exception
                // is logged and reported through onNeedAddressFailed with code 200.
                try {
                    // For {"data":{"showAddressForm":false,"orderId":"A1"}} the activity receives
                    // onNeedAddress(false, "A1").
                    JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                    boolean needDelivery = jsonData.getBoolean("showAddressForm");
                    String orderId = jsonData.getString("orderId");
                    ((VideoDetailActivity) getView()).onNeedAddress(needDelivery, orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((VideoDetailActivity) getView()).onNeedAddressFailed(200, "json error");
                }
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onNeedAddressFailed(code, msg);
            }
        });
    }

    /**
     * Favorite and unfavorite both send failures to onFavoriteFailed.
     */
    @Override
    public void requestFavorite(String courseId, String targetType) {
        ((CourseActionModel) getModel()).submitFavorite(courseId, targetType, new DataView<String>() {
            // The favorite reply is passed to onFavorited as a raw String, without any parsing
            // here.
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onFavorited(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onFavoriteFailed(code, msg);
            }
        });
    }

    /**
     * The unfavorite reply likewise reaches onUnfavorited unparsed.
     */
    @Override
    public void requestUnfavorite(String courseId, String targetType) {
        ((CourseActionModel) getModel()).submitUnfavorite(courseId, targetType, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onUnfavorited(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onFavoriteFailed(code, msg);
            }
        });
    }
}
