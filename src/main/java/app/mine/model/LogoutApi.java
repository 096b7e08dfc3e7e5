/*
 * Logs the user out on the server and, when the server accepts, clears the session stored on the
 * device. logout posts with no parameters, and onSuccess reads code and message from the reply.
 * Only on 200 does it call showData, wipe the saved user info, store isLogin as false and post
 * ExpandedState(false) on EventBus. The finally block sends showError for any other code or for a
 * reply that cannot be read.
 */
package app.mine.model;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;

import app.api.contract.ProfileContract;
import app.event.ExpandedState;
import app.callback.JsonCallback;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录
 */

public class LogoutApi implements ProfileContract.ProfileModel {
    int code = 0;
    String message = "";

    @Override
    public void logout(final DataView<String> callback) {

        HttpPostUtils.post("https://api.example/mapi_v3/User/logout", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Resetting for each reply means a JSON failure before the code is read leaves 0,
                // so the finally block reports an error.
                code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    // msg and the message field hold the same text; the field is what the finally
                    // block and onError pass on.
                    String msg = message = jsonObject.getString("message");
                    if (code == 200) {
                        callback.showData(msg);
                        //删除 sp 保存的用户数据，更新 isLogin 为未登录，并通过 EventBus 发出通知
                        SpUtils.getDefault().clearUserInfo();
                        SpUtils.getDefault().putBoolean2("isLogin",false);
                        EventBus.getDefault().post(new ExpandedState(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // A transport failure passes the raw body as the message, with the code field as
                // it stands.
                callback.showError(code, message);
            }

        });
    }
}
