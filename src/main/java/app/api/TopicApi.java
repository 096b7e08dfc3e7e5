/*
 * Requests topics from the service with a topic id and a limit, and forwards the raw JSON body to
 * the view when the reply's code is 200. The success callback parses the body only to read code
 * and message into instance fields, and a finally block reports an error whenever code is not 200.
 * Because code and message are instance fields, a transport error reports whatever code the
 * previous success left, or 0 on a fresh instance.
 */
package app.api;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.TopicContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicApi implements TopicContract.TopicModel {

    private Gson gson = new Gson();
    private int code = 0;
    /**
     * Default message reported when no reply has yet been parsed successfully.
     */
    private String message = "请求失败";
    @Override
    public void loadTopics(String limit, String topicId, final DataView<String> topicView) {
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null topicId or limit into the text "null" instead of leaving
        // the parameter out.
        params.put("topicId", "" + topicId);
        params.put("limit", ""+limit);
        String url = "https://www.service.example/mapi_v3/Course/getTopic";
        HttpPostUtils.post(url, params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Cleared at reply time, so a body that fails to parse is reported with code 0.
                TopicApi.this.code = 0;
                try {
                    JSONObject json = new JSONObject(response.body());
                    TopicApi.this.code = json.getInt("code");
                    TopicApi.this.message = json.getString("message");
                    if(TopicApi.this.code==200){
                        // The unparsed body string is passed on, not the parsed object.
                        topicView.showData(response.body());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A body that is not JSON leaves code at 0, so the view gets 0 with the last
                    // stored message, initially the default.
                    if(TopicApi.this.code != 200){
                        topicView.showError(TopicApi.this.code,TopicApi.this.message);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Code is not reset here, so the error carries the code from an earlier reply if
                // one arrived.
                TopicApi.this.message = response.body();
                topicView.showError(TopicApi.this.code,TopicApi.this.message);
            }
        },getClass().getName());
    }
}
