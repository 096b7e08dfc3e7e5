/*
 * Sends the order requests: fetching the last shipping address, checking whether coins suffice,
 * creating an order and updating an order's gift details. Each method resets the shared code field
 * to 0, posts a form map, or none, to its endpoint through HttpPostUtils, and parses the JSON
 * reply in the callback, storing code and message in the shared fields. On code 200 the view
 * receives a bean, a JSON string or the message text; otherwise the finally block calls showError.
 * payOrder takes three views and picks from the payment type which one receives the result or the
 * error.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.OrderContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApiImpl implements OrderContract.Model {
    /************************定义返回标识************************/
    int code = 0;
    /**
     * Starts empty, so a parse failure on the first call is reported with code 0 and an empty
     * message.
     */
    String message = "";
    private Gson gson = new Gson();

    /**
     * Fetches the stored address and passes it to the view as JSON text.
     */
    @Override
    public void loadHistoryAddress(final DataView<String> view) {
        code = 0;
        // This request carries no form parameters; null is passed in place of the map.
        HttpPostUtils.post("https://api.example/mapi_v3/CoursePackage/getHistoryAddress",
                null, new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {
                                // The address sits at data.address. The view gets that object's
                                // JSON text, not a bean.
                                jsonObject = jsonObject.getJSONObject("data");
                                jsonObject = jsonObject.getJSONObject("address");
                                view.showData(jsonObject.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Catches unchecked exceptions thrown while handling the reply, so
                            // they do not leave the callback; the finally block still runs.
                            e.printStackTrace();
                        } finally {
                            if (code != 200){
                                view.showError(code,message);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        view.showError(code,message);
                    }
                }, getClass().getName()
        );

    }



    /**
     * Asks whether the coin balance covers a target. The three target fields travel as separate
     * form parameters.
     */
    @Override
    public void checkEnoughCoin(String activityType, String targetType, String targetId, final DataView<String> view) {
        code = 0;

        Map<String, String> params = new HashMap<>();
        params.put("targetType", targetType);
        params.put("targetId", targetId);
        params.put("activityType", activityType);

        HttpPostUtils.post("https://api.example/mapi_v3/Order/isEnoughCoin",
                params, new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {
                                // The entire reply, code and message included, is turned back into
                                // text for the view.
                                view.showData(jsonObject.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (code != 200){
                                view.showError(code,message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        view.showError(code,message);
                    }
                }, getClass().getName());
    }

    /**
     * payType must not be null, since equals is called on it before the request is sent.
     * targetType and activityType are fixed to "course" and "none", so this creates course orders
     * only.
     */
    @Override
    public void payOrder(String courseId, final String payType, String receiveName, String tel, String
            area, String address, String receiveGift, final DataView<WeixinPayBean> weixinView,
                         final DataView<AliPaybean> aliView, final DataView<String> coinView) {
        code = 0;
        // Errors go to the view of the chosen payment type, as data does.
        final DataView<?> errorView = payType.equals("alipay") ? aliView : payType.equals("coin") ? coinView : weixinView;

        Map<String, String> params = new HashMap<>();
        params.put("targetId", courseId);
        params.put("payment", payType);
        params.put("targetType", "course");
        params.put("activityType", "none");
        params.put("name", receiveName);
        params.put("telephone", tel);
        params.put("area", area);
        params.put("address", address);
        params.put("receiveGift", receiveGift);
        HttpPostUtils.post("https://api.example/mapi_v3/Order/createOrder", params, new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {
                                // "wxpay" and "alipay" replies are mapped from "data" to beans,
                                // while "coin" receives the whole reply as text. Another payType
                                // with code 200 gets no showData, and, since code is 200, no
                                // showError either.
                                if (payType.equals("wxpay")) {
                                    WeixinPayBean bean = gson.fromJson(jsonObject.getString("data"), WeixinPayBean.class);
                                    weixinView.showData(bean);
                                } else if (payType.equals("alipay")) {
                                    AliPaybean bean = gson.fromJson(jsonObject.getString("data"), AliPaybean.class);
                                    aliView.showData(bean);
                                } else if (payType.equals("coin")) {
                                    coinView.showData(jsonObject.toString());
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (code != 200){
                                // Uses the view chosen before the request, so a failed "alipay"
                                // order reaches aliView.
                                errorView.showError(code,message);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        errorView.showError(code,message);
                    }
                }, getClass().getName()
        );
    }

    /**
     * Posts receiver and gift details for an existing order. The gift goes under "receiveGift" and
     * nickName under "name", the same keys payOrder uses.
     */
    @Override
    public void submitOrderGift(String courseId, String orderId, String gift, String nickName, String tel, String area, String address, String remark, DataView<String> view) {
        code=0;

        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        // The value passed as orderId is sent under the "orderId" key.
        params.put("orderId", orderId);

        params.put("receiveGift", gift);

        params.put("name", nickName);
        params.put("telephone", tel);

        params.put("area", area);
        params.put("address", address);
        params.put("remark", remark);
        HttpPostUtils.post("https://api.example/mapi_v3/Order/updateOrderGift", params, new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            code = jsonObject.getInt("code");
                            message = jsonObject.getString("message");
                            if (code == 200) {
                                // On success the view gets the server's message text, since this
                                // reply is not read for data.
                                view.showData(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            if (code!=200){
                                view.showError(code,message);
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message = response.body();
                        view.showError(code,message);
                    }
                }
                , getClass().getName());
    }


}
