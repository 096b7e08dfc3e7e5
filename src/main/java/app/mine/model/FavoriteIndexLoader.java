/*
 * Loads the favorites summary from getFavoriteIndex with no form parameters. On code 200, Gson
 * maps the whole data object into one AllFavoriteBean. Any other outcome reaches showError, either
 * from the finally check or from onError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.AllFavoriteBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.FavoriteContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class FavoriteIndexLoader implements FavoriteContract.FavoriteModel {

    Gson gson = new Gson();
    int code = 0;//状态码
    String message = "";//提示信息

    @Override
    public void loadFavorites(final DataView<AllFavoriteBean> callback) {
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getFavoriteIndex", null, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (200 == code) {
                        JSONObject data = object.getJSONObject("data");
                        // The data object is turned back into text so that Gson can bind it to the
                        // AllFavoriteBean fields.
                        AllFavoriteBean allFavoriteBean = gson.fromJson(data.toString(), AllFavoriteBean.class);
                        callback.showData(allFavoriteBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // code is never reset before posting, so a body that is not JSON leaves the
                    // previous call's value in code. A leftover 200 is cleared here so that the
                    // finally block still raises an error, while a non-200 code already read is
                    // kept for the report.
                    if (code == 200) {
                        code = 0;
                    }
                } finally {
                    if (code != 200) {
                        callback.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // onError reports the HTTP status of the response rather than an envelope code.
                code = response.code();
                message = response.body();
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
