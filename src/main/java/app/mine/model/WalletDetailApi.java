/*
 * Fetches one page of wallet income or spending records and hands the caller the full reply text.
 * loadEarnings posts type, start and limit as given. onSuccess reads code and message into the
 * fields and, on code 200, calls showData with the whole body, envelope included. The finally
 * block reports showError for other codes and for bodies that are not JSON.
 */
package app.mine.model;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.contract.EarningContract;
import app.callback.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包收益明细，支出明细
 */

public class WalletDetailApi implements EarningContract.EarningModel {

    int code = 0;
    String message = "";
    @Override
    public void loadEarnings(String type, String start, String limit,final DataView<String> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // start and limit arrive as strings and are sent unchanged, unlike the int paging
        // arguments of the other models.
        params.put("start", start);
        params.put("limit", limit);
        HttpPostUtils.post("https://api.example/mapi_v3/User/userWalletDetail", params, new JsonCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                        if (200 == code) {
                            // The caller gets the whole reply, not just its data field, and must
                            // unwrap it itself.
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
                // Transport failures report the body text and the code field as it stands.
                callback.showError(code, message);
            }
        }, this.getClass().getName());
    }
}
