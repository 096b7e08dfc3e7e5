package app.contract;

import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.TopicNavigationList;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for loading topic navigation and home channels by limit and topic id.
 */
public interface TopicContract {
    interface TopicRequester {
        void requestTopics(String limit, String topicId);
    }

    interface TopicCallback {
        void onTopicFailed(int code, String message);

        void onNavigationLoaded(List<TopicNavigationList> data);

        void onChannelsLoaded(List<HomeChannels> data);

    }

    interface TopicModel extends BaseModel{
       /**
        * The model yields a raw String, while the callback expects lists, so that String must be
        * turned into lists first.
        */
       void loadTopics(String limit, String topicId, DataView<String> dataView);
    }
}
