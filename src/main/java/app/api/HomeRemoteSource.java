/*
 * Backs the home screen: banners, the index content, category and channel lists, recommendations,
 * advertising popups and a newcomer red-packet record are fetched by POST and delivered to
 * DataView callbacks, and popup and red-packet actions are reported back as counts. Most methods
 * follow one pattern: parse the reply as JSON, store its code and message in the shared fields,
 * call showData for code 200, and let finally call showError otherwise. submitSecretKeyLogin takes
 * no view; it logs in again from a stored secret key and updates the stored session and EventBus
 * listeners. Because code and message are shared, each reply overwrites the values an earlier
 * request left.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AdBean;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.OneCategories;
import com.jallerex.feimooc.bean.RedPacketRecord;
import com.jallerex.feimooc.bean.UserInfo;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.JsonUtils;
import com.jallerex.feimooc.utils.SpUtils;

import app.callback.JsonCallback;
import app.contract.HomeContract;
import app.event.CodedLabel;
import app.event.ExpandedState;
import app.event.IndexHolder;
import app.request.RequestFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRemoteSource implements HomeContract.Model {
    /**
     * Shared by every callback that uses the field; most methods reset it to 0 before posting, so
     * an unparsable body reports code 0.
     */
    int code = 0;
    /**
     * Never reset; after a parse failure showError carries the message of whichever reply last set
     * it.
     */
    String message = "";
    /**
     * One Gson instance is reused by every Gson call in this class.
     */
    private Gson gson = new Gson();

    @Override
    public void submitRedPacketCount(String operationType, String userRedPacketRecordId, final DataView<String> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("operationType", operationType);
        params.put("userRedPacketRecordId", userRedPacketRecordId);

        HttpPostUtils.post("https://www.course-site.example/mapi_v3/RedPacket/countNewcomerRedPacket", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The status comes from the JSON body's "code" field, not the HTTP status, so
                    // a successful response carrying another code still goes to showError.
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // The reply's message text is the result here; no data field is read.
                        dataView.showData(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // A transport failure reports the body as message, with code as left by the reset
                // above unless another reply has stored one since.
                dataView.showError(code, message);
            }
        }, this.getClass().getName());
    }

    @Override
    public void loadRedPacketRecord(String type, final DataView<RedPacketRecord> dataView) {

        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        HttpPostUtils.post("https://www.course-site.example/mapi_v3/RedPacket/showNewcomerRedPacket", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the other loaders, code is reset only when a reply arrives, so onError
                // below reports whatever code the last parsed reply of any method stored.
                code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The record sits one level deeper, at data.userRedPacketRecord; a missing
                        // level throws JSONException, which with code 200 is logged and the view
                        // receives no callback.
                        JSONObject userRedPacketRecord = data.getJSONObject("userRedPacketRecord");
                        RedPacketRecord redPacketRecord = gson.fromJson(userRedPacketRecord.toString(),RedPacketRecord.class);
                        dataView.showData(redPacketRecord);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, this.getClass().getName());
    }

    @Override
    public void loadBanners(final DataView<List<BannerBean>> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/getCourseBanner", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // throws when "data" is not an array
                    jsonObject.getJSONArray("data");
                    // With code 200 and a non-array "data", the check above skips showData and
                    // finally, seeing 200, reports nothing; for any other code finally reports the
                    // error regardless.
                    if (code == 200) {
                        List<BannerBean> beans
                                = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<BannerBean>>() {}.getType());
                        dataView.showData(beans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, this.getClass().getName());
    }

    @Override
    public void loadHomeContent(final DataView<JSONObject> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/searchIndex", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // Read before the code check, so a non-200 reply without a "data" object
                    // throws but is still reported by finally, while a 200 reply lacking it
                    // produces no callback.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code == 200) {
                        // The data object is passed to the view as raw JSON, not mapped to a bean.
                        dataView.showData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, getClass().getName());
    }

    /**
     * Unlike the other loaders it builds the request through RequestFactory, tags it with this
     * instance instead of the class name, sends no parameters and does not reset code.
     */
    @Override
    public void loadGuessYouLike(final DataView<List<GuessYouLike>> dataView) {

        // In onSuccess code and message are locals, not the shared fields. A transport error
        // reaches showError with the last stored code, and parse exceptions are only logged.
        RequestFactory.post("https://www.course-site.example/mapi_v3/Course/guessYouLike")
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");

                            // The list is parsed only for code 200, so a non-200 reply reaches
                            // showError whether or not it carries an array "data".
                            if (code == 200) {
                                List<GuessYouLike> beans =
                                        JsonUtils.parseList(jsonObject.getJSONArray("data"), GuessYouLike.class);
                                dataView.showData(beans);
                            } else {
                                dataView.showError(code, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        dataView.showError(code, message);
                    }
                });
    }

    @Override
    public void loadOneCategories(final DataView<List<OneCategories>> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/getOneCategories", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // The list is parsed before the code check, so a non-array "data" throws; with
                    // code 200 that is logged and no callback follows, while any other code is
                    // still reported by finally.
                    List<OneCategories> beans =
                            JsonUtils.parseList(jsonObject.getJSONArray("data"), OneCategories.class);
                    if (code == 200) {
                        dataView.showData(beans);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, this.getClass().getName());
    }

    @Override
    public void loadAd(int adPopupId, final DataView<AdBean> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        // The int id is sent as its decimal string, for example 12 becomes "12".
        params.put("adPopupId", adPopupId + "");
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/AdPopup/getAdPopup", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        // An exception from Gson is caught and logged, and with code 200
                        // finally reports nothing.
                        AdBean adBean = gson.fromJson(jsonObject.getString("data"), AdBean.class);
                        dataView.showData(adBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void submitAdPopupCount(String operationType, String adPopupId, final DataView<String> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("operationType", operationType);
        params.put("adPopupId", adPopupId);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/AdPopup/countAdPopup", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only JSONException is caught and there is no finally, so a reply with a code
                // other than 200 reaches neither showData nor showError.
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        // As with the red-packet count, the reply message itself is the result
                        // passed to showData.
                        dataView.showData(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // Transport failures are still reported, with the code left by the reset above
                // unless another reply has stored one.
                dataView.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void submitSecretKeyLogin() {
        // Runs only when the stored isLogin flag is true; otherwise no request is sent.
        boolean isNighLogin = SpUtils.getDefault().getBoolean("isLogin");
        if (isNighLogin){
            // Declared final so the anonymous callback can capture it and copy it into the parsed
            // user info.
            final String secretKey = SpUtils.getDefault().getString("secret_key");
            Map<String, String> params = new HashMap<>();
            params.put("secretKey",secretKey);
            HttpPostUtils.post("https://www.course-site.example/mapi_v3/User/secretKeyLogin", params, new JsonCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A local, so the shared code field is untouched; it stays 0 if the body fails
                    // to parse, which makes finally drop the session.
                    int code = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        code = jsonObject.getInt("code");
                        // Read only for its effect: a 200 reply without "message" throws here
                        // after code is set, so nothing is saved and finally, seeing 200, leaves
                        // the stored session as it was.
                        jsonObject.getString("message");
                        if (code == 200) {
                            // The whole body, not just "data", is mapped to UserInfo, and the
                            // stored key is then set on it before it is saved.
                            UserInfo userInfo = gson.fromJson(response.body(), UserInfo.class);
                            userInfo.getData().setSecret_key(secretKey);

                            // These steps run before the number parsing below, so a bad newsNum or
                            // redPoint is logged but leaves the session saved, since code is
                            // already 200.
                            SpUtils.getDefault().saveUserInfo(userInfo);
                            SpUtils.getDefault().putBoolean2("isLogin",true);
                            SpUtils.getDefault().putString2("user_msg",gson.toJson(userInfo.getData().getUser()));
                            EventBus.getDefault().post(new ExpandedState(true));

                            String newsNum = userInfo.getData().getNewsNum();
                            // newsNum and redPoint are each checked only when present; a null
                            // value skips its event.
                            if (newsNum != null) {
                                // A count such as "3" posts IndexHolder(3) and a negative count
                                // posts nothing. A non-numeric value throws NumberFormatException,
                                // which is caught and logged below.
                                int receivedMsgNum = Integer.parseInt(newsNum);
                                if (receivedMsgNum >= 0) {
                                    EventBus.getDefault().post(new IndexHolder(receivedMsgNum));
                                }
                            }
                            String redPoint = userInfo.getData().getRedPoint();
                            if (redPoint != null) {
                                // Only a value of exactly 1 posts CodedLabel with the small
                                // avatar; "0" or "2" post nothing, and a non-numeric value is
                                // caught as NumberFormatException.
                                int i = Integer.parseInt(redPoint);
                                if (i == 1) {
                                    EventBus.getDefault().post(new CodedLabel(i, userInfo.getData().getSmallAvatar()));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } finally {
                        // a failed login drops the stored session
                        if (code != 200) {
                            SpUtils.getDefault().clearUserInfo();
                            SpUtils.getDefault().putBoolean2("isLogin",false);
                            EventBus.getDefault().post(new ExpandedState(false));
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A transport failure drops the session just as a non-200 reply does.
                    SpUtils.getDefault().clearUserInfo();
                    SpUtils.getDefault().putBoolean2("isLogin",false);
                    EventBus.getDefault().post(new ExpandedState(false));
                }
            },getClass().getName());
        }
    }

    @Override
    public void loadHomeChannels(String limit, String channelType, final DataView<List<HomeChannels>> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("limit",limit);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/channelLists", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        // This inner try catches Gson failures on their own; code stays 200, so a
                        // malformed list is logged and finally sends no error.
                        try {
                            List<HomeChannels> beans
                                    = gson.fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<HomeChannels>>() {
                                    }.getType());
                            // showData is inside the inner try too, so an exception thrown by the
                            // view is also only logged.
                            dataView.showData(beans);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, this.getClass().getName());
    }

}
