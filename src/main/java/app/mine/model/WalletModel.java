/*
 * Loads two paged wallet lists: cash-flow entries and output records. Both post start and limit
 * and parse code and message from the reply into instance fields that the two calls share. On code
 * 200 they convert a data array into a typed list with Gson; otherwise they report through
 * showError in a finally block. Neither call resets statusCode before posting, so a reply that is
 * not valid JSON, or a transport failure, reports the code an earlier reply stored, or 0 before
 * any reply.
 */
package app.mine.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.bean.OutputRecord;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.contract.CashFlowContract;
import app.callback.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletModel implements CashFlowContract.CashFlowModel {

    int statusCode = 0;
    String message = "";

    private Gson gson = new Gson();

    @Override
    public void loadCashFlows(int start, int limit, final DataView<List<OrderCashFlows>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", start + "");
        params.put("limit", limit + "");

        HttpPostUtils.post("https://www.courses.example/mapi_v3/Order/cashFlows", params, new JsonCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");
                    // The data object is required even when the code is not 200. If it is missing,
                    // JSONException is thrown after statusCode is stored, and the finally block
                    // reports that code.
                    JSONObject mData = entity.getJSONObject("data");

                    if (statusCode == 200) {
                        JSONArray mCashFlows = mData.getJSONArray("cashFlows");
                        // The anonymous TypeToken subclass gives Gson the full generic type
                        // List<OrderCashFlows>.
                        List<OrderCashFlows> cashFlows = gson.fromJson(mCashFlows.toString(), new TypeToken<List<OrderCashFlows>>() {
                        }.getType());
                        callback.showData(cashFlows);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This broader catch takes Gson's unchecked exceptions, which the
                    // JSONException clause before it does not.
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
    public void loadOutputRecords(int start, int limit, final DataView<List<OutputRecord>> callback) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("start", start + "");
        params.put("limit", limit + "");

        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/walletOutputRecord", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("getOutputRecord", response.body());
                try {
                    JSONObject entity = new JSONObject(response.body());
                    statusCode = entity.getInt("code");
                    message = entity.getString("message");
                    // As in loadCashFlows, data.records is read before the code check, so even a
                    // non-200 reply must carry it or the catch runs. The stored code is then
                    // reported by the finally block.
                    JSONArray jsonArray = entity.getJSONObject("data").getJSONArray("records");
                    if (statusCode == 200) {
                        List<OutputRecord> records = gson.fromJson(jsonArray.toString(), new TypeToken<List<OutputRecord>>() {}.getType());
                        callback.showData(records);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (statusCode != 200) {
                        callback.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                // Passes the code from the last parsed reply, not the HTTP status of this failed
                // response.
                callback.showError(statusCode, message);
            }
        }, getClass().getName());

    }

}
