/*
 * Asks a TopicApi model for topic data and turns the raw JSON reply into two typed lists for
 * TopicActivity. A reply is expected to hold "data" with a "topics" array and a "channelLists"
 * array. Gson binds each array to its list type, and the navigation list is shown before the
 * channel list. Model errors and JSON errors both end in onTopicFailed.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.TopicNavigationList;
import com.jallerex.feimooc.home.ui.TopicActivity;

import app.api.TopicApi;
import app.base.model.BaseModel;
import app.contract.TopicContract;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPresenter extends BasePresenter<TopicApi, TopicActivity> implements TopicContract.TopicRequester {
    /**
     * Shared by both parses in requestTopics.
     */
    private Gson gson = new Gson();

    @Override
    public BaseModel createModel() {
        return createTopicModel();
    }

    public TopicApi createTopicModel() {
        return new TopicApi();
    }

    @Override
    public void requestTopics(String limit, String topicId) {
        // limit and topicId are forwarded unchanged, and the reply comes back as undecoded JSON
        // text.
        getModel().loadTopics(limit, topicId, new DataView<String>() {
            @Override
            public void showData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject resultobject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = resultobject.getJSONArray("topics");
                    // Both arrays are read and parsed before either view call. A missing
                    // "channelLists" therefore stops onNavigationLoaded from running as well.
                    JSONArray listarry = resultobject.getJSONArray("channelLists");
                    List<TopicNavigationList> topicList = gson.fromJson(jsonArray.toString(), new TypeToken<List<TopicNavigationList>>() {
                    }.getType());
                    List<HomeChannels> listchannels = gson.fromJson(listarry.toString(), new TypeToken<List<HomeChannels>>() {
                    }.getType());
                    getView().onNavigationLoaded(topicList);
                    getView().onChannelsLoaded(listchannels);
                } catch (JSONException e) {
                    // Only JSONException is caught; it is logged and reported via onTopicFailed.
                    // A Gson parse error is unchecked and propagates out of showData.
                    e.printStackTrace();
                    // JSON errors use code -1, which keeps them apart from codes passed through by
                    // showError.
                    getView().onTopicFailed(-1, e.getMessage());
                }
            }

            @Override
            public void showError(int code, String msg) {
                // Failures from the model keep their original code and message.
                getView().onTopicFailed(code, msg);
            }
        });
    }
}
