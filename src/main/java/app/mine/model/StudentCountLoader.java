/*
 * Posts an empty form to getStudentNumAndTodayAdd. On code 200, the data field is passed to
 * showData as a string. A non-200 code, a parse failure or a transport error is passed to
 * showError.
 */
package app.mine.model;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.CacheContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class StudentCountLoader implements CacheContract.CacheModel {

    /**
     * Both fields start unset. loadStudentCount sets code to 0 before posting, but message stays
     * null until a reply is parsed or an error body arrives.
     */
    private int code;
    private String message;

    @Override
    public void loadStudentCount(final DataView<String> callback) {
        code = 0;
        // The form is sent as an empty map rather than null, unlike the wallet and favorite-index
        // loaders.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getStudentNumAndTodayAdd", new HashMap<String, String>(), new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200) {
                        // data is handed over as a string, so any counts inside it are left for
                        // the caller to parse.
                        callback.showData(object.getString("data"));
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
                // code here is 0 from the reset, or the value from a reply parsed earlier.
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
