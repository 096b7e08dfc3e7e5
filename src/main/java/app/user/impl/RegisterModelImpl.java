/*
 * Runs the registration, password-reset and phone-binding requests against the server. Each method
 * resets code, posts form fields, and in onSuccess reads code and message from the JSON reply. A
 * code of 200 leads to showData; anything else, including an unparsable body, leads to showError
 * from the finally block. register and bindWeixinRegister also log the user in by saving the reply
 * to preferences and posting EventBus events, and checkPhone saves a token. The code and message
 * fields are shared by every callback of one instance.
 */
package app.user.impl;

import app.callback.JsonCallback;
import app.user.api.AccountContract;
import app.request.RequestFactory;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CheckPhoneBean;
import com.jallerex.feimooc.bean.Registerbean;
import com.jallerex.feimooc.bean.UserInfo;
import com.jallerex.feimooc.utils.SpUtils;

import app.event.CodedLabel;
import app.event.ExpandedState;
import app.event.IndexHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModelImpl implements AccountContract.RegisterModel {

    /**
     * Reused for parsing and for writing user_msg; checkPhone and bindWeixinRegister parse with a
     * fresh default Gson instead, which gives the same result.
     */
    Gson gson = new Gson();

    /**
     * Reply code of the latest request; each method sets it to 0 first, so a body that fails to
     * parse ends in showError with code 0.
     */
    int code = 0;
    /**
     * Never reset, so showError after a parse failure passes whatever text an earlier reply on
     * this instance left here.
     */
    String message = "";

    @Override
    public void sendRegisterSms(String phone, final DataView<Registerbean> dataView) {
        code = 0;
        // Asks the server to send a registration SMS; on success the parsed Registerbean, not the
        // message, goes to showData.
        PostRequest registerPostResquest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/smsSend")
                .tag((Object) getClass().getName());
        registerPostResquest.params("phoneNumber", phone);
        registerPostResquest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        Registerbean registerbean = gson.fromJson(response.body(), Registerbean.class);
                        dataView.showData(registerbean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block is the single error path for onSuccess: both a non-200
                    // code and a JSONException raised before code was set end here.
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // For a transport error the body is used as the message; code keeps the 0 set at
                // the start of this call unless another request on this instance wrote it since.
                message = response.body();
                dataView.showError(code, message);

            }
        });
    }

    @Override
    public void register(String phone, String pwd, String sms, final DataView<UserInfo> dataView) {
        code = 0;
        // Registers the phone with password and SMS code. A 200 reply logs the user in the same
        // way the login methods do, then passes UserInfo rather than the message.
        PostRequest postRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/regist")
                .tag((Object) getClass().getName());
        postRequest.params("password", pwd);
        postRequest.params("phone", phone);
        postRequest.params("smsCode", sms);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // Only code 200 counts as success; any other code, such as 400, skips to the
                    // finally block, which reports it with the server message.
                    if (code == 200) {
                        UserInfo userInfo = gson.fromJson(response.body(), UserInfo.class);
                        // Stores the full reply, the logged-in flag and the user JSON under
                        // user_msg before notifying anyone, so listeners that read preferences
                        // find the new user.
                        SpUtils.getDefault().saveUserInfo(userInfo);
                        SpUtils.getDefault().putBoolean2("isLogin", true);
                        SpUtils.getDefault().putString2("user_msg", gson.toJson(userInfo.getData().getUser()));
                        // ExpandedState is posted ahead of showData; the count and red point
                        // events follow it.
                        EventBus.getDefault().post(new ExpandedState(true));
                        dataView.showData(userInfo);
                        if (userInfo.getData().getNewsNum() != null) {
                            // A news count string such as "5" posts IndexHolder(5); negative
                            // values post nothing.
                            int newNum = Integer.parseInt(userInfo.getData().getNewsNum());
                            if (newNum >= 0) {
                                EventBus.getDefault().post(new IndexHolder(newNum));
                            }
                        }
                        if (userInfo.getData().getRedPoint() != null) {
                            int redPointNum = Integer.parseInt(userInfo.getData().getRedPoint());
                            // CodedLabel goes out only when the red point is exactly 1, together
                            // with the small avatar.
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

    @Override
    public void sendFindPwdSms(String phone, final DataView<Registerbean> dataView) {
        code = 0;
        // Sends the SMS for password recovery; it is handled like sendRegisterSms and likewise
        // passes the Registerbean on success.
        PostRequest findPwdPostRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/smsSendToFindPwd")
                .tag((Object) getClass().getName());
        findPwdPostRequest.params("phoneNumber", phone);
        findPwdPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        Registerbean registerbean = gson.fromJson(response.body(), Registerbean.class);
                        dataView.showData(registerbean);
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
    public void checkPhone(String phone, String smsCode, final DataView<CheckPhoneBean> dataView) {
        code = 0;
        // Verifies phone and SMS code; the returned token is stored under token before showData,
        // so code run from showData can already read it.
        PostRequest checkPhone = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/checkPhone")
                .tag((Object) getClass().getName());
        checkPhone.params("phone", phone);
        checkPhone.params("smsCode", smsCode);
        checkPhone.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        CheckPhoneBean checkPhoneBean = new Gson().fromJson(response.body(), CheckPhoneBean.class);
                        String token = checkPhoneBean.getData().getToken();
                        SpUtils.getDefault().putString2("token", token);
                        dataView.showData(checkPhoneBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Non-200 codes, or a body that is not JSON, reach the caller only through
                    // this call.
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code,message);
            }
        });
    }

    @Override
    public void sendBindPhoneSms(String phone, final DataView<String> dataView) {
        code = 0;
        // Sends the SMS for binding a phone; success passes only the server message, as
        // DataView<String> expects.
        PostRequest sendBindPhone = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/smsSendToBdPhone")
                .tag((Object) getClass().getName());
        sendBindPhone.params("phoneNumber", phone);
        sendBindPhone.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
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
                // Transport failures report the response body as the message with the current
                // code, normally the 0 set at the start of the call.
                dataView.showError(code, message);

            }
        });

    }

    @Override
    public void bindWeixinRegister(String phone, String smsCode, final DataView<UserInfo> dataView) {
        code = 0;
        // Completes the weiXinRegister call with phone and SMS code; the success path matches
        // register: it saves the user, posts the same events and passes UserInfo.
        PostRequest bindWeixinRegisterPostRequest = (PostRequest) RequestFactory.post("https://www.course-site.example/mapi_v3/User/weiXinRegister")
                .tag((Object) getClass().getName());
        bindWeixinRegisterPostRequest.params("phone", phone);
        bindWeixinRegisterPostRequest.params("smsCode", smsCode);
        bindWeixinRegisterPostRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        UserInfo userInfo = new Gson().fromJson(response.body(), UserInfo.class);
                        SpUtils.getDefault().saveUserInfo(userInfo);
                        SpUtils.getDefault().putBoolean2("isLogin", true);
                        SpUtils.getDefault().putString2("user_msg", gson.toJson(userInfo.getData().getUser()));
                        EventBus.getDefault().post(new ExpandedState(true));
                        dataView.showData(userInfo);
                        if (userInfo.getData().getNewsNum() != null) {
                            // For example "0" posts IndexHolder(0), because only negative counts
                            // are skipped.
                            int newNum = Integer.parseInt(userInfo.getData().getNewsNum());
                            if (newNum >= 0) {
                                EventBus.getDefault().post(new IndexHolder(newNum));
                            }
                        }
                        if (userInfo.getData().getRedPoint() != null) {
                            // A red point value of 1 posts CodedLabel(1, smallAvatar); 0 posts
                            // nothing.
                            int redPointNum = Integer.parseInt(userInfo.getData().getRedPoint());
                            if (redPointNum == 1) {
                                EventBus.getDefault().post(new CodedLabel(redPointNum, userInfo.getData().getSmallAvatar()));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Also reached after a JSONException; then code is still 0 and the caller sees
                    // showError(0, message).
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
