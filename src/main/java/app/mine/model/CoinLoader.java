/*
 * Handles coin purchases against the course server. loadCoinBalance posts to myCoin and hands the
 * parsed reply to its callback. createPayOrder posts an amount and a payment method to buyCoin,
 * then uses Gson to turn the reply's data field into a WeChat or Alipay pay bean. Both read the
 * same envelope of code and message, where only code 200 means success. Both store the last parsed
 * code and message in instance fields that the response handlers overwrite.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.PayContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class CoinLoader implements PayContract.PayModel {

    /**
     * Holds the status code of the most recent reply. createPayOrder resets it to 0 before
     * posting, so an onError that arrives before any parse reports 0.
     */
    private int code = 0;
    private String message = "";
    private Gson gson = new Gson();

    @Override
    public void loadCoinBalance(final DataView<Object> callback) {
        // No onError is overridden, so a transport failure does not reach the callback.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/myCoin", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");//获取错误信息
                    // On 200 the callback receives the whole envelope JSONObject, including code
                    // and message, not only data, so the caller must pick out the balance itself.
                    if (code == 200) {
                        callback.showData(object);
                    }else {
                        callback.showError(code,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks code or message, is reported with
                    // code 0 and the parser's message text.
                    callback.showError(0, e.getMessage());
                }
            }
        });
    }

    @Override
    public void createPayOrder(float amount, final String payment, final DataView<WeixinPayBean> weixinCallback, final DataView<AliPaybean> aliCallback) {
        code = 0;
        Map<String, String> map = new HashMap<>();
        // String concatenation turns the float into text, so an amount of 10f is sent as "10.0".
        map.put("amount", "" + amount);
        map.put("payment", payment);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/buyCoin", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");//获取错误信息
                    if (code == 200) {
                        // Only the exact, case-sensitive strings wxpay and alipay pick a bean type
                        // and a callback.
                        if (payment.equals("wxpay")) {
                            WeixinPayBean weixinPayBean = gson.fromJson(object.getString("data"), WeixinPayBean.class);
                            weixinCallback.showData(weixinPayBean);
                        } else if (payment.equals("alipay")) {
                            AliPaybean aliPaybean = gson.fromJson(object.getString("data"), AliPaybean.class);
                            aliCallback.showData(aliPaybean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing code makes the finally check treat a parse failure as an error,
                    // even one that happens after a 200 code was read.
                    code = 0;
                } finally {
                    if (code != 200) {
                        weixinCallback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw error body replaces message, while code keeps whatever the reset or the
                // last parse left.
                message = response.body();
                weixinCallback.showError(code, message);
            }
        }, getClass().getName());
    }
}
