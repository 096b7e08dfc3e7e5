/*
 * Makes two server calls: one fetches a page of the user's orders, the other requests payment data
 * for one order with a chosen method. Both reset statusCode to 0 before posting. The reply handler
 * stores the server's code and message in instance fields, delivers parsed data for code 200, and
 * reports any other outcome through showError in a finally block. For a payment, the payment value
 * picks which bean type is parsed and which callback gets it. Both calls share the fields, so
 * onError reports whichever code was stored last.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.OrderPayContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderModel implements OrderPayContract.OrderPayModel {

    Gson gson = new Gson();
    /**
     * Reset to 0 when a request starts, not when its reply arrives. message is never reset, so a
     * reply that is not valid JSON reports 0 with the message text left by an earlier reply.
     */
    int statusCode = 0;
    String message = "";

    @Override
    public void loadOrders(String status, int start, int limit, final DataView<OrderBean> callback) {

        statusCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", status);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));

        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/getMyOrders", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");

                    if (statusCode == 200) {
                        // The whole body, not just its data part, is mapped onto OrderBean.
                        OrderBean orderBean = gson.fromJson(response.body(), OrderBean.class);
                        callback.showData(orderBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Every outcome other than code 200 is reported as an error
                    if (statusCode != 200) {
                        callback.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                callback.showError(statusCode, message);
            }
        }, getClass().getName());

    }

    @Override
    public void payOrder(final String orderId, final String payment, final DataView<WeixinPayBean> wxCallback, final DataView<AliPaybean> aliCallback) {
        // Clearing the code here means a transport failure before any reply reports 0 instead of
        // the code from a previous call.
        statusCode = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("payment", payment);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/orderPay", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");
                    if (statusCode == 200) {
                        // For example, payment "alipay" with code 200 parses data as AliPaybean
                        // and calls aliCallback. Any payment value other than "wxpay" or "alipay"
                        // with code 200 reaches neither showData nor showError. payment must not
                        // be null, since equals is called on it.
                        if (payment.equals("wxpay")) {
                            // The data value is read with getString and the resulting text is
                            // handed to Gson to parse.
                            WeixinPayBean weixinPayBean = gson.fromJson(entity.getString("data"), WeixinPayBean.class);
                            wxCallback.showData(weixinPayBean);
                        } else if (payment.equals("alipay")) {
                            AliPaybean aliPaybean = gson.fromJson(entity.getString("data"), AliPaybean.class);
                            aliCallback.showData(aliPaybean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Errors for either payment method are reported through the WeChat callback
                    if (statusCode != 200) {
                        wxCallback.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // As in the finally block above, the failure goes to wxCallback. The code passed
                // is 0 unless a reply has been parsed since payOrder reset it.
                wxCallback.showError(statusCode, message);
            }
        }, getClass().getName());
    }

}
