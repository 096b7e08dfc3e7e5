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
    /**
     * Every request method casts getModel() to CourseActionModel, so the model built here has to
     * be one.
     */
    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public CourseActionModel newModel() {
        return new CourseActionModel();
    }

    @Override
    public void requestLesson(String secret, String columnId, String userId) {
        ((CourseActionModel) getModel()).shareLesson(secret, columnId, userId, new DataView<String>() {
            @Override
            public void showData(String response) {
                // For example, {"data": {"isEnoughCoin": false, "cash": "9.90"}} leads to
                // onShareStatus("9.90", false). A numeric cash value is passed on in its text
                // form.
                try {
                    JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                    boolean enoughCoin = jsonData.getBoolean("isEnoughCoin");
                    String cash = jsonData.getString("cash");
                    ((VideoDetailActivity) getView()).onShareStatus(cash, enoughCoin);
                } catch (JSONException e) {
                    // A missing "data", "isEnoughCoin" or "cash" ends up here. It is reported as a
                    // failed coin check with code 200.
                    e.printStackTrace();
                    ((VideoDetailActivity) getView()).onShareFailed(200, "json error");
                }
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareFailed(code, msg);
            }
        });
    }

    /**
     * Teacher and column shares report through onShareMessage and onShareWarning. Course shares
     * use onShareDone and onShareFault instead.
     */
    @Override
    public void requestTeacherShare(String secret, String extend, String description, String businessType, String businessDesc) {
        ((CourseActionModel) getModel()).shareTeacher(secret, extend, description, businessType, businessDesc, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onShareMessage(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareWarning(code, msg);
            }
        });
    }

    @Override
    public void requestColumnShare(String secret, String extend, String openDesc, String shareIcon) {
        ((CourseActionModel) getModel()).shareColumn(secret, extend, openDesc, shareIcon, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onShareMessage(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareWarning(code, msg);
            }
        });
    }

    @Override
    public void requestCourseShare(String columnId, String intro) {
        ((CourseActionModel) getModel()).shareCourse(columnId, intro, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onShareDone(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareFault(code, msg);
            }
        });
    }

    /**
     * There is one handler per result type: a WeixinPayBean, an AliPaybean and a plain string. All
     * three send their errors to onShareNotice.
     */
    @Override
    public void requestPay(String alipay, String all, String issue, String kemuid, String mode, String title, String typeid, String weixin) {
        ((CourseActionModel) getModel()).sharePay(alipay, all, issue, kemuid, mode, title, typeid, weixin, new DataView<WeixinPayBean>() {
                    @Override
                    public void showData(WeixinPayBean response) {
                        ((VideoDetailActivity) getView()).onShareResult(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onShareNotice(code, msg);
                    }
                },
                new DataView<AliPaybean>() {
                    @Override
                    public void showData(AliPaybean response) {
                        ((VideoDetailActivity) getView()).onShareResult(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onShareNotice(code, msg);
                    }
                },
                new DataView<String>() {
                    @Override
                    public void showData(String response) {
                        ((VideoDetailActivity) getView()).onShareResult(response);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ((VideoDetailActivity) getView()).onShareNotice(code, msg);
                    }
                });
    }

    /**
     * Only a successful result reaches the view, and only while a view is attached. Errors are
     * dropped.
     */
    @Override
    public void requestCheck(String description, String teacherId, int businessType, String businessDesc, String userId, String postId) {
        // Logged-in users send an empty value instead of the given id
        String oid = SpUtils.getInstance().getBoolean("isLogin") ? "" : userId;
        ((CourseActionModel) getModel()).checkShare(description, teacherId, businessType, businessDesc, oid, postId, new DataView<Boolean>() {
            @Override
            public void showData(Boolean response) {
                if (getView() != null) {
                    ((VideoDetailActivity) getView()).onShareToggled(response);
                }
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    @Override
    public void requestInfo(String openid) {
        ((CourseActionModel) getModel()).loadShareInfo(openid, new DataView<String>() {
            @Override
            public void showData(String response) {
                // While a view is attached, every response ends in onShareCode. A "code" other
                // than 200, a missing "code" or an unparsable body all yield an empty
                // ShareCodeBean rather than null.
                if (getView() != null) {
                    ShareCodeBean shareCodeBean = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 200) {
                            shareCodeBean = new Gson().fromJson(jsonObject.getString("data"), ShareCodeBean.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        if (shareCodeBean == null) {
                            shareCodeBean = new ShareCodeBean();
                        }
                        ((VideoDetailActivity) getView()).onShareCode(shareCodeBean);
                    }
                }
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * Both the success and the failure of the cancel are ignored.
     */
    @Override
    public void cancelShareRequest(String columnId, String intro) {
        ((CourseActionModel) getModel()).cancelShare(columnId, intro, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * The share image response never reaches the view, whether it succeeds or fails.
     */
    @Override
    public void requestImage(String openid, String coursesId, String videoId) {
        ((CourseActionModel) getModel()).fetchShareImage(openid, coursesId, videoId, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    @Override
    public void requestCode(String openid) {
        ((CourseActionModel) getModel()).fetchShareCode(openid, new DataView<String>() {
            @Override
            public void showData(String response) {
                // Reads data.showAddressForm and data.orderId. If either is missing, the exception
                // is logged and reported through onShareProblem with code 200.
                try {
                    JSONObject jsonData = new JSONObject(response).getJSONObject("data");
                    boolean needDelivery = jsonData.getBoolean("showAddressForm");
                    String orderId = jsonData.getString("orderId");
                    ((VideoDetailActivity) getView()).onShareChecked(needDelivery, orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((VideoDetailActivity) getView()).onShareProblem(200, "json error");
                }
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareProblem(code, msg);
            }
        });
    }

    /**
     * Link text and share reports both send failures to onShareIssue.
     */
    @Override
    public void requestLink(String openid, String coursesId) {
        ((CourseActionModel) getModel()).fetchShareLink(openid, coursesId, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onShareText(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareIssue(code, msg);
            }
        });
    }

    @Override
    public void reportShareRequest(String id, String type) {
        ((CourseActionModel) getModel()).reportShare(id, type, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoDetailActivity) getView()).onShareNoticeText(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoDetailActivity) getView()).onShareIssue(code, msg);
            }
        });
    }
}
