/*
 * Fetches the wallet from userWallet with no form data. On code 200, the raw response body goes to
 * showData, leaving all parsing of the wallet fields to the caller. Other codes, parse failures
 * and transport errors reach showError.
 */
package app.mine.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.VerifyCodeContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class WalletLoader implements VerifyCodeContract.VerifyCodeModel {

    /**
     * code is never reset before a request, so each call starts from the previous reply's value.
     */
    int code = 0;
    String message = "";

    @Override
    public void loadWallet(final DataView<String> callback) {
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/userWallet", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        // The whole body, envelope included, is passed on, not only data.
                        callback.showData(response.body());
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
                // code is whatever the last parsed reply left, or 0 if none has been parsed yet.
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
