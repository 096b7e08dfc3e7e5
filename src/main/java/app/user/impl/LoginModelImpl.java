/*
 * Performs three login requests: password login, sending a no-password login SMS, and SMS-code
 * login. Each is a POST whose JSON reply is read for code and message. A code of 200 means
 * success. Only then do the two login methods save the user to preferences, post EventBus events
 * and call showData; any other code ends in showError. The code and message fields are shared by
 * every callback of one instance, so overlapping requests on it write the same fields.
 */
package app.user.impl;

import app.callback.JsonCallback;
import app.user.api.LoginContract;
import app.request.RequestFactory;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.Registerbean;
import com.jallerex.feimooc.bean.UserInfo;
import com.jallerex.feimooc.utils.SpUtils;

import app.event.CodedLabel;
import app.event.ExpandedState;
import app.event.IndexHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginContract.LoginModel {

    private Gson gson = new Gson();

    /**
     * Result code of the latest reply; each call resets it to 0, so a reply that never sets it is
     * reported as an error with code 0.
     */
    int code = 0;
    /**
     * Latest server or error text; unlike code it is never reset, so an error reported before any
     * message is read carries text left by an earlier reply on this instance.
     */
    String message = "";

    @Override
    public void loginWithPassword(String account, String password, final DataView<String> dataView) {
        code = 0;
        // The tag groups this instance's requests under the class name so OkGo can cancel them
        // together by tag.
        PostRequest loginRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/login")
                .tag((Object) getClass().getName());
        loginRequest.params("_username", account);
        loginRequest.params("_password", password);
        loginRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The finally block below depends on this value: 200 leads to the success
                    // branch, and anything else leads to showError.
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        UserInfo userInfo = gson.fromJson(response.body(), UserInfo.class);
                        UserInfo.DataBean dataBean = userInfo.getData();
                        // Persists the whole reply, then the user part alone as JSON under
                        // user_msg, then the logged-in flag, before any listener is told.
                        SpUtils.getDefault().saveUserInfo(userInfo);
                        SpUtils.getDefault().putString2("user_msg", gson.toJson(dataBean.getUser()));
                        SpUtils.getDefault().putBoolean2("isLogin", true);
                        // ExpandedState(true) is posted before showData, so event subscribers see
                        // the login before the caller's DataView does.
                        EventBus.getDefault().post(new ExpandedState(true));
                        dataView.showData(message);
                        // newsNum arrives as a string: "3" posts IndexHolder(3) and "0" posts
                        // IndexHolder(0), while a negative count posts nothing.
                        if (userInfo.getData().getNewsNum()!= null) {
                            int newNum = Integer.parseInt(userInfo.getData().getNewsNum());
                            if (newNum >= 0) {
                                EventBus.getDefault().post(new IndexHolder(newNum));
                            }
                        }
                        if (userInfo.getData().getRedPoint() != null) {
                            int redPointNum = Integer.parseInt(userInfo.getData().getRedPoint());
                            // Only a red point value of exactly 1 posts CodedLabel, which carries
                            // that 1 and the small avatar; other values post nothing.
                            if (redPointNum == 1) {
                                EventBus.getDefault().post(new CodedLabel(redPointNum, userInfo.getData().getSmallAvatar()));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the normal path and after a JSONException: if the body is not
                    // JSON, code is still 0 and the caller gets showError(0, message).
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On transport failure the response body becomes the message, and code is whatever
                // the field holds: 0, unless another reply on this instance set it.
                message = response.body();
                dataView.showError(code, message);

            }
        });
    }

    @Override
    public void sendNoPwdLoginSms(String phone, final DataView<String> dataView) {
        code = 0;
        // Asks the server to text a login code to the number; success reports only the server
        // message.
        PostRequest noPwdLoginRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/smsSendToNoPwd")
                .tag((Object) getClass().getName());
        noPwdLoginRequest.params("phoneNumber", phone);
        noPwdLoginRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        Registerbean registerbean = gson.fromJson(response.body(), Registerbean.class);
                        dataView.showData(message);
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
        });
    }

    @Override
    public void loginWithSms(String phone, String sms, final DataView<String> dataView){
        code = 0;
        // Same flow as password login, but authenticated by phone and SMS code; here isLogin is
        // stored before user_msg.
        PostRequest loginWithSmsPostRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/noPwdLogin")
                .tag((Object) getClass().getName());
        loginWithSmsPostRequest.params("phone", phone);
        loginWithSmsPostRequest.params("smsCode", sms);
        loginWithSmsPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        UserInfo userInfo = gson.fromJson(response.body(), UserInfo.class);
                        SpUtils.getDefault().saveUserInfo(userInfo);
                        SpUtils.getDefault().putBoolean2("isLogin", true);
                        SpUtils.getDefault().putString2("user_msg", gson.toJson(userInfo.getData().getUser()));
                        EventBus.getDefault().post(new ExpandedState(true));
                        dataView.showData(message);
                        if (userInfo.getData().getNewsNum()!= null) {
                            int newNum = Integer.parseInt(userInfo.getData().getNewsNum());
                            if (newNum >= 0) {
                                EventBus.getDefault().post(new IndexHolder(newNum));
                            }
                        }
                        if (userInfo.getData().getRedPoint() != null) {
                            int redPointNum = Integer.parseInt(userInfo.getData().getRedPoint());
                            if (redPointNum == 1) {
                                EventBus.getDefault().post(new CodedLabel(redPointNum, userInfo.getData().getSmallAvatar()));
                            }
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
        });
    }
}
