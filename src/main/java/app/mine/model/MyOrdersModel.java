/*
 * Fetches a page of the user's orders by POSTing status, start and limit, then hands the parsed
 * OrderBean to a DataView. The reply handler first clears the statusCode and message fields and
 * reads code and message from the JSON body. It calls showData only for code 200 and lets its
 * finally block send every other outcome to showError. Transport failures go straight to showError
 * with the HTTP status and body.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.OrderDetailContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersModel implements OrderDetailContract.OrderDetailModel {

    /**
     * Written by the reply callback and read in its finally block, where 200 is the only value
     * that stops an error report.
     */
    private int statusCode = 0;
    private  String message = "";
    Gson gson = new Gson();
    @Override
    public void loadOrders(String status, int start, int limit, final DataView<OrderBean> callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("status", status);
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));

        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/getMyOrders", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                statusCode = 0;
                message = "";
                try {
                    JSONObject entity = new JSONObject(response.body());
                    // If the body is not valid JSON, this assignment is skipped and the finally
                    // block reports the value 0 set above.
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");

                    if (statusCode == 200) {

                        // Gson maps the whole body, envelope fields included, onto OrderBean, not
                        // only a data section.
                        OrderBean orderBean = gson.fromJson(response.body(),OrderBean.class);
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
                // Unlike the parse path, this reports the HTTP status of the response, not the
                // server's code field.
                callback.showError(response.code(), response.body());
            }
        }, getClass().getName());
    }
}
