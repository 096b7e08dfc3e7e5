/*
 * Posts order-related requests: series course details, a coin-balance check and order creation.
 * Each result is reported through DataView callbacks. Every method sets the shared code field to
 * 0, and its JsonCallback parses the envelope's code and message. It delivers data on 200 and
 * relies on a finally block to call showError whenever code is not 200. Order creation uses the
 * payment string to choose how data is decoded and which of its three success callbacks runs. It
 * sends every error to wxPaycallback.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.SeriesCourseBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.contract.PaymentContract;
import app.callback.JsonCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRepository implements PaymentContract.Model {

    /**
     * One Gson instance serves the bean conversions in both loadSeriesCourse and payOrder.
     */
    private Gson gson = new Gson();
    /**
     * code and message are package-visible and written by each response callback. Each method
     * resets code to 0 before posting, so an envelope with no readable code is reported as error
     * 0.
     */
    int code = 0 ;
    String message = "";

    @Override
    public void loadSeriesCourse(String seriesId, DataView<SeriesCourseBean> callback) {
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", seriesId);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Series/getSeriesCourse", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200) {
                        // This inner catch stops a data or bean failure from reaching the outer
                        // one. code stays 200, so the finally block is silent and the inner
                        // catch reports the error itself.
                        try {
                            JSONObject data = object.getJSONObject("data");
                            // data is turned back into JSON text, which Gson then binds to
                            // SeriesCourseBean.
                            SeriesCourseBean bean = gson.fromJson(data.toString(), SeriesCourseBean.class);
                            callback.showData(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.showError(code, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // A body that fails to parse before code is read leaves code at 0, so this
                    // branch reports it with the message currently stored.
                    if (code!=200){
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw response body becomes the message, and code still holds the 0 set before
                // the request.
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void checkEnoughCoin(String targetType, String targetId, DataView<String> callback) {
        Map<String, String> params = new HashMap<>();
        this.code = 0;
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        // On success the whole response is passed on as text.
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Order/isEnoughCoin", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (code == 200) {
                        callback.showData(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if (code!=200){
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void payOrder(String targetType, String targetId, String payment, DataView<WeixinPayBean> wxPaycallback, DataView<AliPaybean> aliPayCallback, DataView<String> succeedCallback) {
        this.code = 0;
        Map<String, String> params = new HashMap<>();
        // targetType is sent under the key "belong", not "targetType".
        params.put("belong", targetType);
        params.put("targetId", targetId);
        params.put("payment", payment);
        HttpPostUtils.post("https://www.feimooc.com/mapi_v3/Order/createOrder", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200) {
                        // payment decides both the decoding and the callback. "wxpay" and "alipay"
                        // bind data to their beans. "coin" passes the whole re-serialized envelope
                        // to succeedCallback. Any other value with code 200 produces no callback.
                        if (payment.equals("wxpay")) {
                            String data = object.getString("data");
                            WeixinPayBean weixinPayBean = gson.fromJson(data, WeixinPayBean.class);
                            wxPaycallback.showData(weixinPayBean);
                        } else if (payment.equals("alipay")) {
                            String data = object.getString("data");
                            AliPaybean aliPay = gson.fromJson(data, AliPaybean.class);
                            aliPayCallback.showData(aliPay);
                        } else if (payment.equals("coin")) {
                            succeedCallback.showData(object.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (code == 200) {
                        wxPaycallback.showError(code, message);
                    }
                }finally {
                    if (code!=200){
                        // All errors for every payment kind go to wxPaycallback. The alipay and
                        // coin callbacks only ever receive showData.
                        wxPaycallback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                wxPaycallback.showError(code, message);
            }
        }, getClass().getName());

    }
}
