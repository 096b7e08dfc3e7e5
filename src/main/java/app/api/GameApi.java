/*
 * Posts a game-list request with limit, age type, scene, direction and origin, and maps the
 * reply's items to GameBean objects. It also fetches the direction-and-scenes data as one GameTag.
 * Both methods decide the outcome in a finally block: a 200 code calls showData, and anything else
 * calls showError with the stored code and message. statusCode and message are instance fields
 * shared by both requests. loadGames resets statusCode before sending, and both JSON catch blocks
 * set it to 0 so that a parse failure is reported. A successful game list also stores the reply's
 * h5token through SpUtils.
 */
package app.api;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import app.callback.JsonCallback;
import app.contract.GameContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameApi implements GameContract.GameModel {
    int statusCode = 0;
    String message = "";
    private Gson gson = new Gson();

    @Override
    public void loadGames(String limit, String ageType, String scenesId, String directionId, String origin, final DataView<List<GameBean>> dataView) {
        // Resetting to 0 keeps a code stored by an earlier reply from reaching this request's
        // checks.
        statusCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("ageType", ageType);
        params.put("scenesId", scenesId);//场景id
        params.put("directionId", directionId);//方向id
        params.put("origin", origin);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/House/getGameList", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    // The list is built before the code check, so a 200 reply with an empty items
                    // array yields an empty list for the view.
                    List<GameBean> gameBeanList = new ArrayList<GameBean>();
                    if (statusCode == 200) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                        String h5token = jsonObject.getJSONObject("data").getString("h5token");
                        // The token is saved before the items are converted, so it stays stored
                        // even if a later item fails.
                        SpUtils.getDefault().putString2("h5token", h5token);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Items are mapped one at a time from their JSON text. A non-object
                            // element throws JSONException in getJSONObject(i).
                            gameBeanList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), GameBean.class));
                        }
                        try {
                            // An exception from the view is printed here, and because statusCode
                            // is still 200, no error is reported.
                            dataView.showData(gameBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing the code means a 200 reply with missing data, items or h5token is
                    // reported as showError(0, message).
                    statusCode = 0;
                } finally {
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadGameTags(final DataView<GameTag> dataView) {
        // This method does not reset statusCode first, so an HTTP failure reports whatever code
        // the last parsed reply left behind, for example 200 after an earlier success.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/House/getDirectionAndScenes", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    statusCode = jsonObject.getInt("code");
                    message = jsonObject.getString("message");
                    if (statusCode == 200) {
                        // The data object maps to a single GameTag.
                        GameTag gameTag = gson.fromJson(jsonObject.getJSONObject("data").toString(), GameTag.class);
                        dataView.showData(gameTag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing the code makes a 200 reply without a data object report
                    // showError(0, message).
                    statusCode = 0;
                } finally {
                    if (statusCode != 200) {
                        dataView.showError(statusCode, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(statusCode, message);
            }
        }, getClass().getName());
    }
}
