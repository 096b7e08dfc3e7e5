/*
 * Loads a page of the user's notes from getNotes, posting start and limit as text. On code 200,
 * the data field is read as a string, bound to NoteBean by Gson, and only its notes list goes to
 * the callback. Other outcomes are reported through showError.
 */
package app.mine.model;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.NoteBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.contract.NoteContract;
import app.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

public class NoteLoader implements NoteContract.NoteModel {

    private int code = 0;
    private String message = "";
    Gson gson = new Gson();

    @Override
    public void loadNotes(int start, int limit, final DataView<List<NoteBean.NotesBean>> callback) {
        // Reset so that a body that fails to parse before code is read ends in showError with code
        // 0.
        code = 0;
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        map.put("limit", "" + limit);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/getNotes", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 200) {
                                // data is read as text and parsed by Gson into the NoteBean
                                // wrapper, whose notes list is all the caller receives.
                                NoteBean noteBean =gson.fromJson(object.getString("data"),NoteBean.class);
                                callback.showData(noteBean.getNotes());
                    }
                } catch (JSONException e) {
                    // code keeps the last value that was read, and the finally check decides from
                    // that value alone whether showError runs.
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
                callback.showError(code, message);
            }
        }, getClass().getName());
    }
}
