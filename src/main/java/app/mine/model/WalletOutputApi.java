/*
 * Submits a wallet withdrawal of the given price and returns the whole reply text on success.
 * onSuccess resets code and message and then reads them from the reply. On 200 it logs the body
 * and passes it to showData; otherwise its finally block reports showError. Unlike the other
 * models here, onError sends the response's own status code instead of the stored field.
 */
package app.mine.model;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.SmsContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  提交提现请求
 */
public class WalletOutputApi implements SmsContract.SmsModel {

    int code = 0;
    String message = "";

    /**
     * Submits a withdrawal: the price argument is sent as the "price" value.
     */
    @Override
    public void submitWalletOutput(String price, final DataView<String> callback) {
        Map<String,String> params = new HashMap<>();
        params.put("price",price);
        HttpPostUtils.post("https://api.example/mapi_v3/User/walletOutput", params, new JsonCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                // Clearing both fields for each reply means a body that is not JSON is reported as
                // code 0 with an empty message.
                code = 0;
                message = "";
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (200 == code) {
                        Log.d("TurnOutCashModel","response.body():"+response.body());
                        // The full body goes to the view, envelope included.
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
                // A transport failure takes its code from the response, for example 500 for a
                // server error, so the caller can tell it apart from reply codes.
                code = response.code();
                message = response.body();
                callback.showError(code, message);
            }
        },this.getClass().getName());
    }
}
